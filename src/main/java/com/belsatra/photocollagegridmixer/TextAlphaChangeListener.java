/*
 * Sets the preview text's alpha to progress over the colour-opacity bar's maximum. For example, 25
 * of 100 gives 0.25.
 */
package com.belsatra.photocollagegridmixer;

import android.widget.SeekBar;

class TextAlphaChangeListener implements SeekBar.OnSeekBarChangeListener {
	final TextEditorFragment fragment;

	TextAlphaChangeListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean didUserChange) { 	
		fragment.textView.setTextAlpha((float)progress/fragment.colorOpacitySeek.getMax());
	}
}
