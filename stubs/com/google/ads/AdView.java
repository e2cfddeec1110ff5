// Заглушка AdMob SDK (com.google.ads): баннер, который не показывает рекламы.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This loads nothing, unlike the SDK's loadAd, which requests an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void stopLoading() {
	}
}
