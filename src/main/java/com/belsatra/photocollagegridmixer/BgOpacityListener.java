/*
 * Maps the background-opacity seek bar to the alpha of the whole preview view. It uses progress
 * divided by the bar's maximum; for example, progress 50 of 100 gives 0.5.
 */
package com.belsatra.photocollagegridmixer;

import android.widget.SeekBar;

class BgOpacityListener implements SeekBar.OnSeekBarChangeListener {
	final TextEditorFragment fragment;

	BgOpacityListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean didUserChange) { 	
		fragment.textView.setAlpha((float)progress/fragment.bgOpacitySeek.getMax());
	}
}
