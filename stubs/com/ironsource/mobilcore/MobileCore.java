// Stand-in for the mobilcore ad SDK, which can't be had here: no ad service is reached and no
// offer wall is shown. The call writes one log line and tells the callback at once that the wall
// has closed.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {
    public static void showOfferWall(Activity activity, CallbackResponse callback) {
        Log.i("MobileCore", "showOfferWall(" + activity.getLocalClassName() + ")");
        callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_CLOSED);
    }
}
