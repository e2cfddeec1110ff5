/*
 * Builds shared text and line paints from the current theme and measures text for drawing
 * formulas. The constructor fills the static fields, so it must run before any static method,
 * since each uses textPaint or strokePaint, which it creates. The measuring methods set
 * textPaint's size as they go and leave it there, so a later draw uses the last measured size
 * unless SetFontSize resets it. They also overwrite the shared metrics.
 */
package com.GalriMex.fraccalc_free.FracNum;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;

import com.GalriMex.fraccalc_free.Formula.Cnt;
import com.GalriMex.fraccalc_free.R;

public class MathCore {
	public static Paint textPaint, strokePaint, strokeBrackets, strokeRed;
	public static Paint.FontMetrics metrics;
	public static int iFontSize, iFontClrWhite, iFontClrBlack;


	//Определение параметров
	public MathCore(Context context)
	{
		//Извлечение величины текста и цвета
		TypedValue tv = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.textAppearanceLarge, tv, true);
		TextAppearanceSpan TAS = new TextAppearanceSpan(context, tv.resourceId);

		final ColorStateList cslText = TAS.getTextColor();
		final int[] activeState = {android.R.attr.state_enabled};
		// The light color is the enabled-state color of the theme's large text appearance, or
		// white if none is given.
		iFontClrWhite = cslText.getColorForState(activeState, Color.WHITE);
		iFontSize = TAS.getTextSize();
		
		//Определение черного цвета текста
		context.getTheme().resolveAttribute(android.R.attr.textAppearanceLargeInverse, tv, true);
		TAS = new TextAppearanceSpan(context, tv.resourceId);
		TAS.getTextColor();
		activeState[0] = android.R.attr.state_enabled;
		// The dark color is read from the app's color resource.
		iFontClrBlack = context.getResources().getColor(R.color.color_formula);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		textPaint.setTextSize(iFontSize);
		textPaint.setColor(iFontClrWhite);
		metrics = textPaint.getFontMetrics();

		strokePaint = new Paint();
		strokePaint.setColor(iFontClrWhite);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(1.0f);


		strokeBrackets = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokeBrackets.setColor(iFontClrWhite);
		strokeBrackets.setStyle(Paint.Style.STROKE);
		//Толщина линии скобок зависит от размера шрифта
		strokeBrackets.setStrokeWidth(iFontSize*Cnt.wLineBracket);

		strokeRed = new Paint();
		strokeRed.setColor(Color.RED);
		strokeRed.setStyle(Paint.Style.STROKE);
		strokeRed.setStrokeWidth(1.0f);
	}
	
	public static int GetTextW(String strText, int FontSize)
	{
		textPaint.setTextSize(FontSize); 
		return (int)textPaint.measureText(strText); 
	}

	public static int GetFontH(int FontSize)
	{
		textPaint.setTextSize(FontSize);
		metrics = textPaint.getFontMetrics();
		return Math.round(metrics.descent - metrics.ascent);
	}
	
	//Базовая линия текста, центрированного по CenterLine
	public static int GetFontBaseLine(int CenterLine, int FontSize)
	{
		textPaint.setTextSize(FontSize);
		metrics = textPaint.getFontMetrics();
		// Places the baseline below the center by half the font height minus the descent. With
		// ascent -30 and descent 10 it is CenterLine + 10, so the text spans from CenterLine - 20
		// to CenterLine + 20.
		return (int)(CenterLine+((metrics.descent - metrics.ascent)/2.0f)-metrics.descent);
	}

	public static void SetLineW(float LineW)
	{
		strokePaint.setStrokeWidth(LineW);
	}

	
	public static void SetFontSize(int FontSize)
	{
		textPaint.setTextSize(FontSize);
	}

	public static void ChangeColor(Boolean bClrWhite)
	{
		// Switches the text, line and bracket paints together; strokeRed keeps its color.
		if(bClrWhite)
		{
			textPaint.setColor(iFontClrWhite);
			strokePaint.setColor(iFontClrWhite);
			strokeBrackets.setColor(iFontClrWhite);
		}
		else
		{
			textPaint.setColor(iFontClrBlack);
			strokePaint.setColor(iFontClrBlack);
			strokeBrackets.setColor(iFontClrBlack);
		}
	}
}
