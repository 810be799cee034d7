/*
 * Applies a background to the editor's preview sticker. The number comes from the clicked button's
 * Integer tag, which populateBgButtons sets to 0–8.
 */
package com.belsatra.photocollagegridmixer;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {
	final TextEditorFragment fragment;

	BackgroundClickListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onClick(View b) {
		fragment.textView.setTextBackground((Integer) b.getTag());
	}
}
