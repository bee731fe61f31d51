/*
 * Robolectric tests of the rate-app prompt that RateApp shows over MainActivity. The first test
 * launches MainActivity three times and expects the prompt only on the third, with white 19 sp
 * text on a dark background. The other tests drive a RateApp directly through showWeAsk(), the
 * dialog's buttons and the default SharedPreferences keys "startTicker", "startFirst" and
 * "wasVisible". They check the launch and day thresholds, the reset on the negative button and the
 * do_not_show box. They also check the positive button's store launch, or its toast when no store
 * is installed.
 */
package cat.running.bass.volume.booster;

import static cat.running.bass.volume.booster.MainActivityTest.idleUntil;
import static cat.running.bass.volume.booster.MainActivityTest.installStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateAppTest {
    private Activity host;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Built through its whole lifecycle so it can serve as a real Context for RateApp; its
        // package name stands in for the app id, and prefs reads the same default preferences
        // RateApp writes.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(host);
    }

    /**
     * `which` is one of the DialogInterface BUTTON_* constants. Idling the main looper lets work
     * queued by the click handler run before the caller asserts: the dismiss, preference writes,
     * toast or activity start. The dialog is returned so callers can check isShowing().
     */
    private static AlertDialog click(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void thirdLaunchShowsTheReadablePrompt() throws Exception {
        for (int launch = 1; launch <= 3; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup().pause();
            // The lambda needs an effectively final copy, since `launch` changes on every pass.
            int count = launch;
            // Waits rather than reads once, because the test does not assume the count is written
            // by the time setup() returns.
            idleUntil(() -> prefs.getInt("startTicker", 0) == count);
            // Expects no dialog after launches 1 and 2 and one after launch 3.
            assertEquals(launch == 3, ShadowAlertDialog.getLatestAlertDialog() != null);
        }
        View view = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        for (int id : new int[] {R.id.message, R.id.do_not_show}) {
            TextView text = view.findViewById(id);
            assertEquals(Color.WHITE, text.getCurrentTextColor());
            // getTextSize() is in pixels, so dividing by scaledDensity gives sp. For example, 38
            // px at scaledDensity 2 gives 19.
            assertEquals(19f, text.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        }
        int background = ((ColorDrawable) view.getBackground()).getColor();
        // The cast requires a plain colour background, and a luminance under 0.2 means a dark one.
        assertTrue(Color.luminance(background) < 0.2f);
    }

    @Test
    public void promptWaitsForTheLaunchesAndTheDays() {
        // As this test uses them, the last two arguments are a day threshold (1) and a launch
        // threshold (3). The first three calls stay false because fewer than a day has passed.
        RateApp rateApp = new RateApp(host, "Rate", host.getPackageName(), 1, 3);
        assertFalse(rateApp.showWeAsk());
        assertFalse(rateApp.showWeAsk());
        assertFalse(rateApp.showWeAsk());
        // Moves the first-start time back 2 × 86,400,000 ms, past the one-day threshold. commit()
        // writes synchronously, so the next call sees it.
        prefs.edit().putLong("startFirst", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).commit();
        assertTrue(rateApp.showWeAsk());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void maybeLaterRestartsTheCountAndWithTheBoxStopsForGood() {
        // With zero days only the count matters, so the second call reaches the threshold of 2.
        RateApp rateApp = new RateApp(host, "Rate", host.getPackageName(), 0, 2);
        assertFalse(rateApp.showWeAsk());
        assertTrue(rateApp.showWeAsk());
        // The negative button is expected to dismiss the dialog and reset "startTicker" to 0, so
        // two calls are needed again.
        assertFalse(click(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertEquals(0, prefs.getInt("startTicker", -1));
        assertFalse(rateApp.showWeAsk());
        assertTrue(rateApp.showWeAsk());
        ((CheckBox) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.do_not_show))
                .setChecked(true);
        // With the box checked, the same button is expected to stop the prompt for good, which the
        // three further calls confirm.
        click(AlertDialog.BUTTON_NEGATIVE);
        for (int launch = 0; launch < 3; launch++) assertFalse(rateApp.showWeAsk());
    }

    @Test
    public void yeahSureStoresWasVisibleAndOpensTheStoreOrSaysThereIsNone() {
        // Makes startActivity throw ActivityNotFoundException when nothing resolves the intent,
        // which leads to the toast branch.
        shadowOf(host.getApplication()).checkActivities(true);
        RateApp rateApp = new RateApp(host, "Rate", host.getPackageName(), 0, 1);
        assertTrue(rateApp.showWeAsk());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("NO Google Play installed", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("wasVisible", false));
        // Once "wasVisible" is stored, a threshold of 1 no longer brings the prompt back.
        assertFalse(rateApp.showWeAsk());

        // Clearing every key lets the same RateApp prompt again on its next call.
        prefs.edit().clear().commit();
        Intent market = installStore(host);
        assertTrue(rateApp.showWeAsk());
        click(AlertDialog.BUTTON_POSITIVE);
        // getNextStartedActivity() takes the intent the shadow recorded from the positive click.
        assertEquals(market.getData(), shadowOf(host).getNextStartedActivity().getData());
        assertTrue(prefs.getBoolean("wasVisible", false));
    }
}
