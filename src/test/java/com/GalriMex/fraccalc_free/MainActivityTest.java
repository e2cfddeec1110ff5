/*
 * Drives MainActivity under Robolectric the way a user would: clicking the fraction buttons to
 * fill their entry dialog, choosing the operation from a list dialog, pressing calculate and
 * reading the steps back from the application's arrMTex list. Fractions on buttons are checked by
 * drawing the expected fraction on a spare FracButton and comparing bitmaps. Other tests cover how
 * solution views wrap and scroll in vFracOutput, what shared preferences keep across stop and
 * start, the menu intents and the choice of ad area on resume.
 */
package com.GalriMex.fraccalc_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.GalriMex.fraccalc_free.CustomViews.FracButton;
import com.GalriMex.fraccalc_free.CustomViews.HVScrollView;
import com.GalriMex.fraccalc_free.FracNum.FN_FuncTest;
import com.GalriMex.fraccalc_free.FracNum.FracNum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private HVScrollView vFracOutput;

	@Before
	public void Start()
	{
		// setup runs the activity through create, start and resume, so the default fractions, the
		// operation and the layout are ready before each test.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		vFracOutput = activity.findViewById(R.id.vFracOutput);
	}

	// На кнопке нарисована дробь FN
	private boolean Shows(int btnId, FracNum FN)
	{
		// Draws FN on a new button the same way and compares the two bitmaps; any difference in
		// size, format or a single pixel makes the result false.
		FracButton probe = new FracButton(activity);
		probe.CreateImg(FN);
		FracButton btn = activity.findViewById(btnId);
		return ((BitmapDrawable) btn.getDrawable()).getBitmap().sameAs(((BitmapDrawable) probe.getDrawable()).getBitmap());
	}

	private String Steps()
	{
		// Joins the steps with " | "; steps coming from MainActivity end in "=" except the last,
		// unlike the direct FN_Func runs.
		return FN_FuncTest.Steps(((MApp) activity.getApplication()).arrMTex);
	}

	private Dialog EnterFrac(int btnId, String strFullPart, String strNum, String strDenom)
	{
		// The click opens the entry dialog; the dialog is returned so a caller can tell
		// acceptance, which closes it, from refusal, which leaves it showing.
		activity.findViewById(btnId).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		((EditText) dlg.findViewById(R.id.etFullPart)).setText(strFullPart);
		((EditText) dlg.findViewById(R.id.etNum)).setText(strNum);
		((EditText) dlg.findViewById(R.id.etDenom)).setText(strDenom);
		dlg.findViewById(R.id.btnOk).performClick();
		return dlg;
	}

	private void ChooseOp(int item)
	{
		activity.findViewById(R.id.btnOp).performClick();
		// Items follow the list order checked in ChooseOperation: 0 adds, 1 subtracts, 2
		// multiplies, 3 divides.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private void Drag(float x0, float y0, float x1, float y1, long dt)
	{
		// Sends down, four evenly spaced moves dt apart and an up at the last move's time; for x
		// from 300 to 0 the moves land at 225, 150, 75 and 0. A small dt gives a fast release,
		// which ends in a fling.
		long t = SystemClock.uptimeMillis();
		vFracOutput.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 4; i++)
			vFracOutput.dispatchTouchEvent(MotionEvent.obtain(t, t + dt * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
		vFracOutput.dispatchTouchEvent(MotionEvent.obtain(t, t + dt * 4, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	@Test
	public void StartShowsFractionsAndOp()
	{
		MApp app = (MApp) activity.getApplication();
		assertNotNull(app.fracCore);
		assertEquals("1.0", MApp.strVer);
		assertTrue(Shows(R.id.btnFrac1, new FracNum(1, 2, 3)));
		assertTrue(Shows(R.id.btnFrac2, new FracNum(2, 3, 4)));
		assertFalse(Shows(R.id.btnFrac1, new FracNum(2, 3, 4)));
		assertEquals("+", ((TextView) activity.findViewById(R.id.btnOp)).getText().toString());
		assertNotNull(activity.findViewById(R.id.btnCalc));
		assertNotNull(activity.findViewById(R.id.AdMobView));
		assertTrue(vFracOutput.getHeight() > 0);
		// Before any calculation there is no result to move into a fraction, so the button starts
		// disabled.
		assertFalse(activity.findViewById(R.id.btnToFN1).isEnabled());
	}

	@Test
	public void EnterFrac1()
	{
		activity.findViewById(R.id.btnFrac1).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		// диалог заполнен текущей дробью
		assertEquals("1", ((EditText) dlg.findViewById(R.id.etFullPart)).getText().toString());
		assertEquals("2", ((EditText) dlg.findViewById(R.id.etNum)).getText().toString());
		assertEquals("3", ((EditText) dlg.findViewById(R.id.etDenom)).getText().toString());
		dlg.findViewById(R.id.btnCancel).performClick();
		assertFalse(dlg.isShowing());

		// "-" в целой части делает дробь отрицательной
		dlg = EnterFrac(R.id.btnFrac1, "-", "5", "7");
		assertFalse(dlg.isShowing());
		assertTrue(Shows(R.id.btnFrac1, new FracNum(0, -5, 7)));
	}

	@Test
	public void EnterFrac2()
	{
		Dialog dlg = EnterFrac(R.id.btnFrac2, "3", "", "");
		assertFalse(dlg.isShowing());
		assertTrue(Shows(R.id.btnFrac2, new FracNum(3)));
		assertTrue(Shows(R.id.btnFrac1, new FracNum(1, 2, 3)));

		activity.findViewById(R.id.btnFrac2).performClick();
		dlg = ShadowDialog.getLatestDialog();
		assertEquals("3", ((EditText) dlg.findViewById(R.id.etFullPart)).getText().toString());
		assertEquals("", ((EditText) dlg.findViewById(R.id.etNum)).getText().toString());
	}

	@Test
	public void CheckFracNumStrRefusals()
	{
		// Each row gives the three field texts, the name of the expected toast string and the name
		// of the field that must get focus, both resolved by getIdentifier. "00" is refused like
		// "0", so the denominator is judged by value.
		String[][] cases = {
				// целая часть, числитель, знаменатель, сообщение, поле с фокусом
				{"", "", "", "strEnterFracOrFP", "etFullPart"},
				{"", "", "5", "strEnterNum", "etNum"},
				{"", "3", "", "strEnterDeNom", "etDenom"},
				{"", "-", "4", "strEnterCorrectNum", "etNum"},
				{"-", "", "", "strEnterCorrectFP", "etFullPart"},
				{"-", "2", "0", "strDeNomNotNull", "etDenom"},
				{"1", "2", "0", "strDeNomNotNull", "etDenom"},
				{"-", "2", "00", "strDeNomNotNull", "etDenom"},
				{"1", "2", "00", "strDeNomNotNull", "etDenom"}};
		for (String[] c : cases)
		{
			Dialog dlg = EnterFrac(R.id.btnFrac1, c[0], c[1], c[2]);
			String msg = c[0] + "|" + c[1] + "|" + c[2];
			assertTrue(msg, dlg.isShowing());
			int strId = activity.getResources().getIdentifier(c[3], "string", activity.getPackageName());
			assertEquals(msg, activity.getString(strId), ShadowToast.getTextOfLatestToast());
			int etId = activity.getResources().getIdentifier(c[4], "id", activity.getPackageName());
			assertTrue(msg, dlg.findViewById(etId).isFocused());
			dlg.dismiss();
		}
		// After all the refusals the first fraction still holds its default.
		assertTrue(Shows(R.id.btnFrac1, new FracNum(1, 2, 3)));
	}

	@Test
	public void ChooseOperation()
	{
		activity.findViewById(R.id.btnOp).performClick();
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		ListView lv = dlg.getListView();
		// The labels use an en dash and a bullet, while the steps text shows multiplication as
		// "*".
		String[] letters = {"+", "–", "•", "/"};
		for (int i = 0; i < letters.length; i++)
		{
			View row = lv.getAdapter().getView(i, null, lv);
			assertEquals(letters[i], ((TextView) row.findViewById(R.id.tvOpLet)).getText().toString());
			assertFalse(((TextView) row.findViewById(R.id.tvOpHint)).getText().toString().isEmpty());
		}
		shadowOf(dlg).clickOnItem(2);
		assertEquals("•", ((TextView) activity.findViewById(R.id.btnOp)).getText().toString());
		activity.findViewById(R.id.btnCalc).performClick();
		assertTrue(Steps().startsWith("1{2/3}*2{3/4}="));

		ChooseOp(1);
		assertEquals("–", ((TextView) activity.findViewById(R.id.btnOp)).getText().toString());
		activity.findViewById(R.id.btnCalc).performClick();
		// 1 2/3 minus 2 3/4 is 20/12 minus 33/12, which is -13/12 or -1 1/12.
		assertTrue(Steps().endsWith("-1{1/12}"));
	}

	@Test
	public void CalcShowsSteps()
	{
		activity.findViewById(R.id.btnCalc).performClick();
		assertEquals("1{2/3}+2{3/4}= | {4*(1*3+2)+3*(2*4+3)/12}= | {53/12}= | 4{5/12}", Steps());
		// One child view per step: four steps give four children.
		assertEquals(4, vFracOutput.getChildCount());
		assertTrue(activity.findViewById(R.id.btnToFN1).isEnabled());
		assertTrue(activity.findViewById(R.id.btnToFN2).isEnabled());

		// деление на ноль
		EnterFrac(R.id.btnFrac2, "0", "", "");
		ChooseOp(3);
		activity.findViewById(R.id.btnCalc).performClick();
		assertEquals("Делить на ноль нельзя", ShadowToast.getTextOfLatestToast());
		assertEquals(0, vFracOutput.getChildCount());
		// отказ не запоминается как решение
		controller.pause().stop();
		// The default here is true, so false proves the refused calculation wrote bSol as false
		// and no solution is restored later.
		assertFalse(activity.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("bSol", true));
	}

	@Test
	public void LongSolutionWraps()
	{
		activity.Calc(new FracNum(1, 567, 999), new FracNum(4, 876, 997));
		// Running pending main-looper tasks lets layout finish before child positions are read.
		shadowOf(Looper.getMainLooper()).idle();
		int ParentW = vFracOutput.getWidth() - vFracOutput.getPaddingLeft() - vFracOutput.getPaddingRight();
		int lines = 0, top = -1;
		for (int i = 0; i < vFracOutput.getChildCount(); i++)
		{
			View ch = vFracOutput.getChildAt(i);
			// A child lower than the previous top opens a new line and must sit at the left
			// padding; the others must end within the inner width. This long sum is expected to
			// take four lines.
			if (ch.getTop() > top) { lines++; top = ch.getTop(); assertEquals(0, ch.getLeft() - vFracOutput.getPaddingLeft()); }
			// строка длиннее окна только из одного элемента
			else assertTrue(ch.getRight() - vFracOutput.getPaddingLeft() <= ParentW);
		}
		assertEquals(4, lines);
	}

	@Test
	public void MoveResultToFrac()
	{
		activity.findViewById(R.id.btnCalc).performClick();
		activity.findViewById(R.id.btnToFN1).performClick();
		assertTrue(Shows(R.id.btnFrac1, new FracNum(4, 5, 12)));
		activity.findViewById(R.id.btnToFN2).performClick();
		assertTrue(Shows(R.id.btnFrac2, new FracNum(4, 5, 12)));
		activity.findViewById(R.id.btnCalc).performClick();
		assertTrue(Steps().startsWith("4{5/12}+4{5/12}="));
	}

	@Test
	public void SumOfImproperFractions()
	{
		// −7/3 + 1 1/3; −9/5 + 1 1/5; 2 + (−3/1); −1 + 1/1
		int[][] sums = {{0, -7, 3, 1, 1, 3, -1, 0, 1}, {0, -9, 5, 1, 1, 5, 0, -3, 5}, {2, 0, 1, 0, -3, 1, -1, 0, 1}, {-1, 0, 1, 0, 1, 1, 0, 0, 1}};
		// −8/4 − (−1 1/4); −9/5 − (−1 3/5); 1/1 − 4
		int[][] diffs = {{0, -8, 4, -1, -1, 4, 0, -3, 4}, {0, -9, 5, -1, -3, 5, 0, -1, 5}, {0, 1, 1, 4, 0, 1, -3, 0, 1}};
		for (int op = 0; op < 2; op++)
		{
			if (op == 1) ChooseOp(1);
			for (int[] c : op == 0 ? sums : diffs)
			{
				// Calc takes both fractions directly and uses the operation picked on screen;
				// copying the result into the first fraction lets its drawing be compared. Rows
				// hold first fraction, second fraction and result, e.g. -7/3 plus 4/3 is -1,
				// expected as whole -1 over 1.
				activity.Calc(new FracNum(c[0], c[1], c[2]), new FracNum(c[3], c[4], c[5]));
				activity.findViewById(R.id.btnToFN1).performClick();
				assertTrue(java.util.Arrays.toString(c), Shows(R.id.btnFrac1, new FracNum(c[6], c[7], c[8])));
			}
		}
	}

	@Test
	public void KeepsStateAcrossStopAndStart()
	{
		EnterFrac(R.id.btnFrac1, "2", "1", "5");
		ChooseOp(2);
		activity.findViewById(R.id.btnCalc).performClick();
		// действие сменили после решения
		ChooseOp(3);
		controller.pause().stop();

		SharedPreferences settings = activity.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
		// The defaults differ from the expected values, so these checks pass only if the values
		// were written on stop.
		assertEquals(2, settings.getInt("FN1_FullPart", 0));
		assertEquals(5, settings.getInt("FN1_DeNom", 0));
		assertEquals("/", settings.getString("strOp", ""));
		assertTrue(settings.getBoolean("bSol", false));

		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		vFracOutput = activity.findViewById(R.id.vFracOutput);
		assertTrue(Shows(R.id.btnFrac1, new FracNum(2, 1, 5)));
		assertEquals("/", ((TextView) activity.findViewById(R.id.btnOp)).getText().toString());
		// последнее решение рисуется заново при отрисовке окна, с его действием
		assertEquals(0, vFracOutput.getChildCount());
		vFracOutput.draw(new Canvas(Bitmap.createBitmap(vFracOutput.getWidth(), vFracOutput.getHeight(), Bitmap.Config.ARGB_8888)));
		assertTrue(Steps().startsWith("2{1/5}*2{3/4}="));
		assertTrue(vFracOutput.getChildCount() > 0);
	}

	@Test
	public void ScrollBoundedByChildren()
	{
		activity.Calc(new FracNum(1, 567, 999), new FracNum(4, 876, 997));
		shadowOf(Looper.getMainLooper()).idle();
		// Farthest horizontal scroll: the right edge of the children plus right padding, minus the
		// view width.
		int MaxX = vFracOutput.getChildsRight() + vFracOutput.getPaddingRight() - vFracOutput.getWidth();
		assertTrue(MaxX > 0);

		// перетаскивание дальше края останавливается на краю
		Drag(300, 100, 0, 0, 200);
		assertEquals(MaxX, vFracOutput.getScrollX());
		assertEquals(0, vFracOutput.getScrollY());

		// бросок назад
		Drag(10, 100, 200, 100, 10);
		// Moves 10 ms apart give a fast release, so the scroller is still running; advancing the
		// looper clock by three seconds and calling computeScroll applies its end position, the
		// left edge.
		assertFalse(vFracOutput.scroller.isFinished());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		vFracOutput.computeScroll();
		assertEquals(0, vFracOutput.getScrollX());
	}

	@Test
	public void MenuEmail()
	{
		shadowOf(activity).clickMenuItem(R.id.menu_email);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("support@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("FracCalc free 1.0", send.getStringExtra(Intent.EXTRA_SUBJECT));

		// нет почтовых программ
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.menu_email);
		assertEquals(activity.getString(R.string.strNoEmailClients), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void MenuAbout()
	{
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertEquals("Версия 1.0", ((TextView) about.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void AdAreaOnResume()
	{
		View llReclam = activity.findViewById(R.id.llReclam);
		View adView = activity.findViewById(R.id.AdMobView);
		boolean bReclam = false, bAd = false;
		// Resume chooses between the promo area and the ad view, and exactly one of them is
		// visible each time; the loop resumes up to 500 times until both have been seen and the
		// promo area is visible, so it can be clicked next.
		for (int i = 0; i < 500 && !(bReclam && bAd && llReclam.getVisibility() == View.VISIBLE); i++)
		{
			controller.pause().resume();
			boolean bShowReclam = llReclam.getVisibility() == View.VISIBLE;
			assertEquals(bShowReclam ? View.GONE : View.VISIBLE, adView.getVisibility());
			bReclam |= bShowReclam;
			bAd |= !bShowReclam;
		}
		assertTrue(bReclam && bAd);

		// страница полной версии в магазине
		llReclam.performClick();
		assertEquals("market://details?id=com.GalriMex.fraccalc", shadowOf(activity).getNextStartedActivity().getDataString());

		// магазина нет: веб-страница
		String strWeb = "http://play.google.com/store/apps/details?id=com.GalriMex.fraccalc";
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "browser";
		info.activityInfo.name = "Browser";
		// Only the web address gets a resolver, so with checkActivities on the store intent fails
		// and the app falls back to the web page.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(strWeb)), info);
		shadowOf(activity.getApplication()).checkActivities(true);
		llReclam.performClick();
		assertEquals(strWeb, shadowOf(activity).getNextStartedActivity().getDataString());
		// The failed store start left no recorded intent, so the web intent was the only one for
		// that click.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
