/*
 * Builds a formula tree whose parts are strings, operator characters, lists of parts or nested
 * MTex nodes, made from text, integers or fraction values, and draws it on an Android Canvas.
 * Layout runs in two passes: getSize measures the tree recursively at a font size, filling size,
 * sizeMF1, sizeMF2 and the per-item width lists arrW1 and arrW2. Draw then walks the same tree and
 * places each part from those stored values, so the root needs a getSize call before Draw. While
 * drawing, a parent writes its baseline into each nested node's size so that a row shares one
 * vertical line.
 */
package com.GalriMex.fraccalc_free.Formula;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.GalriMex.fraccalc_free.FracNum.FracNum;
import com.GalriMex.fraccalc_free.FracNum.MathCore;
import com.GalriMex.fraccalc_free.FracNum.StrFracNum;

import java.util.ArrayList;

/**
 * A formula node; type picks how MF1 and MF2 are measured and drawn.
 */
@SuppressWarnings("unchecked")
public class MTex{
	public int DefFontSize = 14;
	public int type;
	/**
	 * Font size of the last measuring pass; 0 until the first getSize call.
	 */
	private int PreBaseFontSize = 0;

	public static final int FT_SQRT = 101;// 001 = SQRT
	public static final int FT_BRACKETS = 102;// 002 = ()
	public static final int FT_FRAC = 103;// 003 = Frac
	/**
	 * For FT_LINE the items are kept as an ArrayList in MF1.
	 */
	public static final int FT_LINE = 105;// Формула из элементов, горизонтально
	public static final int FT_EXP = 106;
	public static final int FT_OBJ = 107;// Одиночный объект

	private static final int  SMB_PLUS =  201;// +
	public static final int  SMB_MINUS =  202;// -
	private static final int  SMB_MUL  =  203;// *
	private static final int  SMB_EQ   =  204;// =

	/**
	 * Each part is a String, an operator Character, an ArrayList of such parts or a nested MTex;
	 * for FT_FRAC MF1 is the numerator and MF2 the denominator.
	 */
	public Object MF1 = null;
	public Object MF2 = null;

	/**
	 * Set by getSize and read by Draw; its BaseLine may be overwritten by a parent's DrawObj
	 * before drawing.
	 */
	public Size size=null;
	public Size sizeMF1=null;
	public Size sizeMF2=null;
	//Хранит ширины элементов MF1/MF2 (String, Character и MTex) для отрисовки в строку.
	private ArrayList<Integer> arrW1=null;
	private ArrayList<Integer> arrW2=null;

	/**
	 * String parts are split at operators; if the first splits into several items and there is no
	 * second part, the type becomes FT_LINE whatever was passed, e.g. (FT_OBJ, "1+2", null) gives
	 * MF1 = ["1", '+', "2"] as a line.
	 */
	public MTex(int type, Object MF1, Object MF2){
		this.type=type;
		if (MF1 instanceof String){
			this.MF1 = CreateMFfromString((String)MF1);
			if ((this.MF1 instanceof ArrayList) && (MF2 == null)){
				this.type = FT_LINE;}
		}else{
			this.MF1= MF1;
		}
		if (MF2 instanceof String){
			this.MF2 = CreateMFfromString((String)MF2);
		}else{
			this.MF2= MF2;
		}

	}
	public static MTex fromString(String str){
		return new MTex(FT_OBJ,str,null);
	}
	public static MTex fromInt(int num){
		return fromString(String.valueOf(num));
	}
	/**
	 * Flattens the number into al: a line adds each of its items, a single object adds its bare
	 * part, and any other node, such as a fraction, is added as an MTex.
	 */
	public static void FracNumToMTex_AddArr(ArrayList al,FracNum fn,boolean bForMul){
		MTex mtex = fromFracNum(fn, bForMul,false);
		switch (mtex.type){
			case FT_LINE:
				ArrayList alMF1 = (ArrayList)mtex.MF1;
				for (int i = 0; i < alMF1.size(); i++) {
					al.add(alMF1.get(i));
				}
				break;
			case FT_OBJ:
				al.add(mtex.MF1);
				break;
			default:
				al.add(mtex);
				break;
		}
	}
	public static MTex fromFracNum(FracNum fn, boolean bForMul){ return fromFracNum(fn,bForMul,false); }
	public static MTex fromFracNum(FracNum fn, boolean bForMul, boolean bAddPlus){
		StrFracNum Str = fn.toStrFracNum(bForMul,bAddPlus);
		return fromStrFracNum(Str);
	}
	/**
	 * The whole part is split at operators and the fraction follows it, e.g. whole "-2" over "1/3"
	 * gives ['-', "2", fraction], three items, so an FT_LINE; with no parts the result is "0", and
	 * a lone MTex item is returned as it is.
	 */
	public static MTex fromStrFracNum(StrFracNum Str){
		ArrayList al = new ArrayList();
		StrFracNum strFN = Str.Clone();
		if(strFN.FullPart.length()!=0){
			Object FP = CreateMFfromString(strFN.FullPart);
			// A split whole part replaces the empty list, so the fraction is appended after its
			// items.
			if(FP instanceof ArrayList){ al = (ArrayList)FP; }
			else{ al.add(FP); }
		}
		if (strFN.Numerator.length()!=0 || strFN.DeNominator.length()!=0)
		{ al.add(new MTex(FT_FRAC, strFN.Numerator, strFN.DeNominator)); }
		if (al.isEmpty()){ return new MTex(FT_OBJ,"0",null); }
		else if (al.size()==1){ return al.get(0) instanceof MTex ? (MTex)al.get(0) : new MTex(FT_OBJ,al.get(0),null);}
		else{ return new MTex(FT_LINE,al, null); }
	}

