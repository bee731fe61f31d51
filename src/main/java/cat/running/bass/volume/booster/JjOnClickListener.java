package cat.running.bass.volume.booster;

import android.content.DialogInterface;

import com.ironsource.mobilcore.MobileCore;

/**
 * Dialog button that cancels the dialog and shows the offer wall; IiCallbackResponse finishes the
 * activity once the wall reports back.
 */
final class JjOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private JjOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // The second argument is unused; this is the constructor reachable from the package.
    JjOnClickListener(MainActivity activity, JjOnClickListener ignored) {
        this(activity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        MobileCore.showOfferWall(this.activity, new IiCallbackResponse(this.activity));
    }
}
