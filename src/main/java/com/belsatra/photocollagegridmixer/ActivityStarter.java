/*
 * Adapts MainActivity.hidePopupMenu to a Runnable that can be posted; create is the only way to
 * build one, since the constructor is private.
 */
package com.belsatra.photocollagegridmixer;

/**
 * Posted from MainActivity.onStart: hides the popup pad once it has been measured.
 */
final class ActivityStarter implements Runnable {
    private final MainActivity activity;

    private ActivityStarter(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new ActivityStarter(activity);
    }

    @Override
    public void run() {
        activity.hidePopupMenu();
    }
}
