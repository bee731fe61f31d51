// Stand-in for the AppLovin ad SDK, which can't be had here: no ad service is reached and no ad is
// shown. Each call writes one log line; a load tells the listener that no ad came.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends View {
    /** The error code handed to the listener: there is no ad service to answer. */
    static final int NO_AD_SERVICE = -1;

    private AppLovinAdLoadListener listener;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
        Log.i("AppLovinAdView", "AppLovinAdView(" + size + ")");
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadNextAd() {
        Log.i("AppLovinAdView", "loadNextAd()");
        // The listener is called before loadNextAd returns, unlike AppLovin's view, which reports
        // the result only after a load completes.
        if (listener != null) listener.failedToReceiveAd(NO_AD_SERVICE);
    }
}
