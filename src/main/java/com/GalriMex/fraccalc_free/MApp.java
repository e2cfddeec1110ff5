/*
 * Holds app-wide state shared by the activities. It keeps a MathCore built from the application
 * context, and the MTex list that MainActivity refills on each calculation and then reads back for
 * layout.
 */
package com.GalriMex.fraccalc_free;

import android.app.Application;
import android.content.pm.PackageManager;

import com.GalriMex.fraccalc_free.Formula.MTex;
import com.GalriMex.fraccalc_free.FracNum.FracNum;
import com.GalriMex.fraccalc_free.FracNum.MathCore;

import java.util.ArrayList;

public class MApp extends Application
{
	public MathCore fracCore;
	public ArrayList<MTex> arrMTex;	
	public static String strVer = "";
	public FracNum preFN1 = null;
	public FracNum preFN2 = null;
	public char pre_idOp = 0;

   
	@Override  public void onCreate() 
	{
	    super.onCreate();
		fracCore = new MathCore(getApplicationContext());
		arrMTex = new ArrayList<MTex>();

		try {
			// The version name goes into a static string for the support e-mail subject. If the
			// lookup fails, it keeps its empty default.
			strVer = getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Ignore
		}
	  }
}
