/*
 * Layout proportions, mostly multiplied by a font size in MTex to turn them into pixel paddings,
 * stroke widths, symbol lengths and bracket widths.
 */
package com.GalriMex.fraccalc_free.Formula;

public class Cnt {
	public static final float vPadd = 0;
	public static final float hPadd = 0.1f;
	public static final float RDot = 0.1f;
	public static final float GapLine = 0.5f;
	public static final float MinusLen = 0.6f;
	public static final float wLine = 0.05f;
	public static final float wLineBracket = 0.09f;
	public static final float wBracket = 0.2f;
	public static final float hFont = 1.1640625f;
	public static final float hVincRise = 0.2f;
	
}
