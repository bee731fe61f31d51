/*
 * Exit-dialog button that closes the dialog and opens the MobileCore offer wall. A
 * FinishCallbackResponse built for the same activity is handed in as the wall's callback, so the
 * activity ends only when the wall calls back.
 */
package cat.running.bass.volume.booster;

import android.content.DialogInterface;

import com.ironsource.mobilcore.MobileCore;

/**
 * Dialog button that cancels the dialog and shows the offer wall; FinishCallbackResponse finishes
 * the activity once the wall reports back.
 */
final class ExitAfterOffersOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private ExitAfterOffersOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // The second argument is unused; this is the constructor reachable from the package.
    ExitAfterOffersOnClickListener(MainActivity activity, ExitAfterOffersOnClickListener ignored) {
        this(activity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Cancelled first, so the dialog is gone even if the wall never calls back and the
        // activity stays open.
        dialog.cancel();
        MobileCore.showOfferWall(this.activity, new FinishCallbackResponse(this.activity));
    }
}
