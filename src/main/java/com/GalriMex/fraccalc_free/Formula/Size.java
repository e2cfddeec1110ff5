/*
 * Holds a measured box in pixels: width, height, the y position of the baseline, and the font size
 * it was measured at.
 */
package com.GalriMex.fraccalc_free.Formula;

public class Size{
	public int Width, Height, BaseLine;
	public int FontSize;
	public Size(int Width, int Height,int BaseLine, int FontSize){
		this.Width=Width; this.Height=Height; this.BaseLine=BaseLine; this.FontSize=FontSize;
	}
	public Size(){
		this.Width=0; this.Height=0; this.BaseLine=0; this.FontSize=0;
	}
	/**
	 * Clone and Set copy all four fields, so a stored Size does not change when its source does.
	 */
	public Size Clone(){
		return new Size(this.Width, this.Height, this.BaseLine, this.FontSize);
	}
	public void Set(Size Size){
		Width=Size.Width; Height=Size.Height; BaseLine = Size.BaseLine; FontSize=Size.FontSize;
	}
}
