/*
 * Describes collage layouts as lists of cells, each combining an outline polygon, an optional
 * cutout polygon and optional bitmap mask pieces that are either drawn or erased. Every position
 * is a fraction of the whole collage plus a multiple of a border width, so createTemplate,
 * createQuad and the two mask-piece factories build size-independent data that drawShape,
 * getBounds and hitTest later map to pixels. drawShape fills the outline and mask pieces, then
 * switches the paint to DST_OUT to erase the cutout and overlay pieces. getBounds caches the pixel
 * extent of the outline and mask pieces against CollageHelper's border width and collage size.
 * hitTest renders a cell into a static 200 × 200 bitmap shared by every instance and samples one
 * pixel.
 */
package com.belsatra.photocollagegridmixer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout is a list of these cells. Each list field may be null, and the drawing and measuring
 * code tests a list for null and emptiness before reading it, so a cell can use any mix of the
 * four lists.
 */
public class CollageCell {

	/**
	 * MaskPiece entries erased from the cell after everything else is drawn; drawShape hands each
	 * one the border width with its sign flipped. getBounds does not look at them.
	 */
	public List overlayPieces = null;
	/**
	 * EdgePoint polygon erased with DST_OUT. Its offsets are multiplied by the negated border
	 * width, so a quad built by createQuad lands half a border outside the same quad used as an
	 * outline. getBounds does not look at it.
	 */
	public List cutoutPoints = null;
	/**
	 * Written only inside getBounds, and only when one of the cache keys has changed.
	 */
	private RectF bounds = new RectF();
	/**
	 * MaskPiece entries drawn with the caller's paint after the outline, so their pixels add to
	 * the outline's; they also widen getBounds.
	 */
	public List maskPieces = null;
	/**
	 * EdgePoint polygon in whole-collage fractions: every point becomes ratio × side length plus
	 * offset × border width, and the path is closed back to its first point.
	 */
	public List outlinePoints = null;
	/**
	 * Together with cachedScale and cachedWidth, these hold the CollageHelper values last used by
	 * getBounds; starting at -1 makes the first call recompute for any non-negative size and
	 * border width.
	 */
	private int cachedHeight = -1;
	private float cachedScale = -1;
	private int cachedWidth = -1;

	/**
	 * Float copy of √2 ≈ 1.4142, used in template offsets such as 0.5 × (√2 − 1) ≈ 0.2071 and in
	 * the piece size 1.8 / √2 ≈ 1.2728.
	 */
	static float sqrt2 = (float)Math.sqrt(2.0);

	/**
	 * Double √5 ≈ 2.2361; the templates use √5 / 4 ≈ 0.5590, 1 + √5 / 4 ≈ 1.5590 and 1 + √5 / 2 ≈
	 * 2.1180 as offsets.
	 */
	static double sqrt5 = Math.sqrt(5.0);
	
	/**
	 * Keeps the four lists by reference without copying them, so a list edited later also changes
	 * this cell; any argument may be null.
	 */
	public CollageCell (List pointList, List clipperList, List maskList, List overlayList)
	{
		this.outlinePoints = pointList;
		this.cutoutPoints = clipperList;
		this.maskPieces = maskList;		
		this.overlayPieces = overlayList;
	}
	
