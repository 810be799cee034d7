package com.belsatra.photocollagegridmixer;

import android.view.View;

class FontClickListener implements View.OnClickListener {
	final TextEditorFragment fragment;

	FontClickListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onClick(View b) {
		// The clicked view's tag is an Integer font number.
		fragment.textView.setFont((Integer) b.getTag());
	}
}
