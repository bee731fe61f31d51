/*
 * Dialog button that keeps the user in the app. It closes the dialog and shows the CatHelper
 * smartwall, and the activity keeps running. The tests use it as the exit dialog's neutral button,
 * after which the activity is not finishing.
 */
package cat.running.bass.volume.booster;

import android.content.DialogInterface;

import cat.ads.CatHelper;

/**
 * Dialog button that cancels the dialog, then calls showSmartwallDelay with 99 for the activity.
 */
final class StayWithOffersOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private StayWithOffersOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // The second argument is unused; this is the constructor reachable from the package.
    StayWithOffersOnClickListener(MainActivity activity, StayWithOffersOnClickListener ignored) {
        this(activity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Cancel comes first, so the dialog is closed even if the CatHelper call fails.
        dialog.cancel();
        CatHelper.showSmartwallDelay(this.activity, 99L);
    }
}
