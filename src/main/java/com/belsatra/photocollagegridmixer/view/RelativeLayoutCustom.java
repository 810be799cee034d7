/*
 * Adds nothing to RelativeLayout; the Context and AttributeSet constructor is the one inflation
 * from XML uses.
 */
package com.belsatra.photocollagegridmixer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The video row's root layout (R.layout.item_video).
 */
public class RelativeLayoutCustom extends RelativeLayout {

    public RelativeLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
