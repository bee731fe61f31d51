// Stand-in for the cat.ads ad SDK, which can't be had here: no ad service is reached and no ad is
// shown. Each call writes one log line that names it and its arguments.
package cat.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class CatAds {
    public static void scheduleAlarm(Context context) {
        Log.i("CatAds", "scheduleAlarm(" + context.getPackageName() + ")");
    }

    public static void showHAd(Activity activity, String id, boolean flag) {
        Log.i("CatAds", "showHAd(" + activity.getLocalClassName() + ", " + id + ", " + flag + ")");
    }
}
