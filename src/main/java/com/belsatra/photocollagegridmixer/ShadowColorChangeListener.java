/*
 * Turns shadow-colour seek bar progress into a palette index. It applies
 * CollageHelper.colors[progress] to the preview's shadow and swaps the bar's thumb for a drawable
 * showing that colour.
 */
package com.belsatra.photocollagegridmixer;

import android.widget.SeekBar;

class ShadowColorChangeListener implements SeekBar.OnSeekBarChangeListener {
	final TextEditorFragment fragment;

	ShadowColorChangeListener(TextEditorFragment text) {
		fragment = text;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean didUserChange) { 	
		// This is safe to index directly because onCreateView limits the bar's maximum to
		// colors.length-1.
		fragment.textView.setShadowColor(CollageHelper.colors[progress]);
		fragment.shadowColorSeek.setThumb(CollageHelper.createColorDrawable(fragment.getResources(), progress));
	}
}
