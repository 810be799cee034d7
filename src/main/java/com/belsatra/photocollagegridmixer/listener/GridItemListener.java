package com.belsatra.photocollagegridmixer.listener;

import android.graphics.Point;

/**
 * Told of a tap on a collage cell: the cell's index and the tap point in the collage view's
 * pixels. showPickMenu is for a cell with a photo, showEditMenu for an empty one.
 */
public interface GridItemListener {
    void showPickMenu(int index, Point pts);

    void showEditMenu(int index, Point pts);
}
