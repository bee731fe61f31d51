// Stand-in for the cat.ads ad SDK, which can't be had here: no ad service is reached and no ad is
// shown. Each call writes one log line that names it and its arguments.
package cat.ads;

import android.app.Activity;
import android.util.Log;

public class CatHelper {
    public static void initAdHelper(Activity activity) {
        Log.i("CatHelper", "initAdHelper(" + activity.getLocalClassName() + ")");
    }

    public static void showSmartwallDelay(Activity activity, long delay) {
        Log.i("CatHelper", "showSmartwallDelay(" + activity.getLocalClassName() + ", " + delay + ")");
    }
}