	/**
	 * Integers become an optional '-' Character and their absolute value as a String, e.g.
	 * SetNum(-5) stores ['-', "5"]; other objects are kept as they are, and a single item is
	 * stored bare instead of in a list.
	 */
	public void SetMF_FromArr(Boolean bMF1,Object... oArr){
		ArrayList al = new ArrayList();
		for (int i = 0; i < oArr.length; i++) {
			if(oArr[i] instanceof Integer){
				int iW = (Integer)oArr[i];
				if(iW<0) al.add('-');
				al.add(String.valueOf(Math.abs(iW)));
			}else{ al.add(oArr[i]);}
		}
		if(bMF1){
			if (al.size()==1){MF1=al.get(0);}else{MF1=al;}
		}else{
			if (al.size()==1){MF2=al.get(0);}else{MF2=al;}
		}
	}
	public void SetNum(Object... oArr){
		SetMF_FromArr(true,oArr);
	}
	public void SetDeNom(Object... oArr){
		SetMF_FromArr(false,oArr);
	}

	/**
	 * Splits at '-', '+', '=' and '*': operators become Character items and the text between them
	 * String items, with empty gaps skipped, so "12-3*4" gives ["12", '-', "3", '*', "4"]. One
	 * item is returned bare, and text with no items comes back as the string itself.
	 */
	public static Object CreateMFfromString(String MF){
		int IndxPreCh=-1;
		ArrayList list = new ArrayList();
		Object o = list;
		int i = 0;
		for (i = 0; i < MF.length(); i++){
			Character ch = MF.charAt(i);
			if(ch=='-' || ch=='+' || ch=='=' || ch=='*'){
				if (i-IndxPreCh>1){ list.add(MF.substring(IndxPreCh + 1, i)); }
				list.add(ch);
				IndxPreCh=i;
			}
		}
		// After the loop i equals the length, so this adds the text after the last operator.
		if (i - IndxPreCh>1){list.add(MF.substring(IndxPreCh+1,i));}
		if(list.size()>0){
			if(list.size()==1){	o=list.get(0); }
		}else{ o=MF; }
		return o;
	}
	/**
	 * Appends the split result flat to al, so operators stay separate list items.
	 */
	public static void CreateMF_AddToArr(String strMF, ArrayList al){
		Object RetMF;
		RetMF = CreateMFfromString(strMF);
		if (RetMF instanceof ArrayList) {
			al.addAll((ArrayList)RetMF);}
		else { al.add(RetMF); }
	}
	public static void CreateMF_AddToArr(int iMF, ArrayList al){
		CreateMF_AddToArr(String.valueOf(iMF),al);
	}
	/**
	 * Measures this node at FontSize and returns size. A call with the same font size as the
	 * previous one returns the stored size without measuring again, so parts changed since then
	 * are not remeasured at that size.
	 */
	public Size getSize(int FontSize) {
		if(this.size==null){size=new Size();}
		if((MF1 instanceof ArrayList) && sizeMF1==null){
			arrW1=new ArrayList<Integer>();
		}
		if((MF2 instanceof ArrayList) && sizeMF2==null){
			arrW2=new ArrayList<Integer>();
		}
		if(FontSize==PreBaseFontSize){return size;}
		else {
			PreBaseFontSize = FontSize;
			size.FontSize = FontSize;
			switch (type) {
				case FT_LINE:
					if((MF1 instanceof ArrayList) && ((ArrayList)MF1).size()!=0) {
						getSizeArr(size, (ArrayList<?>) MF1, arrW1);
					}else {
						size.Width=0; size.Height=0;
					}
					sizeMF1 = size.Clone();
					break;
				case FT_OBJ:
					getSizeObj(MF1,size,null);
					sizeMF1=size.Clone();
					break;
				case FT_FRAC:
					getSizeFrac(size);
					break;
				case FT_BRACKETS:
					getSizeObj(MF1,size,arrW1);
					sizeMF1=size.Clone();
					// Adds a bracket arc on each side, as wide as 0.2 of the content height, plus
					// stroke and padding; at font 20 with content 40 wide and 24 high this is 40 +
					// 9.6 + 7.6, cast to 57.
					size.Width=(int)(size.Width+(2*Cnt.wBracket*sizeMF1.Height+2*(Cnt.wLineBracket+Cnt.hPadd)*size.FontSize));
					break;
				default:break;
			}
			return size;
		}
	}
	/**
	 * Sizes are fractions of the font size; at 20 they come to '+' 16x16, '-' 16x1, '*' 8x4 and
	 * '=' 20x3, with the baseline at half the height so the symbol sits centred on it.
	 */
	private void getSizeSymbol(Size size, Character IDsymbol){
		switch (IDsymbol){
			case '+': size.Width=(int)(size.FontSize * 0.8f);
					size.Height=size.Width;
					break;
			case '-':
				size.Width=(int)(size.FontSize * 0.8f);
				size.Height=(int)(size.FontSize * Cnt.wLine);
				break;
			case '*':
				size.Width=(int)(size.FontSize * Cnt.RDot*4);
				size.Height=(int)(size.FontSize * Cnt.RDot*2);
				break;
			case '=':
				size.Width=(int)(size.FontSize * 1.0f);
				size.Height=(int)(size.FontSize * 0.15f);
				break;
			case '/':
				size.Width= MathCore.GetTextW("/",size.FontSize);
				size.Height= MathCore.GetFontH(size.FontSize);
				break;
			default:break;
		}
		size.BaseLine=size.Height/2;
	}
	/**
	 * Width is the sum of the item widths with a gap of 0.1 font size between items, the trailing
	 * gap being removed at the end; height and baseline are the largest over the items. At font 20
	 * items 10, 16 and 10 wide give 40. Each item width is appended to arrW in order, and DrawArr
	 * reads the widths back by index.
	 */
	private void getSizeArr(Size size, ArrayList<?> arrMF, ArrayList<Integer> arrW){
		Object objMF;
		Size sizeMF=new Size();
		sizeMF.FontSize=size.FontSize;
		//Cycle To Get Summ Width And Max Height
		for (int i=0; i < arrMF.size(); i++){
			objMF=arrMF.get(i);
			getSizeObj(objMF, sizeMF,arrW);
			size.Width = (int)(size.Width + sizeMF.Width + (size.FontSize*Cnt.hPadd));
			arrW.add(sizeMF.Width);
			if(size.Height<sizeMF.Height){size.Height=sizeMF.Height;}
			if(size.BaseLine<sizeMF.BaseLine){size.BaseLine=sizeMF.BaseLine;}
		}
		size.Width = (int)(size.Width - (size.FontSize*Cnt.hPadd));
	}
	/**
	 * Both parts are measured at 90% of the font size, truncated. Width is the wider part plus a
	 * margin of 0.4 of the part font, height is both parts plus the line thickness, and the
	 * fraction line sits under the numerator unless a larger baseline is already stored. At font
	 * 20 the parts use 18, so parts 10 and 20 wide give 20 + 7.2, cast to 27.
	 */
	private void getSizeFrac(Size size){
		if(sizeMF1==null||sizeMF2==null){
			sizeMF1=new Size();sizeMF2=new Size();}
		sizeMF1.FontSize=(int)(size.FontSize * 0.9);
		sizeMF2.FontSize=(int)(size.FontSize * 0.9);
		getSizeObj(MF1, sizeMF1,arrW1);
		getSizeObj(MF2, sizeMF2,arrW2);
		size.Width = (int)(Math.max(sizeMF1.Width, sizeMF2.Width) + sizeMF1.FontSize * 2 * Cnt.wBracket);
		size.Height = (int)(sizeMF1.Height + sizeMF2.Height + sizeMF2.FontSize * Cnt.wLine);
		//==Baseline
		int MF1_H_Padd = (int)(sizeMF1.Height + sizeMF2.FontSize * Cnt.wLine);
		size.BaseLine = Math.max(size.BaseLine, MF1_H_Padd);
		// The numerator baseline is raised so that its bottom touches the line, e.g. line at 21
		// with a numerator 21 high and baseline 10 gives 10; the denominator baseline is the line
		// plus its own baseline.
		sizeMF1.BaseLine = (int)(size.BaseLine - sizeMF1.FontSize * Cnt.vPadd - (sizeMF1.Height-sizeMF1.BaseLine));
		sizeMF2.BaseLine = (int)(size.BaseLine + sizeMF2.FontSize * Cnt.vPadd + sizeMF2.BaseLine);
	}
	/**
	 * Fills size for one part at size.FontSize; a nested MTex is measured at that same font size
	 * and its result copied in.
	 */
	private void getSizeObj(Object MF,Size size, ArrayList<Integer> arrW){
		if(MF instanceof String) {
			size.Width = MathCore.GetTextW((String) MF, size.FontSize);
			size.Height = MathCore.GetFontH(size.FontSize);
			size.BaseLine=size.Height/2;
		}else if(MF instanceof Character){
			getSizeSymbol(size,(Character) MF);
		}else if(MF instanceof ArrayList){
			getSizeArr(size,(ArrayList<?>) MF,arrW);
		}else if(MF instanceof MTex){
			MTex MF_MTex = (MTex)MF;
			size.Set(MF_MTex.getSize(size.FontSize));
		}
	}
	/**
	 * Draws from StartX, taking every vertical position from the baselines stored while measuring.
	 * A single object gets its full width as ChW, which centres a '+' or '*'.
	 */
	public void Draw(Canvas canvas, int StartX){
		switch (type){
			case FT_LINE:
				DrawArr(canvas, (ArrayList<?>) MF1, StartX, size, arrW1);
				break;
			case FT_OBJ:
				DrawObj(canvas, MF1, StartX, size,null,size.Width);
				break;
			case FT_FRAC:
				DrawFrac(canvas, StartX);
				break;
			case FT_BRACKETS:
				DrawExpInBrackets(canvas,MF1,StartX,arrW1);
				break;
			default: break;
		}
	}
	/**
	 * BaseLine is the symbol's centre line. Stroke lengths come from this node's size.FontSize,
	 * not from a part size passed to DrawObj. At font 20 the padding is 2 and the minus is 12
	 * long, so '-' runs from StartX+2 to StartX+14 and the '=' lines lie 2 above and 2 below the
	 * baseline.
	 */
	private void DrawSymbol(Canvas canvas, int StartX, Character SymbolCode, int BaseLine,int Width){

		int IhPadd =(int)(size.FontSize * Cnt.hPadd);
		int iMinusLen = (int)(size.FontSize*Cnt.MinusLen);
		MathCore.SetLineW(size.FontSize *Cnt.wLine);
		switch (SymbolCode)	{
			case '-'://Draw Minus
				canvas.drawLine(StartX + IhPadd, BaseLine, StartX + iMinusLen + IhPadd, BaseLine, MathCore.strokePaint);
				break;
			case '+'://Draw Plus
				int X = StartX + (Width / 2);
				int StartY = BaseLine - (iMinusLen / 2);
				canvas.drawLine(X, StartY, X, StartY + iMinusLen, MathCore.strokePaint);
				canvas.drawLine(StartX + IhPadd, BaseLine, StartX + iMinusLen + IhPadd, BaseLine, MathCore.strokePaint);
				break;
			case '=':
				int hGap=(int)(size.FontSize*2 * Cnt.wLine);
				canvas.drawLine(IhPadd*2 + StartX, BaseLine - hGap, StartX + iMinusLen + (IhPadd*2), BaseLine - hGap, MathCore.strokePaint);
				canvas.drawLine(IhPadd*2 + StartX, BaseLine + hGap, StartX + iMinusLen + (IhPadd*2), BaseLine + hGap, MathCore.strokePaint);
				break;
			case '*':
				canvas.drawCircle((Width/2) + StartX, BaseLine, size.FontSize * Cnt.RDot, MathCore.textPaint);
				break;
			case '/':
				MathCore.SetFontSize(size.FontSize);
				canvas.drawText("/",  StartX, MathCore.GetFontBaseLine(size.BaseLine,size.FontSize), MathCore.textPaint);
				break;
			default: break;
		}
	}
	/**
	 * Advances x by each stored width plus the same gap getSizeArr added, so ArrW must list the
	 * widths of these items in this order. All items share the baseline of the given size.
	 */
	private void DrawArr(Canvas canvas, ArrayList<?> arrMF, int StartX, Size size, ArrayList<Integer> ArrW){
		Object ObjMF;
		int StartX_temp = StartX;
		//Cycle To Draw Objects
		for (int i=0; i<arrMF.size(); i++) {
			ObjMF = arrMF.get(i);
			DrawObj(canvas, ObjMF, StartX_temp, size,null, ArrW.get(i));
			StartX_temp = (int)(StartX_temp + ArrW.get(i) + size.FontSize*Cnt.hPadd);
		}
	}
	/**
	 * Each part is centred over the full width, e.g. width 27 and numerator 10 start it (27-10)/2
	 * = 8 in, and the line is drawn across the whole width at size.BaseLine. ChW is 0, so a '+' or
	 * '*' part is centred on its StartX.
	 */
	private void DrawFrac(Canvas canvas, int StartX){
		float StartX_MF1 = StartX + ((size.Width-sizeMF1.Width)/2);
		DrawObj(canvas, MF1, (int)StartX_MF1, sizeMF1, arrW1,0);

		float StartX_MF2 = StartX + ((size.Width-sizeMF2.Width)/2);
		DrawObj(canvas, MF2, (int)StartX_MF2, sizeMF2, arrW2,0);

		MathCore.SetLineW(size.FontSize *Cnt.wLine);
		canvas.drawLine(StartX, size.BaseLine, size.Width + StartX, size.BaseLine, MathCore.strokePaint);
	}
	/**
	 * The widths repeat the FT_BRACKETS sum in getSize; at font 20 with content 40x24 they are
	 * bracket 4, stroke 1 and padding 2, putting the left bracket at StartX+1, the content at
	 * StartX+7 and the right bracket at StartX+49.
	 */
	private void DrawExpInBrackets(Canvas canvas,Object MF, int StartX, ArrayList<Integer> ArrW){
		int wBracket = (int)(sizeMF1.Height *Cnt.wBracket);
		int wLineBracket = (int)(size.FontSize*Cnt.wLineBracket);
		int hPadd = (int)(size.FontSize *Cnt.hPadd);
		int leftX=StartX+wLineBracket;
		DrawBracket(canvas,MathCore.strokeBrackets,leftX, wBracket, sizeMF1.Height, size.BaseLine, true);
		int contentX=leftX+(wBracket+hPadd);
		DrawObj(canvas,MF,contentX,size,ArrW,0);
		int rightX=contentX+(sizeMF1.Width+hPadd);
		DrawBracket(canvas, MathCore.strokeBrackets, rightX, wBracket, sizeMF1.Height, size.BaseLine, false);
	}
	//Скобка рисуется дугой окружности, проходящей через концы высотой Height и отступающей на Width
	private void DrawBracket(Canvas canvas, Paint paint,int StartX, int Width, int Height, int BaseLine, boolean bLeft){
		double A = 4*Math.atan(2*(double)Width/(double)Height);
		double AGrad = A*180/Math.PI;
		double Tg_A_4 = (2*(double)Width / (double)Height);
		double cos_A_2 = (1-Tg_A_4*Tg_A_4)/(1+Tg_A_4*Tg_A_4);
		double r = Width/(1-cos_A_2);
		RectF rCircle;
		float startAngle;
		if(bLeft){
			rCircle = new RectF(StartX, (float)(BaseLine - r), (float)(StartX + 2 * r), (float)(BaseLine + r ));
			startAngle = (float) (180 - AGrad / 2);
		}else{
			rCircle = new RectF((float)(StartX - 2 * r + Width), (float)(BaseLine - r), (float)(StartX + Width), (float)(BaseLine + r));
			startAngle = (float) (- AGrad / 2);
		}
		canvas.drawArc(rCircle, startAngle, (float)AGrad, false, paint);
	}
	/**
	 * ChW is used only for symbols. A String is drawn at the part's font size, with its baseline
	 * converted by MathCore.GetFontBaseLine. A nested node first gets the caller's baseline.
	 */
	private void DrawObj(Canvas canvas, Object MF, int StartX, Size size, ArrayList<Integer> ArrW, int ChW){
		if(MF instanceof String){
			MathCore.SetFontSize(size.FontSize);
			canvas.drawText((String)MF, StartX, MathCore.GetFontBaseLine(size.BaseLine,size.FontSize), MathCore.textPaint);
		}else if(MF instanceof Character){
			DrawSymbol(canvas, StartX, (Character)MF, size.BaseLine, ChW);
		}else if(MF instanceof ArrayList){
			DrawArr(canvas, (ArrayList<?>)MF, StartX, size, ArrW);
		}else if(MF instanceof MTex) {
			MTex MF_MTex = (MTex)MF;
			MF_MTex .size.BaseLine = size.BaseLine;
			MF_MTex.Draw(canvas, StartX);
		}
	}
}
