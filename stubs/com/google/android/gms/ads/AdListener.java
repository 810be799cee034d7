// Stand-in for the ads SDK's AdListener (outside code that can't be had here). The stand-in ads
// never load, so onAdClosed is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
