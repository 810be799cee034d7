/*
 * Forwards each edit of the watched field to the fragment's textView; only afterTextChanged acts,
 * and it sends the whole current text rather than the changed range.
 */
package com.belsatra.photocollagegridmixer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed text into the preview sticker.
 */
class TextInputWatcher implements TextWatcher {
	final TextEditorFragment fragment;

	TextInputWatcher(TextEditorFragment text) {
		fragment = text;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		fragment.textView.setText(s.toString());
	}
}