	// Builds the cells of the layout template with the given index.
	public static List createTemplate (int templateIndex)
	{
		// Stays empty when the switch has no case for the index, so the caller gets zero cells
		// rather than an exception.
		ArrayList results = new ArrayList();
		
		// Declared without values, so Java requires each case to assign them before reading; no
		// value carries over from one case to another.
		float pointX1;
		float pointX2;
		float pointY1;
		float pointY2;
		float pointSize;
		
		switch (templateIndex)
		{
			// Indices 0 to 63 each have a case; any other value, negatives included, falls here
			// and leaves the result empty.
			default:
				break;
			
			// Three cells: two four-point cells that meet at the frame centre, and a three-point
			// cell made only of predefined points, whose positions come from EdgePoint.
			case 0:

				ArrayList motd0 = new ArrayList();

				motd0.add(EdgePoint.predefined(0));

				motd0.add(EdgePoint.predefined(16));

				// The centre point is offset x −0.5 and y −0.5 × (√2 − 1) ≈ −0.2071 border widths.
				// The second cell repeats the same ratio with x +0.5, so at that point the two
				// cells sit one full border apart horizontally.
				motd0.add(new EdgePoint(0.5, 0.5, -0.5, -0.5*(sqrt2-1)));

				motd0.add(EdgePoint.predefined(14));

				results.add (new CollageCell(motd0, null, null, null));

				ArrayList motd1 = new ArrayList();

				motd1.add(EdgePoint.predefined(17));
				motd1.add(EdgePoint.predefined(1));

				motd1.add(EdgePoint.predefined(8));

				motd1.add(new EdgePoint(0.5, 0.5, 0.5, -0.5*(sqrt2-1)));

				results.add (new CollageCell(motd1, null, null, null));

				ArrayList motd2 = new ArrayList();

				motd2.add(EdgePoint.predefined(12));

				motd2.add(EdgePoint.predefined(10));

				motd2.add(EdgePoint.predefined(11));

				results.add (new CollageCell(motd2, null, null, null));

				break;

			// Same arrangement as case 0 with other predefined points: the shared centre point has
			// y offset +0.2071 in both four-point cells and x offsets −0.5 and +0.5.
			case 1:

				ArrayList motd3 = new ArrayList();

				motd3.add(EdgePoint.predefined(6));

				motd3.add(EdgePoint.predefined(4));

				motd3.add(EdgePoint.predefined(5));

				results.add (new CollageCell(motd3, null, null, null));

				ArrayList motd4 = new ArrayList();

				motd4.add(EdgePoint.predefined(21));

				motd4.add(EdgePoint.predefined(3));

				motd4.add(EdgePoint.predefined(13));

				motd4.add(new EdgePoint(0.5, 0.5, -0.5, 0.5*(sqrt2-1)));

				results.add (new CollageCell(motd4, null, null, null));

				ArrayList motd5 = new ArrayList();

				motd5.add(EdgePoint.predefined(2));

				motd5.add(EdgePoint.predefined(20));

				motd5.add(new EdgePoint(0.5, 0.5, 0.5, 0.5*(sqrt2-1)));

				motd5.add(EdgePoint.predefined(7));

				results.add (new CollageCell(motd5, null, null, null));

				break;

			// Again like case 0, but here the two four-point cells differ in the centre point's y
			// offset (−0.5 against +0.5) and share the x offset −0.2071.
			case 2:

				ArrayList motd6 = new ArrayList();

				motd6.add(EdgePoint.predefined(9));

				motd6.add(EdgePoint.predefined(7));

				motd6.add(EdgePoint.predefined(8));

				results.add (new CollageCell(motd6, null, null, null));

				ArrayList motd7 = new ArrayList();

				motd7.add(EdgePoint.predefined(23));

				motd7.add(EdgePoint.predefined(0));
				motd7.add(EdgePoint.predefined(5));

				motd7.add(new EdgePoint(0.5, 0.5, -0.5*(sqrt2-1), -0.5));

				results.add (new CollageCell(motd7, null, null, null));

				ArrayList motd8 = new ArrayList();

				motd8.add(EdgePoint.predefined(3));

				motd8.add(EdgePoint.predefined(22));

				motd8.add(new EdgePoint(0.5, 0.5, -0.5*(sqrt2-1), 0.5));

				motd8.add(EdgePoint.predefined(10));

				results.add (new CollageCell(motd8, null, null, null));

				break;

			// Mirror of case 2: the shared x offset is +0.2071, and the y offsets are +0.5 and
			// −0.5.
			case 3:

				ArrayList motd9 = new ArrayList();

				motd9.add(EdgePoint.predefined(15));

				motd9.add(EdgePoint.predefined(13));

				motd9.add(EdgePoint.predefined(14));

				results.add (new CollageCell(motd9, null, null, null));

				ArrayList motd10 = new ArrayList();

				motd10.add(EdgePoint.predefined(19));

				motd10.add(EdgePoint.predefined(2));

				motd10.add(EdgePoint.predefined(11));

				motd10.add(new EdgePoint(0.5, 0.5, 0.5*(sqrt2-1), 0.5));

				results.add (new CollageCell(motd10, null, null, null));

				ArrayList motd11 = new ArrayList();

				motd11.add(EdgePoint.predefined(1));

				motd11.add(EdgePoint.predefined(18));

				motd11.add(new EdgePoint(0.5, 0.5, 0.5*(sqrt2-1), -0.5));

				motd11.add(EdgePoint.predefined(4));

				results.add (new CollageCell(motd11, null, null, null));

				break;

			// Four cells. The two three-point cells both use the ratio point (0.5, 0.5) but push
			// it −1.2071 and +1.2071 border widths horizontally (−0.5 − 0.5√2 and its negation),
			// with the same +0.5 vertical offset.
			case 4:

				ArrayList motd12 = new ArrayList();

				motd12.add(EdgePoint.predefined(0));

				motd12.add(EdgePoint.predefined(1));

				motd12.add(EdgePoint.predefined(18));

				motd12.add(EdgePoint.predefined(23));

				results.add (new CollageCell(motd12, null, null, null));

				ArrayList motd13 = new ArrayList();

				motd13.add(EdgePoint.predefined(22));

				motd13.add(new EdgePoint(0.5, 0.5, -0.5-0.5*sqrt2, 0.5));

				motd13.add(EdgePoint.predefined(14));

				results.add (new CollageCell(motd13, null, null, null));

				ArrayList motd14 = new ArrayList();

				motd14.add(new EdgePoint(0.5, 0.5, 0.5 + 0.5 * sqrt2, 0.5));

				motd14.add(EdgePoint.predefined(19));

				motd14.add(EdgePoint.predefined(8));

				results.add (new CollageCell(motd14, null, null, null));

				ArrayList motd15 = new ArrayList();

				motd15.add(EdgePoint.predefined(12));

				motd15.add(EdgePoint.predefined(10));

				motd15.add(EdgePoint.predefined(11));

				results.add (new CollageCell(motd15, null, null, null));

				break;

			// Like case 4, with the centre point's vertical offset −0.5 instead of +0.5 and a
			// different set of predefined points.
			case 5:

				ArrayList motd16 = new ArrayList();

				motd16.add(EdgePoint.predefined(4));

				motd16.add(EdgePoint.predefined(5));

				motd16.add(EdgePoint.predefined(6));

				results.add (new CollageCell(motd16, null, null, null));

				ArrayList motd17 = new ArrayList();

				motd17.add(EdgePoint.predefined(13));

				motd17.add(new EdgePoint(0.5, 0.5, -0.5-0.5*sqrt2, -0.5));

				motd17.add(EdgePoint.predefined(23));

				results.add (new CollageCell(motd17, null, null, null));

				ArrayList motd18 = new ArrayList();

				motd18.add(new EdgePoint(0.5, 0.5, 0.5 + 0.5 * sqrt2, -0.5));

				motd18.add(EdgePoint.predefined(7));

				motd18.add(EdgePoint.predefined(18));

				results.add (new CollageCell(motd18, null, null, null));

				ArrayList motd19 = new ArrayList();

				motd19.add(EdgePoint.predefined(22));

				motd19.add(EdgePoint.predefined(19));

				motd19.add(EdgePoint.predefined(2));

				motd19.add(EdgePoint.predefined(3));

				results.add (new CollageCell(motd19, null, null, null));

				break;

			// The third cell lists exactly the corners createQuad(0.2, 0.25, 0.8, 0.75) would
			// give. The left cell steps around that box with offsets −0.5, half a border outside
			// it, while the box's own corners sit half a border inside, leaving one full border
			// between them. The right cell repeats the shape at x 0.8 with +0.5 offsets.
			case 6:

				ArrayList motd20 = new ArrayList();

				motd20.add(EdgePoint.predefined(0));

				motd20.add(EdgePoint.predefined(16));

				motd20.add(new EdgePoint(0.5, 0.25, -0.5, -0.5));

				motd20.add(new EdgePoint(0.2f, 0.25f, -0.5, -0.5));

				motd20.add(new EdgePoint(0.2f, 0.75f, -0.5, 0.5));

				motd20.add(new EdgePoint(0.5, 0.75, -0.5, 0.5));

				motd20.add(EdgePoint.predefined(21));

				motd20.add(EdgePoint.predefined(3));

				results.add (new CollageCell(motd20, null, null, null));

				ArrayList motd21 = new ArrayList();

				motd21.add(EdgePoint.predefined(2));

				motd21.add(EdgePoint.predefined(20));

				motd21.add(new EdgePoint(0.5, 0.75, 0.5, 0.5));

				motd21.add(new EdgePoint(0.8f, 0.75, 0.5, 0.5));

				motd21.add(new EdgePoint(0.8f, 0.25, 0.5, -0.5));

				motd21.add(new EdgePoint(0.5, 0.25, 0.5, -0.5));

				motd21.add(EdgePoint.predefined(17));

				motd21.add(EdgePoint.predefined(1));

				results.add (new CollageCell(motd21, null, null, null));

				ArrayList motd22 = new ArrayList();

				motd22.add(new EdgePoint(0.2f, 0.25, 0.5, 0.5));

				motd22.add(new EdgePoint(0.8f, 0.25, -0.5, 0.5));

				motd22.add(new EdgePoint(0.8f, 0.75, -0.5, -0.5));

				motd22.add(new EdgePoint(0.2f, 0.75, 0.5, -0.5));

				results.add (new CollageCell(motd22, null, null, null));

				break;

			// The top and bottom halves each carry the central box as a cutout, and the same box
			// is also the third cell. Each half erases only where the cutout overlaps it, because
			// all coordinates are fractions of the whole frame rather than of the half.
			case 7:

				results.add(new CollageCell(CollageCell.createQuad(0, 0, 1,
						0.5f), CollageCell.createQuad(0.2f, 0.25f, 0.8f, 0.75f), null, null));

				results.add(new CollageCell(CollageCell.createQuad(0, 0.5f, 1, 1),
						CollageCell.createQuad(0.2f, 0.25f, 0.8f, 0.75f), null, null));

				results.add(new CollageCell(CollageCell.createQuad(0.2f, 0.25f, 0.8f, 0.75f),
						null, null, null));

				break;

			// Each side cell is a thin strip plus two mask pieces reaching from its frame edge to
			// just past the middle (x 0 to 0.53, and 0.47 to 1), at the top quarter and the bottom
			// quarter. Strip and pieces are drawn with one paint, so their pixels combine into one
			// region around the central box.
			case 8:

				ArrayList motd24 = new ArrayList();

				pointX1 = 0;
				pointX2 = 0.53f;

				pointY1 = 0;
				pointY2 = 0.25f;

				// With x 0 to 0.53 and y 0 to 0.25, createMaskPiece yields centre (0.265, 0.125),
				// size 0.53 × 0.25, left and top offsets 1, and right and bottom offsets −0.5.
				motd24.add(CollageCell.createMaskPiece(R.drawable.mask_sp8_1,
						pointX1, pointY1, pointX2, pointY2));

				pointX1 = 0;
				pointX2 = 0.53f;

				pointY1 = 0.75f;
				pointY2 = 1f;

				motd24.add(CollageCell.createMaskPiece(R.drawable.mask_sp8_1,
						pointX1, pointY1, pointX2, pointY2));

				results.add(new CollageCell(CollageCell.createQuad(0, 0, 0.2f, 1), null, motd24, null));

				ArrayList motd25 = new ArrayList();

				pointX1 = 0.47f;
				pointX2 = 1;

				pointY1 = 0;
				pointY2 = 0.25f;

				motd25.add(CollageCell.createMaskPiece(R.drawable.mask_sp8_2,
						pointX1, pointY1, pointX2, pointY2));

				pointX1 = 0.47f;
				pointX2 = 1;

				pointY1 = 0.75f;
				pointY2 = 1f;

				motd25.add(CollageCell.createMaskPiece(R.drawable.mask_sp8_2,
						pointX1, pointY1, pointX2, pointY2));

				results.add(new CollageCell(CollageCell.createQuad(0.8f, 0, 1, 1), null, motd25, null));

				results.add (new CollageCell(CollageCell.createQuad(0.2f, 0.25f, 0.8f, 0.75f),
						null, null, null));

				break;

			// Both half-frame cells erase the central overlay piece (box 0.25 to 0.75 on both
			// axes, index 0), and the third cell draws the same piece alone, so only the third
			// cell is drawn there.
			case 9:

				pointSize = 0.25f;

				ArrayList motd27 = new ArrayList();

				motd27.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 0.5f, 1), null,
						null, motd27));

				ArrayList motd28 = new ArrayList();

				motd28.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0, 1, 1),
						null, null, motd28));

				ArrayList motd29 = new ArrayList();

				motd29.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(null, null, motd29, null));

				break;

			// Like case 9, but the two cells that erase the central piece are three-point
			// predefined outlines instead of halves.
			case 10:

				ArrayList motd30 = new ArrayList();

				motd30.add(EdgePoint.predefined(13));

				motd30.add(EdgePoint.predefined(10));

				motd30.add(EdgePoint.predefined(3));

				ArrayList motd31 = new ArrayList();

				pointSize = 0.25f;

				motd31.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(motd30, null, null, motd31));

				ArrayList motd32 = new ArrayList();

				motd32.add(EdgePoint.predefined(4));

				motd32.add(EdgePoint.predefined(1));

				motd32.add(EdgePoint.predefined(8));

				ArrayList motd33 = new ArrayList();

				motd33.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(motd32, null, null, motd33));

				ArrayList motd34 = new ArrayList();

				motd34.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(null, null, motd34, null));

				break;

			// Two cells split the frame along a zigzag. Both list the same five ratio points, with
			// x alternating 0.45 and 0.55 from y 0.1 to 0.9; the x offsets are −0.5 for the first
			// cell and +0.5 for the second, so the seam is one border wide. The y offsets 0.8,
			// 0.4, 0, −0.4 and −0.8 are the same in both cells.
			case 11:

				ArrayList motd35 = new ArrayList();

				motd35.add(EdgePoint.predefined(0));

				motd35.add(EdgePoint.predefined(16));

				motd35.add(new EdgePoint(0.45, 0.1, -0.5, 0.8));

				motd35.add(new EdgePoint(0.55, 0.3, -0.5, 0.4));

				motd35.add(new EdgePoint(0.45, 0.5, -0.5, 0));

				motd35.add(new EdgePoint(0.55, 0.7, -0.5, -0.4));

				motd35.add(new EdgePoint(0.45, 0.9, -0.5, -0.8));

				motd35.add(EdgePoint.predefined(21));

				motd35.add(EdgePoint.predefined(3));

				results.add (new CollageCell(motd35, null, null, null));

				ArrayList motd36 = new ArrayList();

				motd36.add(EdgePoint.predefined(1));

				motd36.add(EdgePoint.predefined(17));

				motd36.add(new EdgePoint(0.45, 0.1, 0.5, 0.8));

				motd36.add(new EdgePoint(0.55, 0.3, 0.5, 0.4));

				motd36.add(new EdgePoint(0.45, 0.5, 0.5, 0));

				motd36.add(new EdgePoint(0.55, 0.7, 0.5, -0.4));

				motd36.add(new EdgePoint(0.45, 0.9, 0.5, -0.8));

				motd36.add(EdgePoint.predefined(20));

				motd36.add(EdgePoint.predefined(2));

				results.add (new CollageCell(motd36, null, null, null));

				break;

			// Case 11 transposed: the zigzag runs across the frame with y alternating 0.55 and
			// 0.45, and the two cells differ in y offsets −0.5 and +0.5.
			case 12:

				ArrayList motd37 = new ArrayList();

				motd37.add(EdgePoint.predefined(0));

				motd37.add(EdgePoint.predefined(23));

				motd37.add(new EdgePoint(0.1, 0.55, 0.8, -0.5));

				motd37.add(new EdgePoint(0.3, 0.45, 0.4, -0.5));

				motd37.add(new EdgePoint(0.5, 0.55, 0, -0.5));

				motd37.add(new EdgePoint(0.7, 0.45, -0.4, -0.5));

				motd37.add(new EdgePoint(0.9, 0.55, -0.8, -0.5));

				motd37.add(EdgePoint.predefined(18));

				motd37.add(EdgePoint.predefined(1));

				results.add (new CollageCell(motd37, null, null, null));

				ArrayList motd38 = new ArrayList();

				motd38.add(EdgePoint.predefined(3));

				motd38.add(EdgePoint.predefined(22));

				motd38.add(new EdgePoint(0.1, 0.55, 0.8, 0.5));

				motd38.add(new EdgePoint(0.3, 0.45, 0.4, 0.5));

				motd38.add(new EdgePoint(0.5, 0.55, 0, 0.5));

				motd38.add(new EdgePoint(0.7, 0.45, -0.4, 0.5));

				motd38.add(new EdgePoint(0.9, 0.55, -0.8, 0.5));

				motd38.add(EdgePoint.predefined(19));

				motd38.add(EdgePoint.predefined(2));

				results.add (new CollageCell(motd38, null, null, null));

				break;

			// Two cells built only from mask pieces. Their boxes overlap between x 0.4466667 and
			// 0.56, so which pixels each cell covers there depends on the mask images.
			case 13:

				ArrayList motd39 = new ArrayList();

				motd39.add(CollageCell.createMaskPiece(R.drawable.mask_sp13_1,
						0, 0, 0.56f, 1));

				results.add (new CollageCell(null, null, motd39, null));

				ArrayList motd40 = new ArrayList();

				motd40.add(CollageCell.createMaskPiece(R.drawable.mask_sp13_2,
						0.4466667f, 0, 1, 1));

				results.add (new CollageCell(null, null, motd40, null));

				break;

			// Case 13 turned vertical: the boxes span y 0 to 0.56 and y 0.4466667 to 1.
			case 14:

				ArrayList motd41 = new ArrayList();

				motd41.add(CollageCell.createMaskPiece(R.drawable.mask_sp14_1,
						0, 0, 1, 0.56f));

				results.add (new CollageCell(null, null, motd41, null));

				ArrayList motd42 = new ArrayList();

				motd42.add(CollageCell.createMaskPiece(R.drawable.mask_sp14_2,
						0, 0.4466667f, 1, 1));

				results.add (new CollageCell(null, null, motd42, null));

				break;

			// Four cells around the centre. Each explicit point appears in two neighbouring cells
			// with the same ratio but a different offset; for example, (0.4, 0.25) has offsets
			// (−0.5, 0.5) in the first cell and (0.5, 0.5) in the second.
			case 15:

				ArrayList motd43 = new ArrayList();

				motd43.add(EdgePoint.predefined(0));

				motd43.add(EdgePoint.predefined(16));

				motd43.add(new EdgePoint(0.4, 0.25, -0.5, 0.5));

				motd43.add(EdgePoint.predefined(24));

				motd43.add(new EdgePoint(0.25, 0.6, 0.5, -0.5));

				motd43.add(EdgePoint.predefined(23));

				results.add (new CollageCell(motd43, null, null, null));

				ArrayList motd44 = new ArrayList();

				motd44.add(EdgePoint.predefined(1));

				motd44.add(EdgePoint.predefined(18));

				motd44.add(new EdgePoint(0.75, 0.4, -0.5, -0.5));

				motd44.add(EdgePoint.predefined(25));

				motd44.add(new EdgePoint(0.4, 0.25, 0.5, 0.5));

				motd44.add(EdgePoint.predefined(17));

				results.add (new CollageCell(motd44, null, null, null));

				ArrayList motd45 = new ArrayList();

				motd45.add(EdgePoint.predefined(2));

				motd45.add(EdgePoint.predefined(20));

				motd45.add(new EdgePoint(0.6, 0.75, 0.5, -0.5));

				motd45.add(EdgePoint.predefined(26));

				motd45.add(new EdgePoint(0.75, 0.4, -0.5, 0.5));

				motd45.add(EdgePoint.predefined(19));

				results.add (new CollageCell(motd45, null, null, null));

				ArrayList motd46 = new ArrayList();

				motd46.add(EdgePoint.predefined(3));

				motd46.add(EdgePoint.predefined(22));

				motd46.add(new EdgePoint(0.25, 0.6, 0.5, 0.5));

				motd46.add(EdgePoint.predefined(27));

				motd46.add(new EdgePoint(0.6, 0.75, -0.5, -0.5));

				motd46.add(EdgePoint.predefined(21));

				results.add (new CollageCell(motd46, null, null, null));

				break;

			// Four mask-only cells. Each box covers half of one frame side and reaches 0.13 past
			// the middle on the other axis; for example, the first spans x 0 to 0.5 and y 0 to
			// 0.63, and the second x 0.37 to 1 and y 0 to 0.5.
			case 16:

				ArrayList motd47 = new ArrayList();

				motd47.add(CollageCell.createMaskPiece(R.drawable.mask_sp16_1,
						0, 0, 0.5f, 0.63f));

				results.add (new CollageCell(null, null, motd47, null));

				ArrayList motd48 = new ArrayList();

				motd48.add(CollageCell.createMaskPiece(R.drawable.mask_sp16_2,
						0.37f, 0, 1, 0.5f));

				results.add (new CollageCell(null, null, motd48, null));

				ArrayList motd49 = new ArrayList();

				motd49.add(CollageCell.createMaskPiece(R.drawable.mask_sp16_3,
						0.5f, 0.37f, 1, 1));

				results.add (new CollageCell(null, null, motd49, null));

				ArrayList motd50 = new ArrayList();

				motd50.add(CollageCell.createMaskPiece(R.drawable.mask_sp16_4,
						0, 0.5f, 0.63f, 1));

				results.add (new CollageCell(null, null, motd50, null));

				break;

			// Four three-point predefined cells, each erasing the same central overlay piece, plus
			// a fifth cell that draws that piece.
			case 17:

				ArrayList motd51 = new ArrayList();

				motd51.add(EdgePoint.predefined(6));

				motd51.add(EdgePoint.predefined(4));

				motd51.add(EdgePoint.predefined(5));

				pointSize = 0.25f;

				ArrayList motd52 = new ArrayList();

				motd52.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(motd51, null, null, motd52));

				ArrayList motd53 = new ArrayList();

				motd53.add(EdgePoint.predefined(9));

				motd53.add(EdgePoint.predefined(7));

				motd53.add(EdgePoint.predefined(8));

				ArrayList motd54 = new ArrayList();

				motd54.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(motd53, null, null, motd54));

				ArrayList motd55 = new ArrayList();

				motd55.add(EdgePoint.predefined(12));

				motd55.add(EdgePoint.predefined(10));

				motd55.add(EdgePoint.predefined(11));

				ArrayList motd56 = new ArrayList();

				motd56.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(motd55, null, null, motd56));

				ArrayList motd57 = new ArrayList();

				motd57.add(EdgePoint.predefined(15));

				motd57.add(EdgePoint.predefined(13));

				motd57.add(EdgePoint.predefined(14));

				ArrayList motd58 = new ArrayList();

				motd58.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(motd57, null, null, motd58));

				ArrayList motd59 = new ArrayList();

				motd59.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(null, null, motd59, null));

				break;

			// Four quadrants, each with the central box as a cutout, and the box itself as a fifth
			// cell. With a 200-pixel frame and a 2-pixel border, each cutout's top-left corner
			// lands at 49 and the centre cell's at 51.
			case 18:

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 0.5f, 0.5f),
						CollageCell.createQuad(0.25f, 0.25f, 0.75f, 0.75f), null, null));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0, 1, 0.5f),
						CollageCell.createQuad(0.25f, 0.25f, 0.75f, 0.75f), null, null));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0.5f, 1, 1),
						CollageCell.createQuad(0.25f, 0.25f, 0.75f, 0.75f), null, null));

				results.add (new CollageCell(CollageCell.createQuad(0, 0.5f, 0.5f, 1),
						CollageCell.createQuad(0.25f, 0.25f, 0.75f, 0.75f), null, null));

				results.add (new CollageCell(CollageCell.createQuad(0.25f, 0.25f, 0.75f, 0.75f),
						null, null, null));

				break;

			// The diamond through (0.5, 0.25), (0.75, 0.5), (0.5, 0.75) and (0.25, 0.5) is the
			// cutout of both halves and also the third cell. Its offsets point toward the
			// diamond's centre, so as an outline it shrinks by half a border, and as a cutout,
			// where offsets are negated, it grows by half a border.
			case 19:

				ArrayList motd60 = new ArrayList();

				motd60.add(new EdgePoint(0.5, 0.25, 0, 0.5));

				motd60.add(new EdgePoint(0.75, 0.5, -0.5, 0));

				motd60.add(new EdgePoint(0.5, 0.75, 0, -0.5));

				motd60.add(new EdgePoint(0.25, 0.5, 0.5, 0));

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 0.5f, 1), motd60,
						null, null));

				ArrayList motd61 = new ArrayList();

				motd61.add(new EdgePoint(0.5, 0.25, 0, 0.5));

				motd61.add(new EdgePoint(0.75, 0.5, -0.5, 0));

				motd61.add(new EdgePoint(0.5, 0.75, 0, -0.5));

				motd61.add(new EdgePoint(0.25, 0.5, 0.5, 0));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0, 1, 1),
						motd61, null, null));

				ArrayList motd62 = new ArrayList();

				motd62.add(new EdgePoint(0.5, 0.25, 0, 0.5));

				motd62.add(new EdgePoint(0.75, 0.5, -0.5, 0));

				motd62.add(new EdgePoint(0.5, 0.75, 0, -0.5));

				motd62.add(new EdgePoint(0.25, 0.5, 0.5, 0));

				results.add (new CollageCell(motd62, null, null, null));

				break;

			// Like case 9, using createMaskPiece instead of the indexed variant and a box from 0.2
			// to 0.8.
			case 20:

				pointSize = 0.2f;

				ArrayList motd63 = new ArrayList();

				motd63.add(CollageCell.createMaskPiece(R.drawable.mask_pentagon,
						pointSize, pointSize, 1f-pointSize, 1f-pointSize));

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 0.5f, 1), null, null, motd63));

				ArrayList motd64 = new ArrayList();

				motd64.add(CollageCell.createMaskPiece(R.drawable.mask_pentagon,
						pointSize, pointSize, 1f-pointSize, 1f-pointSize));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0, 1, 1), null, null, motd64));

				ArrayList motd65 = new ArrayList();

				motd65.add(CollageCell.createMaskPiece(R.drawable.mask_pentagon,
						pointSize, pointSize, 1f-pointSize, 1f-pointSize));

				results.add (new CollageCell(null, null, motd65, null));

				break;

			// Case 9 extended to four quadrants: each quadrant erases the central piece, which a
			// fifth cell draws.
			case 21:

				ArrayList motd66 = new ArrayList();

				pointSize = 0.25f;

				motd66.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 0.5f, 0.5f), null,
						null, motd66));

				ArrayList motd67 = new ArrayList();

				motd67.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0, 1, 0.5f),
						null, null, motd67));

				ArrayList motd68 = new ArrayList();

				motd68.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0.5f, 1, 1),
						null, null, motd68));

				ArrayList motd69 = new ArrayList();

				motd69.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(CollageCell.createQuad(0, 0.5f, 0.5f, 1),
						null, null, motd69));

				ArrayList motd70 = new ArrayList();

				motd70.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointSize, pointSize, 1f-pointSize, 1f-pointSize, 0));

				results.add (new CollageCell(null, null, motd70, null));

				break;

			// Case 19's diamond cut out of all four quadrants, with the diamond as a fifth cell.
			case 22:

				ArrayList motd71 = new ArrayList();

				motd71.add(new EdgePoint(0.5, 0.25, 0, 0.5));

				motd71.add(new EdgePoint(0.75, 0.5, -0.5, 0));

				motd71.add(new EdgePoint(0.5, 0.75, 0, -0.5));

				motd71.add(new EdgePoint(0.25, 0.5, 0.5, 0));

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 0.5f, 0.5f), motd71,
						null, null));
				ArrayList motd72 = new ArrayList();

				motd72.add(new EdgePoint(0.5, 0.25, 0, 0.5));

				motd72.add(new EdgePoint(0.75, 0.5, -0.5, 0));

				motd72.add(new EdgePoint(0.5, 0.75, 0, -0.5));

				motd72.add(new EdgePoint(0.25, 0.5, 0.5, 0));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0, 1, 0.5f), motd72,
						null, null));

				ArrayList motd73 = new ArrayList();

				motd73.add(new EdgePoint(0.5, 0.25, 0, 0.5));

				motd73.add(new EdgePoint(0.75, 0.5, -0.5, 0));

				motd73.add(new EdgePoint(0.5, 0.75, 0, -0.5));

				motd73.add(new EdgePoint(0.25, 0.5, 0.5, 0));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0.5f, 1, 1),
						motd73, null, null));

				ArrayList motd74 = new ArrayList();

				motd74.add(new EdgePoint(0.5, 0.25, 0, 0.5));

				motd74.add(new EdgePoint(0.75, 0.5, -0.5, 0));

				motd74.add(new EdgePoint(0.5, 0.75, 0, -0.5));

				motd74.add(new EdgePoint(0.25, 0.5, 0.5, 0));

				results.add (new CollageCell(CollageCell.createQuad(0, 0.5f, 0.5f, 1),
						motd74, null, null));

				ArrayList motd75 = new ArrayList();

				motd75.add(new EdgePoint(0.5, 0.25, 0, 0.5));

				motd75.add(new EdgePoint(0.75, 0.5, -0.5, 0));

				motd75.add(new EdgePoint(0.5, 0.75, 0, -0.5));

				motd75.add(new EdgePoint(0.25, 0.5, 0.5, 0));

				results.add (new CollageCell(motd75, null, null, null));

				break;

			// Four three-point predefined cells, each with the central box cut out, and the box as
			// a fifth cell.
			case 23:

				ArrayList motd76 = new ArrayList();

				motd76.add(EdgePoint.predefined(6));

				motd76.add(EdgePoint.predefined(4));

				motd76.add(EdgePoint.predefined(5));

				results.add (new CollageCell(motd76, CollageCell.createQuad(0.25f, 0.25f, 0.75f, 0.75f), null, null));

				ArrayList motd78 = new ArrayList();

				motd78.add(EdgePoint.predefined(9));

				motd78.add(EdgePoint.predefined(7));

				motd78.add(EdgePoint.predefined(8));

				results.add (new CollageCell(motd78, CollageCell.createQuad(0.25f, 0.25f, 0.75f, 0.75f), null, null));

				ArrayList motd80 = new ArrayList();

				motd80.add(EdgePoint.predefined(12));

				motd80.add(EdgePoint.predefined(10));

				motd80.add(EdgePoint.predefined(11));

				results.add (new CollageCell(motd80, CollageCell.createQuad(0.25f, 0.25f, 0.75f, 0.75f), null, null));

				ArrayList motd82 = new ArrayList();

				motd82.add(EdgePoint.predefined(15));

				motd82.add(EdgePoint.predefined(13));

				motd82.add(EdgePoint.predefined(14));

				results.add (new CollageCell(motd82, CollageCell.createQuad(0.25f, 0.25f, 0.75f, 0.75f), null, null));

				results.add (new CollageCell(CollageCell.createQuad(0.25f, 0.25f, 0.75f, 0.75f), null, null, null));

				break;

			// Two large overlapping squares, each with a predefined triangle cut out, plus two
			// small corner squares. createQuad(0, 0.3333333, 2/3, 1) gives left offset 1 and
			// bottom offset −1 because those bounds equal 0 and 1 exactly, but the inner 0.5
			// offsets for 0.3333333 and 2/3.
			case 24:

				ArrayList motd85 = new ArrayList();

				motd85.add(EdgePoint.predefined(4));

				motd85.add(EdgePoint.predefined(1));

				motd85.add(EdgePoint.predefined(8));

				results.add (new CollageCell(CollageCell.createQuad(0, 0.3333333f, 2f/3f, 1),
						motd85, null, null));

				ArrayList motd86 = new ArrayList();

				motd86.add(EdgePoint.predefined(13));

				motd86.add(EdgePoint.predefined(10));

				motd86.add(EdgePoint.predefined(3));

				results.add (new CollageCell(CollageCell.createQuad(0.3333333f, 0, 1, 2f/3f),
						motd86, null, null));

				// top left corner

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 0.3333333f, 0.3333333f),
						null, null, null));

				// bottom right corner

				results.add (new CollageCell(CollageCell.createQuad(2f/3f, 2f/3f, 1, 1),
						null, null, null));

				break;

			// Case 24 moved onto the other diagonal, with the two small squares in the remaining
			// corners.
			case 25:

				ArrayList motd87 = new ArrayList();

				motd87.add(EdgePoint.predefined(11));

				motd87.add(EdgePoint.predefined(7));

				motd87.add(EdgePoint.predefined(2));

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 2f/3f, 2f/3f),
						motd87, null, null));

				ArrayList motd88 = new ArrayList();

				motd88.add(EdgePoint.predefined(0));

				motd88.add(EdgePoint.predefined(5));

				motd88.add(EdgePoint.predefined(14));

				results.add (new CollageCell(CollageCell.createQuad(0.3333333f, 0.3333333f, 1, 1),
						motd88, null, null));

				// bottom left corner

				results.add (new CollageCell(CollageCell.createQuad(0, 2f/3f, 0.3333333f, 1),
						null, null, null));

				// top right corner

				results.add (new CollageCell(CollageCell.createQuad(2f/3f, 0, 1, 0.3333333f),
						null, null, null));

				break;

			// Mask boxes may extend past the frame. x −0.5 to 0.5 and y 0.5 to 1.5 give centre (0,
			// 1) and size 1 × 1, with all four offsets at the inner 0.5 values because no bound
			// equals 0 or 1. The full-frame first cell erases both pieces, and the other two cells
			// draw one each.
			case 26:

				ArrayList motd89 = new ArrayList();

				pointX1 = -0.5f;
				pointX2 = 0.5f;

				pointY1 = 0.5f;
				pointY2 = 1.5f;

				motd89.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointX1, pointY1, pointX2, pointY2, 0));

				pointX1 = 0.5f;
				pointX2 = 1.5f;

				pointY1 = -0.5f;
				pointY2 = +0.5f;

				motd89.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointX1, pointY1, pointX2, pointY2, 0));

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 1, 1), null, null, motd89));

				ArrayList motd90 = new ArrayList();
				pointX1 = -0.5f;
				pointX2 = 0.5f;

				pointY1 = 0.5f;
				pointY2 = 1.5f;

				motd90.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointX1, pointY1, pointX2, pointY2, 0));

				results.add (new CollageCell(null, null, motd90, null));

				ArrayList motd91 = new ArrayList();

				pointX1 = 0.5f;
				pointX2 = 1.5f;

				pointY1 = -0.5f;
				pointY2 = +0.5f;

				motd91.add(CollageCell.createIndexedMaskPiece(
						R.drawable.mask_circle, pointX1, pointY1, pointX2, pointY2, 0));

				results.add (new CollageCell(null, null, motd91, null));

				break;

			case 27:

				// Cases 27 to 33 use only predefined points, three per cell, with no cutouts or
				// pieces.
				ArrayList motd92 = new ArrayList();

				motd92.add(EdgePoint.predefined(6));

				motd92.add(EdgePoint.predefined(4));

				motd92.add(EdgePoint.predefined(5));

				results.add (new CollageCell(motd92, null, null, null));

				ArrayList motd93 = new ArrayList();

				motd93.add(EdgePoint.predefined(9));

				motd93.add(EdgePoint.predefined(7));

				motd93.add(EdgePoint.predefined(8));

				results.add (new CollageCell(motd93, null, null, null));

				ArrayList motd94 = new ArrayList();

				motd94.add(EdgePoint.predefined(12));

				motd94.add(EdgePoint.predefined(10));

				motd94.add(EdgePoint.predefined(11));

				results.add (new CollageCell(motd94, null, null, null));

				ArrayList motd95 = new ArrayList();

				motd95.add(EdgePoint.predefined(15));

				motd95.add(EdgePoint.predefined(13));

				motd95.add(EdgePoint.predefined(14));

				results.add (new CollageCell(motd95, null, null, null));

				break;

			case 28:

				ArrayList motd96 = new ArrayList();

				motd96.add(EdgePoint.predefined(0));

				motd96.add(EdgePoint.predefined(5));

				motd96.add(EdgePoint.predefined(14));

				results.add (new CollageCell(motd96, null, null, null));

				ArrayList motd97 = new ArrayList();

				motd97.add(EdgePoint.predefined(7));

				motd97.add(EdgePoint.predefined(2));

				motd97.add(EdgePoint.predefined(11));

				results.add (new CollageCell(motd97, null, null, null));

				break;

			case 29:

				ArrayList motd98 = new ArrayList();

				motd98.add(EdgePoint.predefined(13));

				motd98.add(EdgePoint.predefined(10));

				motd98.add(EdgePoint.predefined(3));

				results.add (new CollageCell(motd98, null, null, null));

				ArrayList motd99 = new ArrayList();

				motd99.add(EdgePoint.predefined(4));

				motd99.add(EdgePoint.predefined(1));

				motd99.add(EdgePoint.predefined(8));

				results.add (new CollageCell(motd99, null, null, null));

				break;

			case 30:

				ArrayList motd100 = new ArrayList();

				motd100.add(EdgePoint.predefined(4));

				motd100.add(EdgePoint.predefined(5));

				motd100.add(EdgePoint.predefined(6));

				results.add (new CollageCell(motd100, null, null, null));

				ArrayList motd101 = new ArrayList();

				motd101.add(EdgePoint.predefined(13));

				motd101.add(EdgePoint.predefined(14));

				motd101.add(EdgePoint.predefined(15));

				results.add (new CollageCell(motd101, null, null, null));

				ArrayList motd102 = new ArrayList();

				motd102.add(EdgePoint.predefined(7));

				motd102.add(EdgePoint.predefined(2));

				motd102.add(EdgePoint.predefined(11));

				results.add (new CollageCell(motd102, null, null, null));

				break;

			case 31:

				ArrayList motd103 = new ArrayList();

				motd103.add(EdgePoint.predefined(4));

				motd103.add(EdgePoint.predefined(5));

				motd103.add(EdgePoint.predefined(6));

				results.add (new CollageCell(motd103, null, null, null));

				ArrayList motd104 = new ArrayList();

				motd104.add(EdgePoint.predefined(7));

				motd104.add(EdgePoint.predefined(8));

				motd104.add(EdgePoint.predefined(9));

				results.add (new CollageCell(motd104, null, null, null));

				ArrayList motd105 = new ArrayList();

				motd105.add(EdgePoint.predefined(13));

				motd105.add(EdgePoint.predefined(10));

				motd105.add(EdgePoint.predefined(3));

				results.add (new CollageCell(motd105, null, null, null));

				break;

			case 32:

				ArrayList motd106 = new ArrayList();

				motd106.add(EdgePoint.predefined(0));

				motd106.add(EdgePoint.predefined(5));

				motd106.add(EdgePoint.predefined(14));

				results.add (new CollageCell(motd106, null, null, null));

				ArrayList motd107 = new ArrayList();

				motd107.add(EdgePoint.predefined(7));

				motd107.add(EdgePoint.predefined(8));

				motd107.add(EdgePoint.predefined(9));

				results.add (new CollageCell(motd107, null, null, null));

				ArrayList motd108 = new ArrayList();

				motd108.add(EdgePoint.predefined(10));

				motd108.add(EdgePoint.predefined(11));

				motd108.add(EdgePoint.predefined(12));

				results.add (new CollageCell(motd108, null, null, null));

				break;

			case 33:

				ArrayList motd109 = new ArrayList();

				motd109.add(EdgePoint.predefined(10));

				motd109.add(EdgePoint.predefined(11));

				motd109.add(EdgePoint.predefined(12));

				results.add (new CollageCell(motd109, null, null, null));

				ArrayList motd110 = new ArrayList();

				motd110.add(EdgePoint.predefined(13));

				motd110.add(EdgePoint.predefined(14));

				motd110.add(EdgePoint.predefined(15));

				results.add (new CollageCell(motd110, null, null, null));

				ArrayList motd111 = new ArrayList();

				motd111.add(EdgePoint.predefined(4));

				motd111.add(EdgePoint.predefined(1));

				motd111.add(EdgePoint.predefined(8));

				results.add (new CollageCell(motd111, null, null, null));

				break;

			// Cases 34 to 37 follow one pattern: two predefined triangles each cut the same
			// quadrant out of themselves, and that quadrant is the third cell. Each case picks its
			// own quadrant and pair of triangles.
			case 34:

				ArrayList motd112 = new ArrayList();

				motd112.add(EdgePoint.predefined(0));

				motd112.add(EdgePoint.predefined(5));

				motd112.add(EdgePoint.predefined(14));

				results.add (new CollageCell(motd112, CollageCell.createQuad(0.5f, 0, 1, 0.5f),
						null, null));

				ArrayList motd113 = new ArrayList();

				motd113.add(EdgePoint.predefined(7));

				motd113.add(EdgePoint.predefined(2));

				motd113.add(EdgePoint.predefined(11));

				results.add (new CollageCell(motd113, CollageCell.createQuad(0.5f, 0, 1, 0.5f),
						null, null));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0, 1, 0.5f),
						null, null, null));

				break;

			case 35:

				ArrayList motd114 = new ArrayList();

				motd114.add(EdgePoint.predefined(4));

				motd114.add(EdgePoint.predefined(1));

				motd114.add(EdgePoint.predefined(8));

				results.add (new CollageCell(motd114, CollageCell.createQuad(0, 0, 0.5f, 0.5f),
						null, null));

				ArrayList motd115 = new ArrayList();

				motd115.add(EdgePoint.predefined(13));

				motd115.add(EdgePoint.predefined(10));

				motd115.add(EdgePoint.predefined(3));

				results.add (new CollageCell(motd115, CollageCell.createQuad(0, 0, 0.5f, 0.5f),
						null, null));

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 0.5f, 0.5f), null, null, null));

				break;

			case 36:

				ArrayList motd116 = new ArrayList();

				motd116.add(EdgePoint.predefined(0));

				motd116.add(EdgePoint.predefined(5));

				motd116.add(EdgePoint.predefined(14));

				results.add (new CollageCell(motd116, CollageCell.createQuad(0, 0.5f, 0.5f, 1),
						null, null));

				ArrayList motd117 = new ArrayList();

				motd117.add(EdgePoint.predefined(7));

				motd117.add(EdgePoint.predefined(2));

				motd117.add(EdgePoint.predefined(11));

				results.add (new CollageCell(motd117, CollageCell.createQuad(0, 0.5f, 0.5f, 1),
						null, null));

				results.add (new CollageCell(CollageCell.createQuad(0, 0.5f, 0.5f, 1), null,
						null, null));

				break;

			case 37:

				ArrayList motd118 = new ArrayList();

				motd118.add(EdgePoint.predefined(4));

				motd118.add(EdgePoint.predefined(1));

				motd118.add(EdgePoint.predefined(8));

				results.add (new CollageCell(motd118, CollageCell.createQuad(0.5f, 0.5f, 1, 1),
						null, null));

				ArrayList motd119 = new ArrayList();

				motd119.add(EdgePoint.predefined(13));

				motd119.add(EdgePoint.predefined(10));

				motd119.add(EdgePoint.predefined(3));

				results.add (new CollageCell(motd119, CollageCell.createQuad(0.5f, 0.5f, 1, 1),
						null, null));

				results.add (new CollageCell(CollageCell.createQuad(0.5f, 0.5f, 1, 1),
						null, null, null));

				break;

			// Three cells split by two slanted lines; the middle cell runs through (0, 0.5), (1,
			// 0), (1, 0.5) and (0, 1). Points shared with an outer cell carry offsets of opposite
			// sign on one axis, such as (0, 0.5) with y offset −0.5590 in the first cell and
			// +0.5590 in the second. Offsets here exceed 1, reaching 1 + √5 / 2 ≈ 2.1180.
			case 38:

				ArrayList motd120 = new ArrayList();

				motd120.add(EdgePoint.predefined(0));

				motd120.add(new EdgePoint(0, 0.5, 1, -sqrt5/4));

				motd120.add(new EdgePoint(1, 0, -(1 + sqrt5/2), 1));

				results.add (new CollageCell(motd120, null, null, null));

				ArrayList motd121 = new ArrayList();

				motd121.add(new EdgePoint(0, 0.5, 1, sqrt5/4));

				motd121.add(new EdgePoint(1, 0, -1, 1+sqrt5/4));

				motd121.add(new EdgePoint(1, 0.5, -1, -sqrt5/4));

				motd121.add(new EdgePoint(0, 1, 1, -(1+sqrt5/4)));

				results.add (new CollageCell(motd121, null, null, null));

				ArrayList motd122 = new ArrayList();

				motd122.add(EdgePoint.predefined(2));

				motd122.add(new EdgePoint(1, 0.5, -1, sqrt5/4));

				motd122.add(new EdgePoint(0, 1, 1+sqrt5/2, -1));

				results.add( new CollageCell(motd122, null, null, null));

				break;

			// Case 38 flipped left to right: the same offsets with the x ratios and x offset signs
			// mirrored.
			case 39:

				ArrayList motd123 = new ArrayList();

				motd123.add(EdgePoint.predefined(1));

				motd123.add(new EdgePoint(1, 0.5, -1, -sqrt5/4));

				motd123.add(new EdgePoint(0, 0, 1+sqrt5/2, 1));

				results.add (new CollageCell(motd123, null, null, null));

				ArrayList motd124 = new ArrayList();

				motd124.add(new EdgePoint(1, 0.5, -1, sqrt5/4));

				motd124.add(new EdgePoint(0, 0, 1, 1+sqrt5/4));

				motd124.add(new EdgePoint(0, 0.5, 1, -sqrt5/4));

				motd124.add(new EdgePoint(1, 1, -1, -(1+sqrt5/4)));

				results.add (new CollageCell(motd124, null, null, null));

				ArrayList motd125 = new ArrayList();

				motd125.add(EdgePoint.predefined(3));

				motd125.add(new EdgePoint(0, 0.5, 1, sqrt5/4));

				motd125.add(new EdgePoint(1, 1, -(1+sqrt5/2), -1));

				results.add( new CollageCell(motd125, null, null, null));

				break;

			// Case 38 with the axes swapped, so the slanted lines run from the top edge to the
			// bottom edge.
			case 40:

				ArrayList motd126 = new ArrayList();

				motd126.add(EdgePoint.predefined(0));

				motd126.add(new EdgePoint(0.5, 0, -sqrt5/4, 1));

				motd126.add(new EdgePoint(0, 1, 1, -(1+sqrt5/2)));

				results.add( new CollageCell(motd126, null, null, null));

				ArrayList motd127 = new ArrayList();

				motd127.add(new EdgePoint(0.5, 0, sqrt5/4, 1));

				motd127.add(new EdgePoint(0, 1, 1+sqrt5/4, -1));

				motd127.add(new EdgePoint(0.5, 1, -sqrt5/4, -1));

				motd127.add(new EdgePoint(1, 0, -(1+sqrt5/4), 1));

				results.add (new CollageCell(motd127, null, null, null));

				ArrayList motd128 = new ArrayList();

				motd128.add(EdgePoint.predefined(2));

				motd128.add(new EdgePoint(0.5, 1, sqrt5/4, -1));

				motd128.add(new EdgePoint(1, 0, -1, 1+sqrt5/2));

				results.add (new CollageCell(motd128, null, null, null));

				break;

			// Case 40's ratio points flipped top to bottom, with the y offset signs reversed to
			// match.
			case 41:

				ArrayList motd129 = new ArrayList();

				motd129.add(EdgePoint.predefined(3));

				motd129.add(new EdgePoint(0.5, 1, -sqrt5/4, -1));

				motd129.add(new EdgePoint(0, 0, 1, 1+sqrt5/2));

				results.add( new CollageCell(motd129, null, null, null));

				ArrayList motd130 = new ArrayList();

				motd130.add(new EdgePoint(0.5, 1, sqrt5/4, -1));

				motd130.add(new EdgePoint(0, 0, 1+sqrt5/4, 1));

				motd130.add(new EdgePoint(0.5, 0, -sqrt5/4, 1));

				motd130.add(new EdgePoint(1, 1, -(1+sqrt5/4), -1));

				results.add (new CollageCell(motd130, null, null, null));

				ArrayList motd131 = new ArrayList();

				motd131.add(EdgePoint.predefined(1));

				motd131.add(new EdgePoint(0.5, 0, sqrt5/4, 1));

				motd131.add(new EdgePoint(1, 1, -1, -(1+sqrt5/2)));

				results.add( new CollageCell(motd131, null, null, null));

				break;

			// The middle cell is the triangle (0, 0), (1, 0), (0.5, 1), whose offsets ±1.5590 and
			// −2.1180 pull its corners inward. The outer cells are the first cell of case 41 and
			// the last cell of case 40.
			case 42:

				ArrayList motd132 = new ArrayList();

				motd132.add(EdgePoint.predefined(3));

				motd132.add(new EdgePoint(0.5, 1, -sqrt5/4, -1));

				motd132.add(new EdgePoint(0, 0, 1, 1+sqrt5/2));

				results.add (new CollageCell(motd132, null, null, null));

				ArrayList motd133 = new ArrayList();

				motd133.add(new EdgePoint(0, 0, 1+sqrt5/4, 1));

				motd133.add(new EdgePoint(1, 0, -(1+sqrt5/4), 1));

				motd133.add(new EdgePoint(0.5, 1, 0, -(1+sqrt5/2)));

				results.add (new CollageCell(motd133, null, null, null));

				ArrayList motd134 = new ArrayList();

				motd134.add(EdgePoint.predefined(2));

				motd134.add(new EdgePoint(0.5, 1, sqrt5/4, -1));

				motd134.add(new EdgePoint(1, 0, -1, 1+sqrt5/2));

				results.add( new CollageCell(motd134, null, null, null));

				break;

			// A central hexagon between two corner triangles. At (0.5, 0) and (0, 0.5), the
			// hexagon uses (√2 − 1) / 2 ≈ 0.2071 where the corner triangle uses −(1 + √2) / 2 ≈
			// −1.2071 on the same axis.
			case 43:

				ArrayList motd135 = new ArrayList();

				motd135.add(EdgePoint.predefined(0));

				motd135.add(new EdgePoint(0.5, 0, -(1+sqrt2)/2, 1));

				motd135.add(new EdgePoint(0, 0.5, 1, -(1+sqrt2)/2));

				results.add (new CollageCell(motd135, null, null, null));

				ArrayList motd136 = new ArrayList();

				motd136.add(EdgePoint.predefined(1));

				motd136.add(new EdgePoint(0.5, 0, (sqrt2-1)/2, 1));

				motd136.add(new EdgePoint(0, 0.5, 1, (sqrt2-1)/2));

				motd136.add(EdgePoint.predefined(3));

				motd136.add(new EdgePoint(0.5, 1, -(sqrt2-1)/2, -1));

				motd136.add(new EdgePoint(1, 0.5, -1, -(sqrt2-1)/2));

				results.add (new CollageCell(motd136, null, null, null));

				ArrayList motd137 = new ArrayList();

				motd137.add(EdgePoint.predefined(2));

				motd137.add(new EdgePoint(0.5, 1, (1+sqrt2)/2, -1));

				motd137.add(new EdgePoint(1, 0.5, -1, (1+sqrt2)/2));

				results.add( new CollageCell(motd137, null, null, null));

				break;

			// Four cells meet at the centre (0.5, 0.5), each offsetting it half a border on both
			// axes with its own sign pair. Side points such as (0.75, 0) appear in two cells with
			// x offsets −0.5 and +0.5.
			case 44:

				ArrayList motd138 = new ArrayList();

				motd138.add(EdgePoint.predefined(0));

				motd138.add(new EdgePoint(0.75, 0, -0.5, 1));

				motd138.add(new EdgePoint(0.5, 0.5, -0.5, -0.5));

				motd138.add(new EdgePoint(0, 0.25, 1, -0.5));

				results.add( new CollageCell(motd138, null, null, null));

				ArrayList motd139 = new ArrayList();

				motd139.add(EdgePoint.predefined(1));

				motd139.add(new EdgePoint(1, 0.75, -1, -0.5));

				motd139.add(new EdgePoint(0.5, 0.5, 0.5, -0.5));

				motd139.add(new EdgePoint(0.75, 0, 0.5, 1));

				results.add( new CollageCell(motd139, null, null, null));

				ArrayList motd140 = new ArrayList();

				motd140.add(EdgePoint.predefined(2));

				motd140.add(new EdgePoint(0.25, 1, 0.5, -1));

				motd140.add(new EdgePoint(0.5, 0.5, 0.5, 0.5));

				motd140.add(new EdgePoint(1, 0.75, -1, 0.5));

				results.add( new CollageCell(motd140, null, null, null));

				ArrayList motd141 = new ArrayList();

				motd141.add(EdgePoint.predefined(3));

				motd141.add(new EdgePoint(0, 0.25, 1, 0.5));

				motd141.add(new EdgePoint(0.5, 0.5, -0.5, 0.5));

				motd141.add(new EdgePoint(0.25, 1, -0.5, -1));

				results.add( new CollageCell(motd141, null, null, null));

				break;

			// Case 44 with each side point moved to 0.25 where case 44 has 0.75, and the reverse.
			case 45:

				ArrayList motd142 = new ArrayList();

				motd142.add(EdgePoint.predefined(0));

				motd142.add(new EdgePoint(0.25, 0, -0.5, 1));

				motd142.add(new EdgePoint(0.5, 0.5, -0.5, -0.5));

				motd142.add(new EdgePoint(0, 0.75, 1, -0.5));

				results.add( new CollageCell(motd142, null, null, null));

				ArrayList motd143 = new ArrayList();

				motd143.add(EdgePoint.predefined(1));

				motd143.add(new EdgePoint(1, 0.25, -1, -0.5));

				motd143.add(new EdgePoint(0.5, 0.5, 0.5, -0.5));

				motd143.add(new EdgePoint(0.25, 0, 0.5, 1));

				results.add( new CollageCell(motd143, null, null, null));

				ArrayList motd144 = new ArrayList();

				motd144.add(EdgePoint.predefined(2));

				motd144.add(new EdgePoint(0.75, 1, 0.5, -1));

				motd144.add(new EdgePoint(0.5, 0.5, 0.5, 0.5));

				motd144.add(new EdgePoint(1, 0.25, -1, 0.5));

				results.add( new CollageCell(motd144, null, null, null));

				ArrayList motd145 = new ArrayList();

				motd145.add(EdgePoint.predefined(3));

				motd145.add(new EdgePoint(0, 0.75, 1, 0.5));

				motd145.add(new EdgePoint(0.5, 0.5, -0.5, 0.5));

				motd145.add(new EdgePoint(0.75, 1, -0.5, -1));

				results.add( new CollageCell(motd145, null, null, null));

				break;

			case 46:

				// The MaskPiece constructor is called directly with a centre and a size, so this
				// code sets no offsets. The four cells form a ring: each cell's overlay piece is
				// the next cell's mask piece, and the fourth cell's overlay is the first cell's
				// mask, the pieces being centred on (0.5, 0), (1, 0.5), (0.5, 1) and (0, 0.5) in
				// turn.
				ArrayList pieceInBoxes = new ArrayList();

				pieceInBoxes.add(new MaskPiece(R.drawable.mask_circle, 0.5f, 0f, 1f, 1f));

				ArrayList pieceOutBoxes = new ArrayList();

				pieceOutBoxes.add(new MaskPiece(R.drawable.mask_circle, 1f, 0.5f, 1f, 1f));

				results.add(new CollageCell(null, null, pieceInBoxes, pieceOutBoxes));

				// Reassigning new lists before each cell keeps any two cells from sharing a list
				// object.
				pieceInBoxes = new ArrayList();

				pieceInBoxes.add(new MaskPiece(R.drawable.mask_circle, 1f, 0.5f, 1f, 1f));

				pieceOutBoxes = new ArrayList();

				pieceOutBoxes.add(new MaskPiece(R.drawable.mask_circle, 0.5f, 1f, 1f, 1f));

				results.add(new CollageCell(null, null, pieceInBoxes, pieceOutBoxes));

				pieceInBoxes = new ArrayList();

				pieceInBoxes.add(new MaskPiece(R.drawable.mask_circle, 0.5f, 1f, 1f, 1f));

				pieceOutBoxes = new ArrayList();

				pieceOutBoxes.add(new MaskPiece(R.drawable.mask_circle, 0f, 0.5f, 1f, 1f));

				results.add(new CollageCell(null, null, pieceInBoxes, pieceOutBoxes));

				pieceInBoxes = new ArrayList();

				pieceInBoxes.add(new MaskPiece(R.drawable.mask_circle, 0f, 0.5f, 1f, 1f));

				pieceOutBoxes = new ArrayList();

				pieceOutBoxes.add(new MaskPiece(R.drawable.mask_circle, 0.5f, 0f, 1f, 1f));

				results.add(new CollageCell(null, null, pieceInBoxes, pieceOutBoxes));

				break;

			case 47:

				ArrayList motd168 = new ArrayList();

				// Four unit pieces centred on the frame corners, e.g. x −0.5 to 0.5 and y −0.5 to
				// 0.5 around (0, 0). The full-frame first cell erases all four, and each remaining
				// cell draws one.
				motd168.add(CollageCell.createMaskPiece(R.drawable.mask_circle,
						-0.5f, -0.5f, 0.5f, 0.5f));

				motd168.add(CollageCell.createMaskPiece(R.drawable.mask_circle,
						0.5f, -0.5f, 1.5f, 0.5f));

				motd168.add(CollageCell.createMaskPiece(R.drawable.mask_circle,
						0.5f, 0.5f, 1.5f, 1.5f));

				motd168.add(CollageCell.createMaskPiece(R.drawable.mask_circle,
						-0.5f, 0.5f, 0.5f, 1.5f));

				results.add (new CollageCell(CollageCell.createQuad(0, 0, 1, 1), null, null, motd168));

				ArrayList motd169 = new ArrayList();

				motd169.add(CollageCell.createMaskPiece(R.drawable.mask_circle,
						-0.5f, -0.5f, 0.5f, 0.5f));

				results.add (new CollageCell(null, null, motd169, null));

				ArrayList motd170 = new ArrayList();

				motd170.add(CollageCell.createMaskPiece(R.drawable.mask_circle,
						0.5f, -0.5f, 1.5f, 0.5f));

				results.add (new CollageCell(null, null, motd170, null));

				ArrayList motd171 = new ArrayList();

				motd171.add(CollageCell.createMaskPiece(R.drawable.mask_circle,
						0.5f, 0.5f, 1.5f, 1.5f));

				results.add (new CollageCell(null, null, motd171, null));

				ArrayList motd172 = new ArrayList();

				motd172.add(CollageCell.createMaskPiece(R.drawable.mask_circle,
						-0.5f, 0.5f, 0.5f, 1.5f));

				results.add (new CollageCell(null, null, motd172, null));

				break;

			case 48:
				// Heart

				ArrayList statueotl = new ArrayList();

				// These are declared in this case, so later cases can reuse the names, but Java
				// makes each of those cases assign them before reading. createMaskPiece over 0 to
				// 1 gives centre (0.5, 0.5), size 1 and offsets 1, 1, −1, −1.
				float pointSA1 = 0f;
				float pointSA2 = 0f;

				float pointSB1 = 1f;
				float pointSB2 = 1f;

				statueotl.add(CollageCell.createMaskPiece(R.drawable.mask_heart,
						pointSA1, pointSA2, pointSB1, pointSB2));

				results.add (new CollageCell(null, null, statueotl, null));

				break;

			case 49:
				// Heart

				ArrayList heartinside = new ArrayList();

				// The two pieces overlap between 0.39 and 0.61 on both axes, and neither erases
				// the other, so both cells draw there. This one gets centre (0.695, 0.695) and
				// size 0.61, with left and top offsets 0.5.
				pointSA1 = 0.39f;
				pointSA2 = 0.39f;

				pointSB1 = 1f;
				pointSB2 = 1f;

				heartinside.add (CollageCell.createMaskPiece(R.drawable.mask_heart,
						pointSA1, pointSA2, pointSB1, pointSB2));

				results.add (new CollageCell(null, null, heartinside, null));

				ArrayList heartoutside = new ArrayList();

				pointSA1 = 0f;
				pointSA2 = 0f;

				pointSB1 = 0.61f;
				pointSB2 = 0.61f;

				heartoutside.add (CollageCell.createMaskPiece(R.drawable.mask_heart,
						pointSA1, pointSA2, pointSB1, pointSB2));

				results.add (new CollageCell(null, null, heartoutside, null));

				break;

			case 50:
				// Star

				ArrayList starotl = new ArrayList();

				pointSA1 = 0f;
				pointSA2 = 0f;

				pointSB1 = 1f;
				pointSB2 = 1f;

				starotl.add (CollageCell.createMaskPiece(R.drawable.mask_star,
						pointSA1, pointSA2, pointSB1, pointSB2));

				results.add (new CollageCell(null, null, starotl, null));

				break;

			case 51:

				ArrayList cloudleft = new ArrayList();

				// Direct constructor with centre and size: this piece spans 0.3233333 ± 0.3233333,
				// about 0 to 0.6467, and the next spans 0.6766667 ± 0.3233333, about 0.3533 to 1,
				// both over the full height.
				cloudleft.add(new MaskPiece(R.drawable.mask_sp51_1, 0.3233333f, 0.5f,
						0.6466666f, 1f));

				results.add (new CollageCell(null, null, cloudleft, null));

				ArrayList cloudright = new ArrayList();

				cloudright.add(new MaskPiece(R.drawable.mask_sp51_2, 0.6766667f, 0.5f,
						0.6466666f, 1f));

				results.add (new CollageCell(null, null, cloudright, null));

				break;

			case 52:

				ArrayList motd173 = new ArrayList();

				// The ratios 0.3333333432674408, 0.20000000298023224 and 0.800000011920929 are
				// about 1/3, 0.2 and 0.8. The second cell is a pentagon through (1/3, 0.2), (0,
				// 0.25), (0, 0.75), (1/3, 0.8) and (0.75, 0.5), and the other four cells reuse its
				// points with other offsets.
				motd173.add(EdgePoint.predefined(0));

				motd173.add(new EdgePoint(0.5, 0, -0.5*sqrt2, 1));

				motd173.add(new EdgePoint(0.3333333432674408, 0.20000000298023224, -0.5, -0.5));

				motd173.add(new EdgePoint(0, 0.25, 1, -0.5));

				results.add (new CollageCell(motd173, null, null, null));

				ArrayList motd174 = new ArrayList();

				motd174.add(new EdgePoint(0.3333333432674408, 0.20000000298023224, -0.5, 0.5));

				motd174.add(new EdgePoint(0, 0.25, 1, 0.5));

				motd174.add(new EdgePoint(0, 0.75, 1, -0.5));

				motd174.add(new EdgePoint(0.3333333432674408, 0.800000011920929, -0.5, -0.5));

				motd174.add(new EdgePoint(0.75, 0.5, -0.5, 0));

				results.add (new CollageCell(motd174, null, null, null));

				ArrayList motd175 = new ArrayList();

				motd175.add(EdgePoint.predefined(3));

				motd175.add(new EdgePoint(0, 0.75, 1, 0.5));

				motd175.add(new EdgePoint(0.3333333432674408, 0.800000011920929, -0.5, 0.5));

				motd175.add(new EdgePoint(0.5, 1, -0.5*sqrt2, -1));

				results.add (new CollageCell(motd175, null, null, null));

				ArrayList motd176 = new ArrayList();

				motd176.add(EdgePoint.predefined(1));

				motd176.add(new EdgePoint(0.5, 0, 0.5, 1));

				motd176.add(new EdgePoint(0.3333333432674408, 0.20000000298023224, 0.5, 0));

				motd176.add(new EdgePoint(0.75, 0.5, 0.5, -0.5));

				motd176.add(EdgePoint.predefined(18));

				results.add (new CollageCell(motd176, null, null, null));

				ArrayList motd177 = new ArrayList();

				motd177.add(EdgePoint.predefined(2));

				motd177.add(new EdgePoint(0.5, 1, 0.5, -1));

				motd177.add(new EdgePoint(0.3333333432674408, 0.800000011920929, 0.5, 0));

				motd177.add(new EdgePoint(0.75, 0.5, 0.5, 0.5));

				motd177.add(EdgePoint.predefined(19));

				results.add (new CollageCell(motd177, null, null, null));

				break;

			case 53:

				// A central quadrilateral (0.35, 0.25), (0.75, 0.35), (0.65, 0.75), (0.25, 0.65)
				// has all offsets 0, so its corners land exactly on those fractions. Four
				// triangles each join one frame side to one of those corners, where their offsets
				// point away from the quadrilateral.
				ArrayList motd178 = new ArrayList();

				motd178.add(new EdgePoint(0,0,2,1));

				motd178.add(new EdgePoint(1,0,-2,1));

				motd178.add(new EdgePoint(0.75,0.35,0,-1));

				results.add (new CollageCell(motd178, null, null, null));

				ArrayList motd179 = new ArrayList();

				motd179.add(new EdgePoint(1,0,-1,2));

				motd179.add(new EdgePoint(1,1,-1,-2));

				motd179.add(new EdgePoint(0.65,0.75,1,0));

				results.add (new CollageCell(motd179, null, null, null));

				ArrayList motd180 = new ArrayList();

				motd180.add(new EdgePoint(1,1,-2,-1));

				motd180.add(new EdgePoint(0,1,2,-1));

				motd180.add(new EdgePoint(0.25,0.65,0,1));

				results.add (new CollageCell(motd180, null, null, null));

				ArrayList motd181 = new ArrayList();

				motd181.add(new EdgePoint(0,0,1,2));

				motd181.add(new EdgePoint(0,1,1,-2));

				motd181.add(new EdgePoint(0.35,0.25, -1, 0));

				results.add (new CollageCell(motd181, null, null, null));

				ArrayList motd182 = new ArrayList();

				motd182.add(new EdgePoint(0.35,0.25,0,0));

				motd182.add(new EdgePoint(0.75,0.35,0,0));

				motd182.add(new EdgePoint(0.65,0.75,0,0));

				motd182.add(new EdgePoint(0.25,0.65,0,0));

				results.add (new CollageCell(motd182, null, null, null));

				break;

			case 54:

				// A central hexagon through (0.5, 0.2), (1, 1/3), (1, 2/3), (0.5, 0.8), (0, 2/3)
				// and (0, 1/3), and four cells that share its points with the opposite vertical
				// offset. For example, (0, 1/3) has offsets (1, −0.5) in the first cell and (1,
				// 0.5) in the hexagon.
				ArrayList motd183 = new ArrayList();

				motd183.add(EdgePoint.predefined(0));

				motd183.add(EdgePoint.predefined(16));

				motd183.add(new EdgePoint(0.5, 0.2f, -0.5, -0.5));

				motd183.add(new EdgePoint(0.0, 1f/3f, 1, -0.5));

				results.add (new CollageCell(motd183, null, null, null));

				ArrayList motd184 = new ArrayList();

				motd184.add(EdgePoint.predefined(1));

				motd184.add(EdgePoint.predefined(17));

				motd184.add(new EdgePoint(0.5, 0.2f, 0.5, -0.5));

				motd184.add(new EdgePoint(1, 1f/3f, -1, -0.5));

				results.add (new CollageCell(motd184, null, null, null));

				ArrayList motd185 = new ArrayList();

				motd185.add(EdgePoint.predefined(2));

				motd185.add(EdgePoint.predefined(20));

				motd185.add(new EdgePoint(0.5, 0.8f, 0.5, 0.5));

				motd185.add(new EdgePoint(1, 2f/3f, -1, 0.5));

				results.add (new CollageCell(motd185, null, null, null));

				ArrayList motd186 = new ArrayList();

				motd186.add(EdgePoint.predefined(3));

				motd186.add(EdgePoint.predefined(21));

				motd186.add(new EdgePoint(0.5, 0.8f, -0.5, 0.5));

				motd186.add(new EdgePoint(0, 2f/3f, 1, 0.5));

				results.add (new CollageCell(motd186, null, null, null));

				ArrayList motd187 = new ArrayList();

				motd187.add(new EdgePoint(0.5, 0.2f, 0.0, 0.5));

				motd187.add(new EdgePoint(1, 1f/3f, -1, 0.5));

				motd187.add(new EdgePoint(1, 2f/3f, -1, -0.5));

				motd187.add(new EdgePoint(0.5, 0.8f, 0, -0.5));

				motd187.add(new EdgePoint(0, 2f/3f, 1, -0.5));

				motd187.add(new EdgePoint(0, 1f/3f, 1, 0.5));

				results.add (new CollageCell(motd187, null, null, null));

				break;

			case 55:

				ArrayList motd188 = new ArrayList();

				// Nine-argument constructor: the pieces are centred on the corners (0, 0) and (1,
				// 1), each 1.8 / √2 ≈ 1.2728 wide and high, with the four trailing arguments
				// passed as 0.
				motd188.add(new MaskPiece (R.drawable.mask_circle, 0, 0, 1.8f/sqrt2, 1.8f/sqrt2, 0f, 0f, 0f, 0f));

				results.add (new CollageCell(null, null, motd188, null));

				ArrayList motd189 = new ArrayList();

				motd189.add(new MaskPiece (R.drawable.mask_circle, 1, 1, 1.8f/sqrt2, 1.8f/sqrt2, 0f, 0f, 0f, 0f));

				results.add (new CollageCell(null, null, motd189, null));

				break;

			case 56:

				ArrayList motd190 = new ArrayList();

				// Four mask-only cells whose boxes overlap between x 0.5 and 0.66 in the top half
				// and between x 0.34 and 0.5 in the bottom half.
				motd190.add(CollageCell.createMaskPiece(R.drawable.mask_sp56_1,
						0, 0, 0.66f, 0.5f));

				results.add (new CollageCell(null, null, motd190, null));

				ArrayList motd191 = new ArrayList();

				motd191.add(CollageCell.createMaskPiece(R.drawable.mask_sp56_2,
						0.5f, 0, 1, 0.5f));

				results.add (new CollageCell(null, null, motd191, null));

				ArrayList motd192 = new ArrayList();

				motd192.add(CollageCell.createMaskPiece(R.drawable.mask_sp56_3,
						0, 0.5f, 0.5f, 1));

				results.add (new CollageCell(null, null, motd192, null));

				ArrayList motd193 = new ArrayList();

				motd193.add(CollageCell.createMaskPiece(R.drawable.mask_sp56_4,
						0.34f, 0.5f, 1, 1));

				results.add (new CollageCell(null, null, motd193, null));

				break;

			case 57:

				ArrayList motd194 = new ArrayList();

				// Two mask resources cover the four quadrants, each resource used on one diagonal.
				motd194.add(CollageCell.createMaskPiece(R.drawable.mask_sp57_1,
						0f, 0f, 0.5f, 0.5f));

				results.add (new CollageCell(null, null, motd194, null));

				ArrayList motd195 = new ArrayList();

				motd195.add(CollageCell.createMaskPiece(R.drawable.mask_sp57_2,
						0.5f, 0f, 1f, 0.5f));

				results.add (new CollageCell(null, null, motd195, null));

				ArrayList motd196 = new ArrayList();

				motd196.add(CollageCell.createMaskPiece(R.drawable.mask_sp57_1,
						0.5f, 0.5f, 1f, 1f));

				results.add (new CollageCell(null, null, motd196, null));

				ArrayList motd197 = new ArrayList();

				motd197.add(CollageCell.createMaskPiece(R.drawable.mask_sp57_2,
						0f, 0.5f, 0.5f, 1f));

				results.add (new CollageCell(null, null, motd197, null));

				break;

			case 58:

				ArrayList circleInside = new ArrayList();

				// One cell made of a single piece covering the frame, with offsets 1, 1, −1, −1.
				circleInside.add(CollageCell.createMaskPiece(R.drawable.mask_circle,
						0, 0, 1f, 1f));

				results.add (new CollageCell(null, null, circleInside, null));

				break;
				
			case 59:

				ArrayList motd198 = new ArrayList();

				// Cases 59 to 61 are single polygons inside the frame, with offsets of 0 or ±1
				// pointing toward the interior. This one is the triangle (0.5, 0.1), (0.1, 0.9),
				// (0.9, 0.9); case 60 flips it top to bottom, and case 61 is a diamond.
				motd198.add(new EdgePoint (0.5f, 0.1f, 0, 1));
				motd198.add(new EdgePoint (0.1f, 0.9f, 1, -1));
				motd198.add(new EdgePoint (0.9f, 0.9f, -1, -1));

				results.add (new CollageCell(motd198, null, null, null));			

				break;
				
			case 60:

				ArrayList motd199 = new ArrayList();

				motd199.add(new EdgePoint (0.5f, 0.9f, 0, -1));
				motd199.add(new EdgePoint (0.1f, 0.1f, 1, 1));
				motd199.add(new EdgePoint (0.9f, 0.1f, -1, 1));

				results.add (new CollageCell(motd199, null, null, null));			

				break;
				
			case 61:

				ArrayList motd200 = new ArrayList();

				motd200.add(new EdgePoint (0.5f, 0.1f, 0, 1));
				motd200.add(new EdgePoint (0.9f, 0.5f, -1, 0));
				motd200.add(new EdgePoint (0.5f, 0.9f, 0, -1));
				motd200.add(new EdgePoint (0.1f, 0.5f, 1, 0));

				results.add (new CollageCell(motd200, null, null, null));			

				break;

			case 62:

				ArrayList motd201 = new ArrayList();

				// Six-argument constructor with the piece centred at (0.5, 0.5), 0.783 wide and
				// 0.9 high, and a trailing 0; case 63 swaps the two sizes.
				motd201.add(new MaskPiece (R.drawable.mask_hexagonal_1, 0.5f, 0.5f, 0.783f, 0.9f, 0));

				results.add (new CollageCell(null, null, motd201, null));			

				break;

			case 63:

				ArrayList motd202 = new ArrayList();

				motd202.add(new MaskPiece (R.drawable.mask_hexagonal_2, 0.5f, 0.5f, 0.9f, 0.783f, 0));

				results.add (new CollageCell(null, null, motd202, null));			

				break;

		}

		// A new list with new cells is built on every call, so the caller may edit the result
		// without affecting later calls.
		return results;
		
	}

	/**
	 * Converts a corner box in frame fractions to the centre-and-size form MaskPiece takes, then
	 * sets per-side offsets the way createQuad does, but as floats. Example: x 0.47 to 1 and y
	 * 0.75 to 1 give centre (0.735, 0.875), size 0.53 × 0.25, and offsets left 0.5, top 0.5, right
	 * −1, bottom −1.
	 */
	public static MaskPiece createMaskPiece(int maskResource, float minX, float minY, float maxX, float maxY)
	{
		MaskPiece m = new MaskPiece (maskResource, ((maxX + minX) / 2), ((maxY + minY) / 2), maxX - minX, maxY - minY);

		// Exact float comparisons: only a bound of exactly 0 or 1 counts as a frame edge, so
		// 0.0001 or 0.9999 still gets the half offset.
		m.leftOffset = minX == 0 ? 1 : .5f;

		m.topOffset = minY == 0 ? 1 : .5f;

		m.rightOffset = maxX == 1 ? -1 : -.5f;

		m.bottomOffset = maxY == 1 ? -1 : -.5f;

		return m;		
	}
	
	
	/**
	 * Same conversion as createMaskPiece, then stores the index on the piece; every call in
	 * createTemplate passes 0.
	 */
	public static MaskPiece createIndexedMaskPiece(int maskResource, float minX, float minY, float maxX, float maxY, int index)
	{
		MaskPiece m = new MaskPiece (maskResource, ((maxX + minX) / 2), ((maxY + minY) / 2), maxX - minX, maxY - minY);

		m.leftOffset = minX == 0 ? 1 : .5f;

		m.topOffset = minY == 0 ? 1 : .5f;

		m.rightOffset = maxX == 1 ? -1 : -.5f;

		m.bottomOffset = maxY == 1 ? -1 : -.5f;

		m.index = index;
		
		return m;		
	}
	
	/**
	 * Shared by all cells; hitTest replaces the bitmap and the canvas on each call, and nothing
	 * else in this class reads them.
	 */
	static Bitmap maskBitmap;
	
	static Canvas maskCanvas;
	
	/**
	 * hitTest sets this paint to white and antialiased on each call; drawShape changes its
	 * transfer mode during the call and then puts the old one back.
	 */
	static Paint maskPaint = new Paint();
	
	// Edges lying on the frame border get a full border offset, inner edges half of it.
	public static List createQuad(float minX, float minY, float maxX, float maxY){

		// Corners are added clockwise on screen, where y grows downward: (minX, minY), (maxX,
		// minY), (maxX, maxY), (minX, maxY). Example: createQuad(0, 0, 1, 0.5) gives offsets left
		// 1, top 1, right −1, bottom −0.5.
		List template = new ArrayList();

		double leftOffset, topOffset, rightOffset, bottomOffset;

		leftOffset = minX == 0 ? 1 : .5;

		topOffset = minY == 0 ? 1 : .5;

		template.add(new EdgePoint(minX, minY, leftOffset, topOffset));

		rightOffset = maxX == 1 ? -1 : -.5;

		template.add(new EdgePoint(maxX, minY, rightOffset, topOffset));

		bottomOffset = maxY == 1 ? -1 : -.5;

		template.add(new EdgePoint(maxX, maxY, rightOffset, bottomOffset));

		template.add(new EdgePoint(minX, maxY, leftOffset, bottomOffset));

		return template;

	}

	/**
	 * Draws the outline polygon filled with the caller's paint and the mask pieces, then erases
	 * the cutout polygon and the overlay pieces from it. The order matters: drawing the cutout
	 * first would erase nothing, and the outline would then cover the hole. Points are mapped as ratio times the side length plus offset
	 * times the border width, so the same template fits any rectangle size.
	 */
	public void drawShape(Canvas canvas, RectF r, Paint p)
	{
		
		// Scaled by the longer side so the border has the same pixel thickness on both axes; with
		// a 200 × 200 rect and CollageHelper.borderWidth 0.01, it is 2 pixels.
		float borderWidth = CollageHelper.borderWidth * Math.max(r.width(), r.height());

		// A null or empty outline draws nothing here; such a cell shows only its mask pieces.
		if (this.outlinePoints != null && this.outlinePoints.size() > 0)
		{
			Path path = new Path();

			// Only r's width and height are used, never its left or top, so shapes start from the
			// canvas origin, and a caller needing them elsewhere has to translate the canvas
			// first. With a 2-pixel border on 200 × 200, the point (0.5, 0.5, −0.5, −0.2071) maps
			// to (99, about 99.59).
			path.moveTo((float) ((r.width() * ((EdgePoint) this.outlinePoints.get(0)).ratioX) + (((EdgePoint) this.outlinePoints.get(0)).offsetX * borderWidth)), (float) ((r.height() * ((EdgePoint) this.outlinePoints.get(0)).ratioY) + (((EdgePoint) this.outlinePoints.get(0)).offsetY * borderWidth)));

			for (int i = 1; i < this.outlinePoints.size(); i++)
			{

				float x =  (float) ((r.width() * ((EdgePoint) this.outlinePoints.get(i)).ratioX) + (((EdgePoint) this.outlinePoints.get(i)).offsetX * borderWidth));
				float y =  (float) ((r.height() * ((EdgePoint) this.outlinePoints.get(i)).ratioY) + (((EdgePoint) this.outlinePoints.get(i)).offsetY * borderWidth));
				
				path.lineTo(x, y);

			}

			// The explicit line back to the first point closes the polygon; a list with a single
			// point gives a path with no area.
			path.lineTo((float) ((r.width() * ((EdgePoint) this.outlinePoints.get(0)).ratioX) + (((EdgePoint) this.outlinePoints.get(0)).offsetX * borderWidth)), (float) ((r.height() * ((EdgePoint) this.outlinePoints.get(0)).ratioY) + (((EdgePoint) this.outlinePoints.get(0)).offsetY * borderWidth)));

			// Whether the polygon is filled or stroked depends on p's style, which this method
			// does not set.
			canvas.drawPath(path, p);			

		}

		// Each mask piece's image is drawn into its box with the caller's paint.
		if (maskPieces != null && maskPieces.size() > 0)
		{	
			for (int i = 0; i < maskPieces.size(); i++)
				canvas.drawBitmap(((MaskPiece) maskPieces.get(i)).getMask(), null, ((MaskPiece) maskPieces.get(i)).getRect(r.width(), r.height(), borderWidth), p);
		}
		
		// Saved so that the caller's paint leaves this method with its original transfer mode,
		// even though both erase passes use it.
		Xfermode prev = p.getXfermode();

		// the cutout outline is erased from what has been drawn
		p.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_OUT));
			
		if (cutoutPoints != null && cutoutPoints.size() > 0)
		{

			Path path = new Path();

			// Offsets are multiplied by −borderWidth, the reverse of the outline. With a 2-pixel
			// border, the central box's top-left corner (0.25, 0.25, +0.5, +0.5) is at 49 as a
			// cutout but at 51 as an outline, so the inner cell sits a full border inside the
			// hole.
			path.moveTo( (float) ((r.width() * ((EdgePoint) cutoutPoints.get(0)).ratioX) + (((EdgePoint) cutoutPoints.get(0)).offsetX * -borderWidth)), (float) ((r.height() * ((EdgePoint) cutoutPoints.get(0)).ratioY) + (((EdgePoint) cutoutPoints.get(0)).offsetY * -borderWidth)));

			for (int i = 1; i < cutoutPoints.size(); i++)
			{

				float x =  (float) ((r.width() * ((EdgePoint) cutoutPoints.get(i)).ratioX) + (((EdgePoint) cutoutPoints.get(i)).offsetX * -borderWidth));
				float y =  (float) ((r.height() * ((EdgePoint) cutoutPoints.get(i)).ratioY) + (((EdgePoint) cutoutPoints.get(i)).offsetY * -borderWidth));
				
				path.lineTo(x, y);
				
			}

			path.lineTo((float) ((r.width() * ((EdgePoint) cutoutPoints.get(0)).ratioX) + (((EdgePoint) cutoutPoints.get(0)).offsetX * -borderWidth)), (float) ((r.height() * ((EdgePoint) cutoutPoints.get(0)).ratioY) + (((EdgePoint) cutoutPoints.get(0)).offsetY * -borderWidth)));
		
			// Under DST_OUT only the source alpha matters: where the path covers, destination
			// pixels lose alpha in proportion, and the paint's colour is not drawn.
			canvas.drawPath(path, p);
			
		}
		
		
		// Overlay pieces are erased like the cutout, their boxes grown by the negated border.
		if (overlayPieces != null && overlayPieces.size() > 0)
		{	
			for (int i = 0; i < overlayPieces.size(); i++)
				canvas.drawBitmap(((MaskPiece) overlayPieces.get(i)).getMask(), null, ((MaskPiece) overlayPieces.get(i)).getRect(r.width(), r.height(), -borderWidth), p);
		}
		
		// Restoring matters because the paint is reused: hitTest passes its shared maskPaint,
		// which would otherwise still erase on its next use.
		p.setXfermode(prev);
		
	}
	
	/**
	 * Recomputes only when the border width, CollageHelper.collageWidth or
	 * CollageHelper.collageHeight changed since the last call. It always returns the same
	 * RectF instance, so a caller that modifies it changes the cached value too.
	 */
	public RectF getBounds()
	{
			
		// Exact comparisons of the float border width and the int sizes. Any change, however
		// small, triggers a recompute, while edits to this cell's public lists do not.
		if (CollageHelper.borderWidth != cachedScale || cachedWidth != CollageHelper.collageWidth || cachedHeight != CollageHelper.collageHeight)
		{
			
			cachedScale = CollageHelper.borderWidth;
			
			cachedWidth = CollageHelper.collageWidth;
			
			cachedHeight = CollageHelper.collageHeight;
			
			// Starting left at collageWidth, top at collageHeight, and right and bottom at 0 lets
			// the first point inside the frame replace all four. A cell with neither outline
			// points nor mask pieces keeps these values through the clamp, so it returns left =
			// collageWidth and right = 0, a negative width.
			bounds.left = CollageHelper.collageWidth;
			bounds.right = 0; 
			bounds.top = CollageHelper.collageHeight;
			bounds.bottom = 0;
		
			// Same border formula as drawShape with the collage size as the rect, so these bounds
			// match what drawShape draws on a full-collage rect.
			float borderWidth = CollageHelper.borderWidth * Math.max(CollageHelper.collageWidth, CollageHelper.collageHeight);
		
			if (outlinePoints != null && outlinePoints.size() > 0)
			{
				for (int i = 0; i < outlinePoints.size(); i++)
				{
					EdgePoint e = (EdgePoint) outlinePoints.get(i);
					// Example: a 1000 × 800 collage with border 0.01 gives 10 pixels; a cell from
					// createQuad(0, 0, 0.5, 1) yields points from (10, 10) to (495, 790), which
					// become its bounds.
					float x = (float) (CollageHelper.collageWidth * e.ratioX + e.offsetX * borderWidth);
					float y = (float) (CollageHelper.collageHeight * e.ratioY + e.offsetY * borderWidth);
					bounds.set(Math.min(bounds.left, x), Math.min(bounds.top, y), Math.max(bounds.right, x), Math.max(bounds.bottom, y));
				}
			}
	
			if (maskPieces != null && maskPieces.size() > 0)
			{
				for (int i = 0; i < maskPieces.size(); i++)
				{
					// Mask pieces use getRect with the positive border, as drawShape does for
					// them. Overlay pieces and the cutout are left out, so the bounds can include
					// areas that drawShape erases.
					RectF m = ((MaskPiece) maskPieces.get(i)).getRect(CollageHelper.collageWidth, CollageHelper.collageHeight, borderWidth);
					bounds.set(Math.min(bounds.left, m.left), Math.min(bounds.top, m.top), Math.max(bounds.right, m.right), Math.max(bounds.bottom, m.bottom));
				}
			}
			
			// The result is clamped so that left and top are not negative, right is at most
			// collageWidth and bottom is at most collageHeight.
			bounds.left = Math.max(0, bounds.left);
			
			bounds.top = Math.max(0, bounds.top);
			
			bounds.right = Math.min(CollageHelper.collageWidth, bounds.right);
			
			bounds.bottom = Math.min(CollageHelper.collageHeight, bounds.bottom);
			
		}
		
		return bounds;
						
	}
	
	// Draws the cell into a 200x200 mask and checks whether the scaled point hits a drawn pixel.
	public boolean hitTest(Point point)
	{
		
		// The point is taken in the same coordinate space that getBounds clamps to, with
		// collageWidth as the horizontal extent and collageHeight as the vertical one. It is
		// scaled into the 200 × 200 mask; with collageWidth 800, x = 400 maps to cx = 100.
		boolean result = false;
		
		try
		{			
		
			// A fresh 200 × 200 ARGB bitmap on every call, so one hit test costs an allocation
			// plus a full drawShape of the cell.
			maskBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		
			maskCanvas = new Canvas(maskBitmap);
		
			maskPaint.setAntiAlias(true);
			
			// Fills with transparent black, so any pixel later found non-zero was drawn by this
			// cell.
			maskCanvas.drawARGB(0, 0, 0, 0);
		
			maskPaint.setColor(Color.WHITE);
		
			// The outline and mask pieces take part in the test, less the cutout and overlay
			// pieces, as drawShape draws them. A cell with neither outline points nor mask pieces
			// always tests false, and a point inside its cutout or an overlay piece tests false.
			drawShape(maskCanvas, new RectF(0,0,200,200), maskPaint);
		
			// Integer truncation. With collageHeight 600, y = 599 gives 599 × 200 / 600 ≈ 199.67,
			// then 199, while y equal to collageHeight gives 200 and fails the range check below.
			int cx = (int) (point.x * (200f / CollageHelper.collageWidth));
		
			int cy = (int) (point.y * (200f / CollageHelper.collageHeight));
		
			// Only the upper bounds are checked. A negative cx or cy reaches getPixel, which
			// throws IllegalArgumentException, and the catch below then leaves the result false.
			if (cx < maskBitmap.getWidth() && cy < maskBitmap.getHeight())
			{
			
				// Any non-zero ARGB value counts, so partly transparent antialiased edge pixels
				// and pixels only partly erased by DST_OUT still register as hits.
				if (maskBitmap.getPixel(cx, cy) != 0)
				{
				
					result = true;
				
				}
			
			}
		
		}
		catch (Exception ex)
		{
			
			// Any Exception, such as getPixel's out-of-range error, is printed and reported to the
			// caller as a miss.
			ex.printStackTrace();
			
		}
		
		return result;
		
	}


}
