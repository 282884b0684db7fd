// Stand-in for the ad service's banner view: the real ads library is not served here and an ad
// service is not rebuilt. It is a plain empty view that takes a request and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends plain View, while the real AdView is a ViewGroup that hosts the ad's child views.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
