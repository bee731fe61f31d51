// Stand-in for the Airpush ad SDK, which can't be had here: no ad service is reached and no ad is
// shown. Each call writes one log line that names it and its arguments.
package com.yrkfgo.assxqx4;

import android.app.Activity;
import android.util.Log;

public class Prm {
    public Prm(Activity activity, Object listener, boolean caching) {
        Log.i("Prm", "Prm(" + activity.getLocalClassName() + ", " + listener + ", " + caching + ")");
    }

    public void run360Ad(Activity activity, int adType, boolean cached, Object listener) {
        Log.i("Prm", "run360Ad(" + activity.getLocalClassName() + ", " + adType + ", " + cached + ", " + listener + ")");
    }
}
