/*
 * Shows the about screen, whose text line is filled from the about_ver format string with the
 * version held in MApp.strVer.
 */
package com.GalriMex.fraccalc_free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

		// Версия из манифеста
		((TextView) findViewById(R.id.textView1)).setText(getResources().getString(R.string.about_ver, MApp.strVer));
	}
}
