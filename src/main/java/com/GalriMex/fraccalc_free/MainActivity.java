/*
 * Runs the fraction calculator screen. Two FracButton operands and an operator are picked through
 * dialogs, and Calc passes them to FN_Func, which fills the MTex list in MApp with the solution
 * steps. AddEq joins the steps with equals signs, then OutPutArrMTex wraps them into lines that
 * fit vFracOutput and places one ImgMath per step at absolute positions. Operands, operator, last
 * solved pair and result are saved to shared preferences in onStop and restored in onCreate.
 * onStop removes the drawn views, and onResume passes the activity to vFracOutput.NeedReCalc when
 * bSol is set.
 */
package com.GalriMex.fraccalc_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.GalriMex.fraccalc_free.CustomViews.FracButton;
import com.GalriMex.fraccalc_free.CustomViews.HVScrollView;
import com.GalriMex.fraccalc_free.CustomViews.ImgMath;
import com.GalriMex.fraccalc_free.Formula.Cnt;
import com.GalriMex.fraccalc_free.Formula.MTex;
import com.GalriMex.fraccalc_free.Formula.Size;
import com.GalriMex.fraccalc_free.FracNum.FN_Func;
import com.GalriMex.fraccalc_free.FracNum.FracNum;
import com.GalriMex.fraccalc_free.FracNum.MathCore;
import com.GalriMex.fraccalc_free.FracNum.StrFracNum;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {

	public static final String PREFS_NAME = "FracCalc_PrefsFile";

	private HVScrollView vFracOutput;
	private char idOp, idOpSol; // idOpSol - действие последнего решения
	/**
	 * Filled only when the operator dialog is first created. Each entry is "letter|hint", and its
	 * first character becomes idOp.
	 */
	private String[] Arr_OpLetHint;
	
	private FracButton btnFrac1;
	private FracButton btnFrac2; 
	private Button btnOp;

	// Константы для Dialog   
	public final int DLG_INPUT_FRACNUM1 = 1;
	public final int DLG_INPUT_FRACNUM2 = 2;
	public final int DLG_CHOISE_OP = 3;

	/**
	 * Kept so the OK and Cancel listeners can reach the edit fields of the dialog that owns them.
	 */
	private Dialog dlg1;
	private Dialog dlg2;
	private Dialog dlg3;

	public String strVerName;
	
	/**
	 * True when the last Calc button press produced steps; decides whether onResume asks for the
	 * solution to be redrawn.
	 */
	private boolean bSol;
	/**
	 * FNsol1 and FNsol2 are the operands of the last solution, held apart from FN1 and FN2 so a
	 * redraw shows that solution even after the operands are edited.
	 */
	private FracNum FN1, FN2, FNsol1, FNsol2;
	private FracNum FNRes = null;
	
	private AdView adView;

	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		
		btnFrac1 = (FracButton) findViewById(R.id.btnFrac1);
		btnFrac2 = (FracButton) findViewById(R.id.btnFrac2);
		btnOp = (Button) findViewById(R.id.btnOp);
		vFracOutput = (HVScrollView) findViewById(R.id.vFracOutput);
				
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		btnOp.setText(settings.getString("strOp", "+"));
		// The operator is stored with putInt, so the char is cast back here. idOpSol falls back to
		// the current operator.
		idOp = (char) settings.getInt("idOp", '+');
		idOpSol = (char) settings.getInt("idOpSol", idOp);
		
		// On first launch the defaults give 1 2/3 and 2 3/4 as operands and 0 0/1 as the result.
		FN1 = new FracNum(
				settings.getInt("FN1_FullPart",1), 
				settings.getInt("FN1_Num",2), 
				settings.getInt("FN1_DeNom",3));
		
		FN2 = new FracNum(
				settings.getInt("FN2_FullPart",2), 
				settings.getInt("FN2_Num",3), 
				settings.getInt("FN2_DeNom",4));
						
		FNsol1 = new FracNum(
				settings.getInt("FNsol1_FullPart",1), 
				settings.getInt("FNsol1_Num",2), 
				settings.getInt("FNsol1_DeNom",3));
		
		FNsol2 = new FracNum(
				settings.getInt("FNsol2_FullPart",2), 
				settings.getInt("FNsol2_Num",3), 
				settings.getInt("FNsol2_DeNom",4));

		FNRes = new FracNum(
				settings.getInt("FNRes_FullPart",0), 
				settings.getInt("FNRes_Num",0), 
				settings.getInt("FNRes_DeNom",1));
		
		bSol = settings.getBoolean("bSol", false);
				
		btnFrac1.CreateImg(FN1);
		btnFrac2.CreateImg(FN2);
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        
        Random rand = new Random(); 
        // nextInt(100) is 0..99, so values 0..9 (about one start in ten) show llReclam and stop
        // the banner; otherwise the banner is shown and a new ad is requested.
        int RndInt = rand.nextInt(100);
        View llReclam = findViewById(R.id.llReclam);
        adView = (AdView)findViewById(R.id.AdMobView); 
        if(RndInt<10)
        {
        	llReclam.setVisibility(llReclam.VISIBLE);
        	adView.setVisibility(adView.GONE);
        	adView.stopLoading();
        }
        else
        {
        	llReclam.setVisibility(llReclam.GONE);
        	adView.setVisibility(adView.VISIBLE);
        	adView.loadAd( new AdRequest());
        }
        		
		if (bSol)
		{
			vFracOutput.NeedReCalc(this);
		}
		
    }

    @Override
    protected void onStop(){
       super.onStop();

		// The output views are dropped here and rebuilt later from the saved values rather than
		// kept.
		vFracOutput.removeAllViews();
		
       Log.i("MainActivity", "onStop");
       // Запоминаем данные
       SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
       SharedPreferences.Editor editor = settings.edit();
       editor.putInt("FN1_FullPart", FN1.FullPart);
       editor.putInt("FN1_Num", FN1.Numerator);
       editor.putInt("FN1_DeNom", FN1.DeNominator);

       editor.putInt("FN2_FullPart", FN2.FullPart);       
       editor.putInt("FN2_Num", FN2.Numerator);
       editor.putInt("FN2_DeNom", FN2.DeNominator);
       
       editor.putInt("FNsol1_FullPart", FNsol1.FullPart);       
       editor.putInt("FNsol1_Num", FNsol1.Numerator);
       editor.putInt("FNsol1_DeNom", FNsol1.DeNominator);
       
       editor.putInt("FNsol2_FullPart", FNsol2.FullPart);       
       editor.putInt("FNsol2_Num", FNsol2.Numerator);
       editor.putInt("FNsol2_DeNom", FNsol2.DeNominator);
       
       if(FNRes != null)
       {
	       editor.putInt("FNRes_FullPart", FNRes.FullPart);       
	       editor.putInt("FNRes_Num", FNRes.Numerator);
	       editor.putInt("FNRes_DeNom", FNRes.DeNominator);
      }       
     
       // The operator text is saved beside the operator char so the button label comes back
       // without a lookup.
       editor.putString("strOp", (String) btnOp.getText() );  
       editor.putInt("idOp", idOp);
       editor.putInt("idOpSol", idOpSol);
       editor.putBoolean("bSol", bSol);

       // commit writes synchronously, so the values are stored before onStop returns.
       editor.commit();
    }	
	

	private void ShowToast(String strText)
	{
		Toast toast = Toast.makeText(getApplicationContext(),
				strText, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
		toast.show(); 		
	}
	
	private void ShowToast(int StrResID)
	{
		ShowToast(getResources().getString(StrResID));		
	}
	
	/**
	 * Checks the three strings in order and stops at the first problem: all empty, numerator
	 * missing, denominator missing, numerator "-" alone, whole part "-" alone, denominator all
	 * zeros. On failure it shows a toast and focuses the field at fault. It may rewrite the input:
	 * whole part "-", numerator "3", denominator "4" becomes "", "-3", "4", so the sign moves into
	 * the numerator. Returns true only when FracNum may be built from the result.
	 */
	private boolean CheckFracNumStr(StrFracNum strFracNum, Dialog dialog)
	{
		boolean bCorrect = false;

		if ((strFracNum.FullPart.length() == 0)&&(strFracNum.Numerator.length() == 0)&&(strFracNum.DeNominator.length() == 0))
		{
			ShowToast(R.string.strEnterFracOrFP);
			dialog.findViewById(R.id.etFullPart).requestFocus();
		}
		else if ((strFracNum.Numerator.length()==0)&&(strFracNum.DeNominator.length()!=0))
		{
			ShowToast(R.string.strEnterNum);
			dialog.findViewById(R.id.etNum).requestFocus();
		}
		else if ((strFracNum.Numerator.length()!=0)&&(strFracNum.DeNominator.length()==0))
		{
			ShowToast(R.string.strEnterDeNom);
			dialog.findViewById(R.id.etDenom).requestFocus();
		}
		else if(strFracNum.Numerator.equalsIgnoreCase("-"))
		{
			ShowToast(R.string.strEnterCorrectNum);
			dialog.findViewById(R.id.etNum).requestFocus();
		}		
		else if(strFracNum.FullPart.equalsIgnoreCase("-"))
		{
			// A lone minus with no fraction gives no number to negate.
			if (strFracNum.Numerator.length()==0)
			{
				ShowToast(R.string.strEnterCorrectFP);
				dialog.findViewById(R.id.etFullPart).requestFocus();
			}
			else
			{
				strFracNum.FullPart = "";
				int iNum = Integer.parseInt(strFracNum.Numerator);
				// A numerator typed as negative, such as "-3", is left as is, so "-" with "-3"
				// still gives -3.
				if(iNum > 0)
					strFracNum.Numerator = String.valueOf(-iNum);
				
				// This branch skips the final zero check below, so the denominator is tested here
				// too; "0" and "000" both fail.
				if(strFracNum.DeNominator.matches("0+"))
				{
					ShowToast(R.string.strDeNomNotNull);
					dialog.findViewById(R.id.etDenom).requestFocus();
				}
				else
					bCorrect = true;
			}			
		}
		else if(strFracNum.DeNominator.matches("0+"))
		{
			ShowToast(R.string.strDeNomNotNull);
			dialog.findViewById(R.id.etDenom).requestFocus();
		}
		else 
			bCorrect = true;
		
		return bCorrect;
	}

//===

	// Обработчик нажатия кнопки OK для dlg1
	View.OnClickListener Dlg1_OnClickOk = new View.OnClickListener() {
	    // The dialog stays open when the input fails the check, so the user can correct it. On
	    // success FN1 is replaced and its button redrawn.
	    public void onClick(View v) {
	    	
	    	EditText etFullPart = (EditText) dlg1.findViewById(R.id.etFullPart);
	    	EditText etNum = (EditText) dlg1.findViewById(R.id.etNum);
	    	EditText etDenom = (EditText) dlg1.findViewById(R.id.etDenom);

	    	String strFullPart = etFullPart.getText().toString();
	    	String strNum = etNum.getText().toString();
	    	String strDenom = etDenom.getText().toString();
	    	
	    	StrFracNum strFracNum = new StrFracNum(strFullPart, strNum, strDenom); 
	    	
	    	if(CheckFracNumStr(strFracNum, dlg1))
	    	{
	    		FN1 = new FracNum (strFracNum);
	    		btnFrac1.CreateImg(FN1);
	    		dlg1.dismiss();
	    	}
	    }
	};
	
	// Обработчик нажатия кнопки Cancel для dlg1	
	View.OnClickListener Dlg1_OnCancel = new View.OnClickListener() {
	    public void onClick(View v) {
	    	dlg1.dismiss();
	    }
	};
	
	//===
	
	// Обработчик нажатия кнопки OK для dlg2
	View.OnClickListener Dlg2_OnClickOk = new View.OnClickListener() {
	    // Same as the first dialog's OK handler, but it writes FN2 and its button.
	    public void onClick(View v) {
	    	
	    	EditText etFullPart = (EditText) dlg2.findViewById(R.id.etFullPart);
	    	EditText etNum = (EditText) dlg2.findViewById(R.id.etNum);
	    	EditText etDenom = (EditText) dlg2.findViewById(R.id.etDenom);

	    	String strFullPart = etFullPart.getText().toString();
	    	String strNum = etNum.getText().toString();
	    	String strDenom = etDenom.getText().toString();
	    	
	    	StrFracNum strFracNum = new StrFracNum(strFullPart, strNum, strDenom); 
	    	
	    	if(CheckFracNumStr(strFracNum, dlg2))
	    	{
	    		FN2 = new FracNum (strFracNum);
	    		btnFrac2.CreateImg(FN2);
	    		dlg2.dismiss();
	    	}

	    }
	};
	
	// Обработчик нажатия кнопки Cancel для dlg2	
	View.OnClickListener Dlg2_OnCancel = new View.OnClickListener() {
	    public void onClick(View v) {
	    	dlg2.dismiss();
	    }
	};

	//===	

	// обработчик выбора операции
	DialogInterface.OnClickListener DlgOp_OnSelItem = new DialogInterface.OnClickListener() {
		// The item index selects the entry in Arr_OpLetHint, and only its first character is used,
		// both as idOp and as the button label. Calc recognises only '+', '–', '•' and '/'.
		public void onClick(DialogInterface dialog, int item) {
			String strItem = Arr_OpLetHint[item];
			idOp = strItem.charAt(0);
			btnOp.setText(strItem.substring(0, 1));
		}
	};

	//===
	
	protected Dialog onCreateDialog(int id) {

		// The activity's managed dialogs call this once per id and reuse the result. Both input
		// dialogs share one layout and differ only in title and listeners.
		Dialog dlg = new Dialog(this);
		
		switch (id) {
		case 	DLG_INPUT_FRACNUM1:
	        dlg.setTitle(R.string.strTitleDialogInputNum1);
	        dlg.setContentView(R.layout.activity_input_frac_num);
	        
			((Button) dlg.getWindow().findViewById(R.id.btnOk)).setOnClickListener(Dlg1_OnClickOk);
			((Button) dlg.getWindow().findViewById(R.id.btnCancel)).setOnClickListener(Dlg1_OnCancel);

	        dlg1 = dlg;

			break;
			
		case 	DLG_INPUT_FRACNUM2:
	        dlg.setTitle(R.string.strTitleDialogInputNum2);
	        dlg.setContentView(R.layout.activity_input_frac_num);
	        
			((Button) dlg.getWindow().findViewById(R.id.btnOk)).setOnClickListener(Dlg2_OnClickOk);
			((Button) dlg.getWindow().findViewById(R.id.btnCancel)).setOnClickListener(Dlg2_OnCancel);

			dlg2 = dlg;

			break;
			
		// если нет еще диалога то создадим
		case DLG_CHOISE_OP:

			AlertDialog.Builder builder;
			builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.strTitleDialogOp);
			
			Arr_OpLetHint = getResources().getStringArray(R.array.OpLetArr);						
			ArrayList<String> ArrList_OpLetHint = new ArrayList<String>();
			
		    for (int i = 0; i < Arr_OpLetHint.length; i++){
		        ArrList_OpLetHint.add(Arr_OpLetHint[i]);
		    }
			
			OpItemAdapter OpIA = new OpItemAdapter (this, R.layout.op_list_item, ArrList_OpLetHint);			
			
			builder.setAdapter(OpIA, DlgOp_OnSelItem);

			// For the operator choice the list dialog from the builder replaces the plain Dialog
			// made above.
			dlg = builder.create();

			break;

		default:
			// An unknown id yields no dialog.
			dlg = null;
			break;
		}
		return dlg;
	}

	
	
	// готовит диалог к выводу		
	protected void onPrepareDialog(int id, Dialog dialog) 
	{
	    // Runs before every showing, so the fields always start from the current operand and edits
	    // abandoned with Cancel are dropped.
	    switch (id) {
	      case DLG_INPUT_FRACNUM1:
	    	StrFracNum strFracNum = FN1.toStrFracNum(true);
	    	((EditText)dialog.findViewById(R.id.etFullPart)).setText(strFracNum.FullPart);
	    	((EditText)dialog.findViewById(R.id.etNum)).setText(strFracNum.Numerator);
	    	((EditText)dialog.findViewById(R.id.etDenom)).setText(strFracNum.DeNominator);
	        break;
	        
	      case DLG_INPUT_FRACNUM2:
		    strFracNum = FN2.toStrFracNum(true);
	    	((EditText)dialog.findViewById(R.id.etFullPart)).setText(strFracNum.FullPart);
	    	((EditText)dialog.findViewById(R.id.etNum)).setText(strFracNum.Numerator);
	    	((EditText)dialog.findViewById(R.id.etDenom)).setText(strFracNum.DeNominator);
		   	break;
	        
	    }
	  }

    public void btnFrac1_OnClick(View view) 
    {
    	showDialog(DLG_INPUT_FRACNUM1);    	
    }

    public void btnFrac2_OnClick(View view) 
    {
    	showDialog(DLG_INPUT_FRACNUM2);
    }
	
    public void btnOp_OnClick(View view) 
    {
    	showDialog(DLG_CHOISE_OP);
    }

    /**
     * The parameters shadow the fields of the same names, which lets ReCalc pass the saved
     * solution pair. A fresh MTex list replaces the old one in MApp and the output is cleared
     * before steps are added.
     */
    public void Calc(FracNum FN1, FracNum FN2)
    {
		
		MApp App = (MApp) getApplicationContext();
		App.arrMTex = new ArrayList<MTex>();
		vFracOutput.removeAllViews();
		
		switch (idOp)
		{
		case '+':
			FNRes = FN_Func.OutPutSum(FN1, FN2, App.arrMTex);
			break;			
		case '–':
			// Subtraction is done as a sum with the negated second operand.
			FNRes = FN_Func.OutPutSum(FN1, FN2.Neg(), App.arrMTex);
			break;
		case '•':
			FNRes = FN_Func.OutPutMul(FN1, FN2, App.arrMTex);			
			break;			
		case '/':
			// Division by zero returns before any step is added, leaving the list empty; the Calc
			// button handler reads that emptiness to set bSol.
			if(FN2.Eq(0))
			{
				ShowToast("Делить на ноль нельзя");
				return;
			}
			FNRes = FN_Func.OutPutDiv(FN1, FN2, App.arrMTex);
			break;
		}
		
		// Reducing and whole-part steps are appended after the operation's own steps.
		FN_Func.Reducing(FNRes, App.arrMTex);
		FN_Func.FullPartOut(FNRes, App.arrMTex);
	
		AddEq(App.arrMTex);		 
		OutPutArrMTex(App.arrMTex);

		findViewById(R.id.btnToFN1).setEnabled(true);
		findViewById(R.id.btnToFN2).setEnabled(true);
    }

    /**
     * idOp is swapped for the solved operator only for the length of Calc and then restored, so
     * the operator the user has picked is kept.
     */
    public void ReCalc()
    {
		if (bSol)
		{
			char idOpCur = idOp;
			idOp = idOpSol;
			Calc(FNsol1, FNsol2);
			idOp = idOpCur;
		}
    }

    public void btnCalc_OnClick(View view) 
    {
    	Calc(FN1, FN2);		
		// Runs after Calc, which used the current idOp, so idOpSol records the operator of this
		// solution. FNsol1 and FNsol2 refer to the same objects as FN1 and FN2.
		bSol = !((MApp) getApplicationContext()).arrMTex.isEmpty(); // при делении на ноль решения нет
		FNsol1 = FN1;
		FNsol2 = FN2;
		idOpSol = idOp;
    }

    public void btnToFN1_OnClick(View view) 
    {
		// FN1 and FNRes then refer to the same object.
		FN1 = FNRes;
		btnFrac1.CreateImg(FN1);
    }

    public void btnToFN2_OnClick(View view) 
    {
		FN2 = FNRes;
		btnFrac2.CreateImg(FN2);
    }
    
    /**
     * Every element except the last becomes an FT_LINE whose list ends in '='. Steps A, B, C
     * become [A,'='], [B,'='], C and read "A = B = C". An FT_LINE whose MF1 is already a list gets
     * '=' added to that same list. One whose MF1 is not a list is wrapped as [MF1,'='].
     */
    public void AddEq(ArrayList<MTex> arrMTex)
    {
		for(int i=0;i<arrMTex.size()-1;i++)
		{
			MTex mTexElem = arrMTex.get(i);

			@SuppressWarnings("unchecked")
			ArrayList<Object> al;
		
			if (mTexElem.type == MTex.FT_LINE)
			{
				if (! (mTexElem.MF1 instanceof ArrayList))
				{
					al = new ArrayList<Object>();
					al.add(mTexElem.MF1);
				}
				else al = (ArrayList<Object>) mTexElem.MF1;
			}
			else
			{
				al = new ArrayList<Object>();
				al.add(mTexElem);
			}
			al.add('=');
			arrMTex.set(i, new MTex(MTex.FT_LINE, al, null));			
		}    	
    }
    
    /**
     * Greedy line wrapping: widths add up until they pass the usable width. At that point the
     * elements before the current one are drawn as a line, LineY moves down by the line height
     * plus GapLine times the font size, and the loop revisits the current element to start the
     * next line. Example: usable width 300 and widths 120, 120, 120 give lines [0,1] and [2].
     */
    public void OutPutArrMTex(ArrayList<MTex> arrMTex)
    {
        Size size; 
     
        int LineY = 0;
        int LineStartIndx = 0;
        
        int	CurrH = 0;	// текущая вычисленная высота строки
        int	CurrW = 0;	// текущая вычисленная ширина строки
        int MaxBaseLine=0;
        
		if (arrMTex == null) return;
		if (arrMTex.size()==0) return;		
				
		// Uses the measured width minus padding. If the view has not been measured yet this is
		// zero or less, and every element lands on its own line.
		int ParentW = vFracOutput.getMeasuredWidth() - vFracOutput.getPaddingLeft() - vFracOutput.getPaddingRight();		
        
        for(int i=0;i<arrMTex.size();i++)
        {	
        	MTex mTex = arrMTex.get(i);
         
		    size = mTex.getSize(MathCore.iFontSize);

		    CurrW += size.Width;
		    CurrH = Math.max(CurrH, size.Height);
		    MaxBaseLine = Math.max(MaxBaseLine, size.BaseLine);
		    
		    if(CurrW > ParentW)
		    {
		    	OutPutMTexLine(arrMTex, LineStartIndx, i-1, LineY, MaxBaseLine);
		    	LineY += CurrH + Cnt.GapLine*MathCore.iFontSize;
		    	// An element that is too wide on its own starts the line. OutPutMTexLine then
		    	// draws it alone, since its end index is clamped to the start, and the next line
		    	// begins after it.
		    	if(LineStartIndx - i == 0)
		    		LineStartIndx = i+1;
		    	else
		    	{
		    		LineStartIndx = i;
		    		i--;
		    	}
		    	CurrW = 0;
		    	CurrH = 0;
		    	MaxBaseLine = 0;
		    }

        }
       	// Draws the elements left after the last wrap.
       	OutPutMTexLine(arrMTex, LineStartIndx, arrMTex.size()-1, LineY, MaxBaseLine); 
    }

    /**
     * Places elements left to right from x = 0. Each top is LineY + BaseLine - element baseline,
     * which aligns baselines: with line baseline 20 and element baseline 12, the top is LineY + 8.
     */
    public void OutPutMTexLine(ArrayList<MTex> arrMTex, int StartIndx, int EndIndx, int LineY, int BaseLine)
    {
        Size size; 
        ImgMath ImgM;
     
        int CurrX = 0;

        // Returns when the start is past the end of the list, which happens when the too-wide
        // element that forced the last wrap was the final one.
        if (StartIndx > arrMTex.size()-1) return;
        if (EndIndx < StartIndx) EndIndx = StartIndx;

        for(int i = StartIndx; i <= EndIndx; i++)
        {
        	MTex mTex = arrMTex.get(i);
        	
	        size = mTex.getSize(MathCore.iFontSize);

		    //Создаем объект   	
			ImgM = new ImgMath(this, mTex, MathCore.iFontSize);
	
			AbsoluteLayout.LayoutParams absParams = new AbsoluteLayout.LayoutParams (
	                size.Width, size.Height,
	                CurrX, LineY + BaseLine - size.BaseLine
	         );
			
			ImgM.setLayoutParams(absParams); 
	        vFracOutput.addView(ImgM);
	        
	        CurrX += size.Width;
        }
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.menu_email:
				// Opens a chooser for mail apps with the app version in the subject. If none can
				// handle it, a toast is shown instead.
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("message/rfc822");
				
	        	String email = "support@mail.example";
				send.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
				send.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject,MApp.strVer));
				send.putExtra(Intent.EXTRA_TEXT, "");
				send.putExtra(Intent.EXTRA_CC, "");
				send.putExtra(Intent.EXTRA_BCC, "");
				
				try {
					startActivity(Intent.createChooser(send,
							getResources().getString(R.string.email_ChooserTitle)));
				} catch (android.content.ActivityNotFoundException ex) {
					ShowToast(R.string.strNoEmailClients);
				}				
	            return true;
	        case R.id.menu_about:				
				Intent intent = new Intent(this, AboutActivity.class);				
				startActivity(intent);
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}    
    

    public void llReclam_OnClick(View view) {
        try {
            // Opens the store app's page for the app. If no app handles that scheme, the same page
            // opens over the web.
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.GalriMex.fraccalc")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.GalriMex.fraccalc")));
        }    	
    } 	
}
