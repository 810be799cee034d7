/*
 * Copies the progress of shadowColorTmpSeek onto shadowColorSeek. That triggers
 * ShadowColorChangeListener, which applies the colour.
 */
package com.belsatra.photocollagegridmixer;

import android.widget.SeekBar;

class ShadowColorSeekSyncListener implements SeekBar.OnSeekBarChangeListener {
	final TextEditorFragment fragment;

	ShadowColorSeekSyncListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean didUserChange) { 	
		// Skipping an equal value avoids a redundant setProgress and callback.
		if (fragment.shadowColorSeek.getProgress() != progress) {
			fragment.shadowColorSeek.setProgress(progress);	
		}
	}
}
