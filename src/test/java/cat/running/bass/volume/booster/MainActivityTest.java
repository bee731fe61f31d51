/*
 * Robolectric tests that drive MainActivity through launch, the power button's two timed progress
 * runs, the done and exit dialogs, the rate, share and more buttons, and teardown. Before setup,
 * seven audio streams each get their index as volume. A restored level then equals the index and a
 * boosted one equals the stream's maximum. Ad SDK activity is seen only as log lines counted by
 * tag and prefix. Waits poll the main looper under a twenty-second cap, because the workers run on
 * real threads with real sleeps.
 */
package cat.running.bass.volume.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order fixes each stream's launch level: alarm starts at 0, DTMF at 1, and so on up to
     * voice call at 6.
     */
    static final int[] STREAMS = {AudioManager.STREAM_ALARM, AudioManager.STREAM_DTMF, AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_VOICE_CALL};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private AudioManager audio;
    private final List<String> messages = new ArrayList<>();

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class);
        audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // Set before setup, so these are the levels the activity finds at launch. Flag 0 asks for
        // no volume UI.
        for (int i = 0; i < STREAMS.length; i++) audio.setStreamVolume(STREAMS[i], i, 0);
        activity = controller.setup().get();
    }

    /** Runs the main looper until done holds, for twenty seconds at most; returns the time taken. */
    static long idleUntil(BooleanSupplier done) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!done.getAsBoolean()) {
            // The timeout is checked before each poll, so a condition that never holds fails the
            // test instead of hanging it.
            assertTrue("timed out", System.currentTimeMillis() - start < 20000);
            // The short sleep gives worker threads time to send. The idle that follows then runs
            // whatever they sent.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The elapsed time lets a test bound how soon the condition held.
        return System.currentTimeMillis() - start;
    }

    static long logs(String tag, String call) {
        // Counts log lines under the tag whose text starts with the given call. A bare method name
        // therefore matches every call to it, whatever its arguments.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(call)).count();
    }

    static long smartwalls() {
        return logs("CatHelper", "showSmartwallDelay");
    }

    /** Leaving the screen interrupts the launch's delayed worker, so that it can't land inside a test. */
    private void leaveAndComeBack() throws InterruptedException {
        controller.pause();
        // Waiting here means every count later in the test starts from this one smartwall.
        idleUntil(() -> smartwalls() == 1);
        controller.resume();
    }

    /** Installs an app that takes this app's store link, and returns that link's intent. */
    static Intent installStore(Context context) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        // This resolver entry for the exact store intent is what lets the activity find an app for
        // its rate link.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(market, store);
        return market;
    }

    private View button(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given text, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and throws IndexOutOfBoundsException when none is found.
        return found.get(0);
    }

    private int powerImage() {
        // Robolectric records the resource a drawable was created from, so the image can be
        // compared with R.drawable ids.
        return shadowOf(MainActivity.getImgBtn(activity).getDrawable()).getCreatedFromResId();
    }

    private void assertLevels(boolean boosted) {
        for (int i = 0; i < STREAMS.length; i++) {
            // Boosted means each stream at its own maximum. Otherwise each stream must be back at
            // the index it was given before launch.
            int expected = boosted ? audio.getStreamMaxVolume(STREAMS[i]) : i;
            assertEquals("stream " + STREAMS[i], expected, audio.getStreamVolume(STREAMS[i]));
        }
    }

    /** Taps the power button and idles until the done dialog shows, noting the progress messages. */
    private AlertDialog tapPower() throws InterruptedException {
        messages.clear();
        // The dialog that was latest before the tap is remembered, so only a newer one counts as
        // the done dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(R.id.imageButtonPower).performClick();
        // The tap's progress dialog is now the latest dialog.
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        idleUntil(() -> {
            String message = shadowOf(progress).getMessage().toString();
            // A message is added only when it differs from the last one recorded, so the list is
            // the order of texts shown. Each text lasts ten steps, at least 300 ms, while polls
            // come every 5 ms, so none is missed.
            if (messages.isEmpty() || !message.equals(messages.get(messages.size() - 1))) messages.add(message);
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // Done when the latest dialog is neither the remembered one nor the progress dialog
            // and is showing.
            return latest != before && latest != progress && latest.isShowing();
        });
        // A full run is 100 single steps, ending with the progress dialog dismissed.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private List<String> strings(int... ids) {
        List<String> strings = new ArrayList<>();
        for (int id : ids) strings.add(activity.getString(id));
        return strings;
    }

    @Test
    public void launchShowsOffButtonStartsAdsAndAfterTwoSecondsTheSmartwall() throws Exception {
        assertEquals(R.drawable.off, powerImage());
        assertEquals(1, logs("CatAds", "scheduleAlarm"));
        assertEquals(1, logs("CatHelper", "initAdHelper"));
        assertEquals(1, logs("CatAds", "showHAd(MainActivity, <HOME_AD_ID>"));
        assertEquals(1, logs("Prm", "run360Ad"));
        // Idling only runs work already queued. The launch worker is still asleep, so no smartwall
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, smartwalls());
        // The smartwall appears once the worker's delay ends and its prompt runs on the main
        // thread.
        idleUntil(() -> smartwalls() == 1);
    }

    @Test
    public void pauseInterruptsTheDelayedWorker() throws Exception {
        controller.pause();
        // The launch worker's sleep ends on interrupt, so after pause the smartwall comes within
        // the 1.5 s bound instead of after the full delay.
        assertTrue(idleUntil(() -> smartwalls() == 1) < 1500);
    }

    @Test
    public void powerButtonBoostsEveryStreamToItsMaximum() throws Exception {
        AlertDialog done = tapPower();
        // The first text is the one the dialog opened with, and the rest are the epd texts set at
        // progress 10 through 80.
        assertEquals(strings(R.string.epd_message, R.string.epd_alarm, R.string.epd_dtmf, R.string.epd_music,
                R.string.epd_notification, R.string.epd_ring, R.string.epd_system, R.string.epd_voice_call,
                R.string.epd_finish_optimizations), messages);
        assertEquals(activity.getString(R.string.edd_title), shadowOf(done).getTitle().toString());
        assertLevels(true);
        assertEquals(R.drawable.on, powerImage());
    }

    @Test
    public void secondTapRestoresTheLaunchLevels() throws Exception {
        // Confirming the first done dialog and tapping again runs the disable path, with dpd texts
        // and the ddd title.
        tapPower().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog done = tapPower();
        assertEquals(strings(R.string.dpd_message, R.string.dpd_alarm, R.string.dpd_dtmf, R.string.dpd_music,
                R.string.dpd_notification, R.string.dpd_ring, R.string.dpd_system, R.string.dpd_voice_call,
                R.string.dpd_finish_optimizations), messages);
        assertEquals(activity.getString(R.string.ddd_title), shadowOf(done).getTitle().toString());
        assertLevels(false);
        assertEquals(R.drawable.off, powerImage());
    }

    /** Puts in a shown dialog whose worker reads 99 twice, then 100: the last step lands after its check. */
    private ProgressDialog lastStepAfterTheCheck(String field) throws Exception {
        ProgressDialog dialog = new ProgressDialog(activity) {
            private int reads;

            @Override
            public int getProgress() {
                // The worker reads 99 on its first and second passes and sends another step each
                // time. On the third pass it reads 100, equal to max 100, so it dismisses and
                // sends the completion code. The handler reads only later, when the looper is
                // idled, and then always sees 100.
                return ++reads > 2 ? 100 : 99;
            }
        };
        dialog.setMax(100);
        dialog.show();
        // The activity's own field is replaced, so the worker and the handler both reach this
        // dialog through the static getters.
        java.lang.reflect.Field holder = MainActivity.class.getDeclaredField(field);
        holder.setAccessible(true);
        holder.set(activity, dialog);
        return dialog;
    }

    @Test
    public void workersFinishWhenTheLastStepLandsJustAfterTheirCheck() throws Exception {
        ProgressDialog enabling = lastStepAfterTheCheck("progressDialog1");
        // run is called directly on the test thread, so its sleeps are real and its messages wait
        // until the looper is idled.
        new EnableProgressRunnable(activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(enabling.isShowing());
        // The completion message was handled, so the enable path's audio change took effect.
        assertLevels(true);
        ProgressDialog disabling = lastStepAfterTheCheck("progressDialog2");
        new DisableProgressRunnable(activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(disabling.isShowing());
        // The disable completion put every stream back to its launch level.
        assertLevels(false);
    }

    private AlertDialog clickIn(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling lets the dismissal and anything the click posted run before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void doneDialogsCloseOrShowTheSmartwall() throws Exception {
        leaveAndComeBack();
        activity.showEnableDoneDialog();
        // The positive button closes without an ad, so the count stays at the one from
        // leaveAndComeBack.
        assertFalse(clickIn(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE).isShowing());
        assertEquals(1, smartwalls());
        activity.showDisableDoneDialog();
        // The negative button closes the dialog and adds one smartwall.
        assertFalse(clickIn(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertEquals(2, smartwalls());
        activity.showEnableDoneDialog();
        clickIn(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        // The neutral button adds one more, reaching 3.
        assertEquals(3, smartwalls());
    }

    @Test
    public void backOpensTheExitDialogThatStaysCancelsOrExits() throws Exception {
        leaveAndComeBack();
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_dialog_title), shadowOf(exit).getTitle().toString());
        assertFalse(clickIn(exit, AlertDialog.BUTTON_NEUTRAL).isShowing());
        // Stay closes the exit dialog and adds one smartwall to the one from leaveAndComeBack.
        assertEquals(2, smartwalls());
        activity.onBackPressed();
        exit = ShadowAlertDialog.getLatestAlertDialog();
        // Back on the dialog itself cancels it and leaves the activity running.
        exit.onBackPressed();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        clickIn(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // The positive button finishes the activity with no smartwall and no offer wall.
        assertTrue(activity.isFinishing());
        assertEquals(2, smartwalls());
        assertEquals(0, logs("MobileCore", "showOfferWall"));
    }

    @Test
    public void exitThroughTheOfferWallFinishesWhenTheWallReportsBack() {
        activity.onBackPressed();
        AlertDialog exit = clickIn(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        // The offer wall was opened once.
        assertEquals(1, logs("MobileCore", "showOfferWall"));
        // The activity is already finishing, so the wall's callback reported back during the
        // click.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateButtonOpensTheStoreOrElseTheSmartwall() throws Exception {
        leaveAndComeBack();
        button("Rate").performClick();
        // With no app for the store link, rating falls back to one smartwall.
        assertEquals(2, smartwalls());
        Intent market = installStore(activity);
        button("Rate").performClick();
        // Once a store app is found, the count stays at 2 and the store intent is started instead.
        assertEquals(2, smartwalls());
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareButtonOffersTheNameAndStoreLink() {
        button("Share").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text ends with the store details link for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=cat.running.bass.volume.booster"));
    }

    @Test
    public void moreButtonShowsTheMoreAppsAd() {
        button("More").performClick();
        assertEquals(1, logs("CatAds", "showHAd(MainActivity, <MORE_APPS_AD_ID>"));
    }

    @Test
    public void closingTheScreenRestoresTheLaunchLevels() {
        // Every stream is pushed to its maximum first, so only a restore during teardown can bring
        // each one back to its index.
        for (int stream : STREAMS) audio.setStreamVolume(stream, audio.getStreamMaxVolume(stream), 0);
        controller.pause().stop().destroy();
        assertLevels(false);
    }

    @Test
    public void publicAdCallsReachTheirSdks() throws Exception {
        leaveAndComeBack();
        activity.addBanner();
        ViewGroup holder = activity.findViewById(R.id.bannerholder);
        // addBanner places an AppLovin view as the holder's first child and loads an ad into it.
        assertTrue(holder.getChildAt(0) instanceof AppLovinAdView);
        assertEquals(1, logs("AppLovinAdView", "loadNextAd"));
        activity.addAirpBanner();
        assertEquals(1, logs("Prm", "Prm("));
        // This is the second run360Ad; the first came at launch.
        assertEquals(2, logs("Prm", "run360Ad"));
        activity.mcShowAd1();
        activity.mcShowAd2();
        // Each of the two calls adds one smartwall to the one from leaveAndComeBack.
        assertEquals(3, smartwalls());
    }
}
