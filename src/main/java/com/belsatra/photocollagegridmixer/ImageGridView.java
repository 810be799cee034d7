/*
 * Maps a collage index to a CollageCell template by subtracting 256: index 314 builds template 58,
 * whose cells serve every later draw and hit test.
 */
package com.belsatra.photocollagegridmixer;

import android.content.Context;

import java.util.List;

/**
 * The fancy frames, 256 to 319: the shaped cells of CollageCell.createTemplate(index - 256).
 */
public class ImageGridView extends CollageAction {
    public ImageGridView(Context context) {
        super(context);
    }

    @Override
    protected List createCells(int index) {
        return CollageCell.createTemplate(index - 256);
    }
}
