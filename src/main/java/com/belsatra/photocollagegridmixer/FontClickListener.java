package com.belsatra.photocollagegridmixer;

import android.view.View;
import android.widget.Button;

class FontClickListener implements View.OnClickListener {
	final TextEditorFragment fragment;

	FontClickListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onClick(View b) {
		// The clicked view must be a Button whose tag is an Integer font number.
		fragment.textView.setFont((int)((Integer)((Button)b).getTag()));
	}
}
