/*
 * Renders a fraction as a bitmap and shows it as the image of an image button. The CreateImg
 * overloads form a chain: a FracNum becomes a StrFracNum, that becomes an MTex, and the MTex is
 * measured at MathCore.iFontSize, drawn into a new bitmap and set as the button image. Once a
 * bitmap exists, onMeasure sizes the button from it instead of using the default measuring.
 */
package com.GalriMex.fraccalc_free.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;

import com.GalriMex.fraccalc_free.Formula.MTex;
import com.GalriMex.fraccalc_free.Formula.Size;
import com.GalriMex.fraccalc_free.FracNum.FracNum;
import com.GalriMex.fraccalc_free.FracNum.MathCore;
import com.GalriMex.fraccalc_free.FracNum.StrFracNum;

public class FracButton extends ImageButton {	
	
	/**
	 * Null until the first CreateImg call; onMeasure picks its branch on whether this is set.
	 */
	private Bitmap bm;
	private Canvas FracCanvas;
	//Переменные для вывода дроби в виде красивой картинки
	public String strFullPart;
	public String strNum;
	public String strDenom;

	private MTex mTex;
	private int BaseFontSize;

	public FracButton(Context context) {
		super(context);
		Init("?", "?", "?");
	}

	public FracButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init("?", "?", "?");
	}

	public FracButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Init("?", "?", "?");
	}

//--------------------------------------------------------------------------------------------------------------------------
	//Инициализация всякого
	public void Init(String _strFullPart, String _strNum, String _strDenom)
	{
		// Every constructor stores "?" in all three parts.
		this.strFullPart = _strFullPart;
		this.strNum = _strNum;
		this.strDenom = _strDenom;
	}
	
//--------------------------------------------------------------------------------------------------------------------------
	public void CreateImg(FracNum fracNum) {
		StrFracNum strFracNum = fracNum.toStrFracNum(false);
		
		CreateImg(strFracNum);
	}
	
	public void CreateImg(StrFracNum strFracNum)
	{
		//создание бмп
		MTex mTex = MTex.fromStrFracNum(strFracNum);
		CreateImg(mTex);
	}
	
	public void CreateImg(MTex mTex)
	{
		Size mTexSize = mTex.getSize(MathCore.iFontSize);		
		// The bitmap is exactly the formula's measured size, so a zero width or height from
		// getSize makes createBitmap throw.
		bm = Bitmap.createBitmap(mTexSize.Width, mTexSize.Height, Bitmap.Config.ARGB_8888);
		FracCanvas = new Canvas(bm);
		// MathCore's colour mode is shared with ImgMath, which passes false, so it is set again
		// right before each draw.
		MathCore.ChangeColor(true);
		mTex.Draw(FracCanvas, 0);
		setImageBitmap(bm);
	}

//--------------------------------------------------------------------------------------------------------------------------
	//Переопределяем размеры кнопки
    @Override
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
		
		if (bm != null)
		{
			// Requires the button to be attached to a parent that is a View; that parent's
			// measured height becomes the minimum button height.
			int HParent = ((View)this.getParent()).getMeasuredHeight();
			
			final DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
			// Adds 17 scaled pixels of margin, e.g. 34 px when scaledDensity is 2.0.
			int size =  (int) (17 * dm.scaledDensity);
			int MeasureW = bm.getWidth()+size;
			int MeasureH = bm.getHeight()+size;

			// Example: a 60x40 bitmap plus 34 gives 94x74; a parent 100 high raises the height to
			// 100, then the width is raised to 100 too.
			if (MeasureH < HParent)
				MeasureH = HParent;
			
			// The width never drops below the height, so narrow fractions still get a square
			// button.
			if (MeasureW < MeasureH) MeasureW = MeasureH;
		
			// The incoming measure specs are ignored in this branch.
			this.setMeasuredDimension(MeasureW, MeasureH);
		}
		else
			super.onMeasure(wMeasureSpec, hMeasureSpec);
	}
}
