/*
 * Draws one MTex formula at its natural size. The formula and base font size come through the
 * four-argument constructor. The other constructors leave BaseFontSize at 0 and, through Init,
 * fall back to a one-line formula showing "0". onMeasure sets the view to exactly the formula's
 * measured size and ignores the parent's measure specs. onDraw paints the formula at offset 0
 * after setting MathCore's colour mode with false, the opposite of FracButton.
 */
package com.GalriMex.fraccalc_free.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.GalriMex.fraccalc_free.Formula.MTex;
import com.GalriMex.fraccalc_free.Formula.Size;
import com.GalriMex.fraccalc_free.FracNum.FracDim;
import com.GalriMex.fraccalc_free.FracNum.MathCore;

//Еще непосредственно рисуемое мат. выражение (заунутую шайтан-машину)
public class ImgMath extends View {

	//Размеры вывода 
	private FracDim fracDim;

	private MTex mTex;
	private int BaseFontSize;
	
	//------------------------------------------------------------------------------------------------------------------------
	public ImgMath(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Init();
	}

	public ImgMath(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}

	public ImgMath(Context context) {
		super(context);
		Init();
	}

	public ImgMath(Context context, MTex mTex, int BaseFontSize) {
		super(context);
		
		// Assigned before Init so its null check keeps the given formula instead of replacing it.
		this.mTex = mTex;
		this.BaseFontSize = BaseFontSize;
		Init();
	}

	//------------------------------------------------------------------------------------------------------------------------
	public void Init()
	{
		fracDim = new FracDim();

		//Выражение по умолчанию, если не задано
		if (mTex == null)
			mTex = new MTex(MTex.FT_LINE, "0", null);
	}

	//------------------------------------------------------------------------------------------------------------------------
	//Переопределенная функция onMeasure
	@Override
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {

		// Measured at BaseFontSize, which is 0 unless the four-argument constructor set it.
		Size mTexSize = mTex.getSize(BaseFontSize);
		this.setMeasuredDimension(mTexSize.Width, mTexSize.Height);	
	}

	//------------------------------------------------------------------------------------------------------------------------
	//Переопределяемая функция отрисовки
	@Override
	protected void onDraw(Canvas canvas) {
	
		MathCore.ChangeColor(false);
		mTex.Draw(canvas, 0);
	}

}
