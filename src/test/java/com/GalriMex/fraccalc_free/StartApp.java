/*
 * Renders MainActivity once under Robolectric at a fixed 480 by 800 size and saves the screen as
 * target/screen.png, printing its absolute path. The decor view is measured with exact specs and
 * laid out at that size before drawing, so the layout matches the bitmap it is drawn into.
 */
package com.GalriMex.fraccalc_free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

// Запуск приложения: mvn -B test -Dtest=StartApp, экран пишется в target/screen.png
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void Start() throws Exception
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);

		Bitmap bm = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bm));
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Экран: " + file.getAbsolutePath());
	}
}
