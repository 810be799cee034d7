// Stand-in for the ads SDK's AdView (outside code that can't be had here): an empty view group for
// the layouts that never loads an ad, so with wrap_content it takes no height.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * The attributes reach only FrameLayout; the ad size and ad unit id attributes that the SDK's
     * AdView reads from a layout are ignored.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
