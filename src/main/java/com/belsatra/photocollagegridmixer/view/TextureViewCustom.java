/*
 * Adds nothing to TextureView; the Context and AttributeSet constructor is the one inflation from
 * XML uses.
 */
package com.belsatra.photocollagegridmixer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The video row's TextureView (R.layout.item_video).
 */
public class TextureViewCustom extends TextureView {

    public TextureViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
