package com.belsatra.photocollagegridmixer;

/**
 * Holds the asset file name of a grid button image.
 */
public class GridItem {

    /**
     * Bare name under assets/images/grid_buttons, such as "btnFrame0.png".
     */
    public final String fileName;

    public GridItem(String fileName) {
        this.fileName = fileName;
    }
}
