package cat.running.bass.volume.booster;

import android.content.DialogInterface;

/**
 * Dialog button that cancels the dialog, with no ad shown.
 */
final class OoOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private OoOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // The second argument is unused; this is the constructor reachable from the package.
    OoOnClickListener(MainActivity activity, OoOnClickListener ignored) {
        this(activity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
