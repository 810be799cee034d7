/*
 * CollageAction casts its Context to this type and calls exactly one of the two methods per tap
 * that lands in a cell.
 */
package com.belsatra.photocollagegridmixer.listener;

import android.graphics.Point;

/**
 * Told of a tap on a collage cell: the cell's index and the tap point in the collage view's
 * pixels. showEditMenu is for a cell with a photo, showPickMenu for an empty one.
 */
public interface GridItemListener {
    void showEditMenu(int index, Point pts);

    void showPickMenu(int index, Point pts);
}
