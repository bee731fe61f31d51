/*
 * A dialog button listener that closes its own dialog and nothing else. The activity is kept in a
 * field, but onClick works only with the dialog it is handed.
 */
package cat.running.bass.volume.booster;

import android.content.DialogInterface;

/**
 * Dialog button that cancels the dialog, with no ad shown.
 */
final class CloseOnClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    private CloseOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // The second argument is unused; this is the constructor reachable from the package.
    CloseOnClickListener(MainActivity activity, CloseOnClickListener ignored) {
        this(activity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // cancel rather than dismiss, so any cancel listener set on the dialog also runs before it
        // is dismissed.
        dialog.cancel();
    }
}
