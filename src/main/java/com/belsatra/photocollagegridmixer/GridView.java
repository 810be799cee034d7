/*
 * Turns a layout string into rectangular cells in ratio space, numbered row by row, and masks each
 * with a rounded rectangle over its bounds instead of the cell's own shape.
 */
package com.belsatra.photocollagegridmixer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * The basic frames, 0 to 62: rectangular cells with corners rounded by CollageHelper.cornerRadius.
 */
public class GridView extends CollageAction {
    // Each layout is a list of equal rows, a digit per row giving its count of equal columns;
    // with a leading "v" the digits are columns and their counts rows.
    static final String[] LAYOUTS = {"1", "2", "11", "3", "111", "12", "21", "v12", "v21", "22",
            "4", "1111", "13", "31", "v13", "v31", "112", "121", "211", "v112", "v121", "v211",
            "23", "32", "v23", "v32", "122", "212", "221", "v122", "v212", "v221", "14", "41",
            "v14", "v41", "33", "222", "123", "321", "v123", "v321", "132", "v132", "231", "34",
            "43", "v34", "v43", "232", "v232", "323", "v323", "44", "2222", "233", "332", "v233",
            "v332", "333", "343", "444", "3333"};

    public GridView(Context context) {
        super(context);
    }

    @Override
    protected List createCells(int index) {
        // index must be 0..62; the array holds 63 layouts.
        String layout = LAYOUTS[index];
        boolean columns = layout.startsWith("v");
        if (columns) layout = layout.substring(1);
        List cells = new ArrayList();
        int n = layout.length();
        for (int r = 0; r < n; r++) {
            // The digits used are 1..4, so no row has more than four cells.
            int count = layout.charAt(r) - '0';
            for (int k = 0; k < count; k++) {
                // Example "12": row 0 gives createQuad(0, 0, 1, 0.5), row 1 gives (0, 0.5, 0.5, 1)
                // and (0.5, 0.5, 1, 1); with "v12" the x and y ratios swap, so the same counts
                // become columns.
                float a = (float) r / n, b = (float) (r + 1) / n, c = (float) k / count, d = (float) (k + 1) / count;
                cells.add(new CollageCell(columns ? CollageCell.createQuad(a, c, b, d)
                        : CollageCell.createQuad(c, a, d, b), null, null, null));
            }
        }
        return cells;
    }

    @Override
    protected void drawMask(CollageCell cell, Canvas canvas, Paint p) {
        // cornerRadius 0 gives square corners.
        canvas.drawRoundRect(cell.getBounds(), CollageHelper.cornerRadius, CollageHelper.cornerRadius, p);
    }
}
