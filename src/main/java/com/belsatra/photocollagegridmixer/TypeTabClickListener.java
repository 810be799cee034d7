/*
 * Every one of the five tab buttons shares this listener. It passes the clicked button's Integer
 * tag (0–4, set in onCreateView) to selectTab.
 */
package com.belsatra.photocollagegridmixer;

import android.view.View;

class TypeTabClickListener implements View.OnClickListener {
	final TextEditorFragment fragment;

	TypeTabClickListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onClick(View b) {
		fragment.selectTab((Integer) b.getTag());
	}
}
