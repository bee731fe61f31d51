/*
 * Exit-dialog button that closes the dialog and then ends the activity at once, with no callback
 * or SDK call in between.
 */
package cat.running.bass.volume.booster;

import android.content.DialogInterface;

/**
 * Dialog button that cancels the dialog and finishes the activity, with no ad shown.
 */
final class ExitOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private ExitOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // The second argument is unused; this is the constructor reachable from the package.
    ExitOnClickListener(MainActivity activity, ExitOnClickListener ignored) {
        this(activity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // finish only marks the activity as finishing. Its pause, stop and destroy callbacks run
        // afterwards through the normal lifecycle.
        this.activity.finish();
    }
}
