/*
 * Describes one mask image placed in the frame: getRect turns its ratios and offsets into pixels
 * for a given frame and border, and getMask decodes the image once and keeps it. The offsets stay
 * 0 unless the nine-argument constructor sets them.
 */
package com.belsatra.photocollagegridmixer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

/**
 * A mask image in a box given like EdgePoint: centre and size in frame ratios, each side moved by
 * its offset times the border width.
 */
public class MaskPiece {
    public int maskResource;
    public float centreX;
    public float centreY;
    public float width;
    public float height;
    public float leftOffset;
    public float topOffset;
    public float rightOffset;
    public float bottomOffset;
    public int index;
    private Bitmap mask;

    public MaskPiece(int maskResource, float centreX, float centreY, float width, float height) {
        this.maskResource = maskResource;
        this.centreX = centreX;
        this.centreY = centreY;
        this.width = width;
        this.height = height;
    }

    public MaskPiece(int maskResource, float centreX, float centreY, float width, float height, int index) {
        this(maskResource, centreX, centreY, width, height);
        this.index = index;
    }

    public MaskPiece(int maskResource, float centreX, float centreY, float width, float height,
                     float leftOffset, float topOffset, float rightOffset, float bottomOffset) {
        this(maskResource, centreX, centreY, width, height);
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }

    // The box in a w by h frame; a negative border moves the sides outward.
    public RectF getRect(float w, float h, float border) {
        // Example: centre (0.5, 0.5), size 0.5 by 0.5, offsets 1, 1, -1, -1, frame 200 by 100,
        // border 4: left 50 + 4 = 54, top 25 + 4 = 29, right 146, bottom 71.
        return new RectF((centreX - width / 2) * w + leftOffset * border, (centreY - height / 2) * h + topOffset * border,
                (centreX + width / 2) * w + rightOffset * border, (centreY + height / 2) * h + bottomOffset * border);
    }

    // Decoded once, from the app's resources.
    public Bitmap getMask() {
        // CollageHelper.mainActivity must be set before the first call; later calls return the
        // bitmap decoded then.
        if (mask == null) mask = BitmapFactory.decodeResource(CollageHelper.mainActivity.getResources(), maskResource);
        return mask;
    }
}
