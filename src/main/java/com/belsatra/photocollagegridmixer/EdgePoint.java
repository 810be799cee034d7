/*
 * Stores an outline point as two frame ratios and two border-width multipliers; predefined builds
 * the 28 stock points from a flat table of four values per point.
 */
package com.belsatra.photocollagegridmixer;

/**
 * A point of a cell outline: ratio times the frame's side plus offset times the border width.
 */
public class EdgePoint {
    public double ratioX;
    public double ratioY;
    public double offsetX;
    public double offsetY;

    /**
     * About 0.7071; table entries of h or 1 + h weight the border offset by that amount.
     */
    static final double h = Math.sqrt(2) / 2;

    // ratioX, ratioY, offsetX, offsetY for predefined(0..27): frame corners, the triangles'
    // corners and apexes, edge midpoints either side of a centre line, centre quadrants.
    private static final double[] TABLE = {
            0, 0, 1, 1, 1, 0, -1, 1, 1, 1, -1, -1, 0, 1, 1, -1,
            0, 0, 1 + h, 1, 1, 0, -(1 + h), 1, .5, .5, 0, -h,
            1, 0, -1, 1 + h, 1, 1, -1, -(1 + h), .5, .5, h, 0,
            1, 1, -(1 + h), -1, 0, 1, 1 + h, -1, .5, .5, 0, h,
            0, 0, 1, 1 + h, 0, 1, 1, -(1 + h), .5, .5, -h, 0,
            .5, 0, -.5, 1, .5, 0, .5, 1, 1, .5, -1, -.5, 1, .5, -1, .5,
            .5, 1, .5, -1, .5, 1, -.5, -1, 0, .5, 1, .5, 0, .5, 1, -.5,
            .5, .5, -.5, -.5, .5, .5, .5, -.5, .5, .5, .5, .5, .5, .5, -.5, .5};

    public EdgePoint(double ratioX, double ratioY, double offsetX, double offsetY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public static EdgePoint predefined(int n) {
        // n runs 0..27; predefined(1) reads TABLE[4..7] = (1, 0, -1, 1): the frame's top-right
        // corner moved one border left and one down. Any other n throws
        // ArrayIndexOutOfBoundsException.
        return new EdgePoint(TABLE[n * 4], TABLE[n * 4 + 1], TABLE[n * 4 + 2], TABLE[n * 4 + 3]);
    }
}
