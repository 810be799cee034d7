/*
 * Maps the shadow-offset seek bar onto a shadow size from 1 down to -1. The size is 1 -
 * 2·progress/max.
 */
package com.belsatra.photocollagegridmixer;

import android.widget.SeekBar;

class ShadowSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
	final TextEditorFragment fragment;

	ShadowSizeChangeListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean didUserChange) { 	
		// With max 100: progress 0 gives 1.0, progress 50 gives 0.0 (the starting point set in
		// onCreateView), and progress 100 gives -1.0.
		fragment.textView.setShadowSize(-1.0f*(2.f*((float)progress/fragment.shadowOffsetSeek.getMax()) - 1.0f));
	}
}
