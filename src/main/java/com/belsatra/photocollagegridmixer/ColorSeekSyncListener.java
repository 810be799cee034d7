/*
 * Copies the progress of colorTmpSeek onto colorSeek. Setting colorSeek fires its own listener,
 * which recolours the text and thumb.
 */
package com.belsatra.photocollagegridmixer;

import android.widget.SeekBar;

class ColorSeekSyncListener implements SeekBar.OnSeekBarChangeListener {
	final TextEditorFragment fragment;

	ColorSeekSyncListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean didUserChange) { 	
		// Both bars share the maximum colors.length-1, so progress copies across as is. The
		// inequality check skips a redundant setProgress.
		if (fragment.colorSeek.getProgress() != progress) {
			fragment.colorSeek.setProgress(progress);	
		}
	}
}
