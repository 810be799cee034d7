/*
 * Immutable holder: the three public fields are final and set only by the constructor, with no
 * checks on their values.
 */
package com.belsatra.photocollagegridmixer;

/**
 * One promoted app: its icon resource, title and store link.
 */
public class MoreAppItem {

    public final int icon;
    public final String title;
    public final String url;

    public MoreAppItem(int icon, String title, String url) {
        this.icon = icon;
        this.title = title;
        this.url = url;
    }
}
