// Stand-in for the AppLovin ad SDK, which can't be had here: no ad service is reached.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public static synchronized AppLovinSdk getInstance(Context context) {
        Log.i("AppLovinSdk", "getInstance(" + context.getPackageName() + ")");
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }
}
