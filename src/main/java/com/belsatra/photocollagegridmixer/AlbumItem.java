/*
 * Holds a path and a name set once by the constructor; nothing checks them, so nulls reach the
 * getters unchanged.
 */
package com.belsatra.photocollagegridmixer;

/**
 * One video of the video list: its file path and display name.
 */
public class AlbumItem {
    private String path;
    private String name;

    public AlbumItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
