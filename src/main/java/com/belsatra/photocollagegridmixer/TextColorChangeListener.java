/*
 * Recolours the preview text with CollageHelper.colors[progress]. It also replaces colorSeek's
 * thumb with a swatch of the chosen colour.
 */
package com.belsatra.photocollagegridmixer;

import android.widget.SeekBar;

class TextColorChangeListener implements SeekBar.OnSeekBarChangeListener {
	final TextEditorFragment fragment;

	TextColorChangeListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean didUserChange) { 	
		// The index stays in range because onCreateView sets colorSeek's maximum to
		// colors.length-1.
		fragment.textView.setTextColor(CollageHelper.colors[progress]);
		fragment.colorSeek.setThumb(CollageHelper.createColorDrawable(fragment.getResources(), progress));
	}
}
