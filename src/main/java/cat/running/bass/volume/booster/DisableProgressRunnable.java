/*
 * Drives the second progress dialog from a worker thread. Every 30 ms it sends the activity's
 * handler a message with arg1 20, which asks for one step, and then compares the dialog's progress
 * with its max. When they match, it dismisses the dialog and sends arg1 25, which ProgressHandler
 * turns into the done dialog, the audio change and the off image.
 */
package cat.running.bass.volume.booster;

import android.os.Message;

import cat.ads.CatHelper;

/**
 * Worker for the second dialog. It posts code 20 every 30 ms until progress reaches max, then
 * dismisses the dialog and posts code 25.
 */
class DisableProgressRunnable implements Runnable {
    final MainActivity activity;

    DisableProgressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
        // Steps are applied later by the handler, so extra steps can be posted. With a max of 100
        // the run takes about 3 s.
        // Loops until it has seen max itself, since the last step may land after any read.
        while (true) {
            // If the thread is interrupted, Thread.sleep throws InterruptedException, which lands
            // in the catch below and ends the run there.
            Thread.sleep(30L);
            Message m = Message.obtain();
            m.arg1 = 20;
            this.activity.handler.sendMessage(m);
            if (MainActivity.getProgressDlg2(this.activity).getProgress() == MainActivity.getProgressDlg2(this.activity).getMax()) {
                MainActivity.getProgressDlg2(this.activity).dismiss();
                Message m2 = Message.obtain();
                m2.arg1 = 25;
                // Sent after every step message from this loop, and to the same handler, so the
                // handler applies all queued steps before it handles 25.
                this.activity.handler.sendMessage(m2);
                break;
            }
        }
    } catch (Exception e) {
        // Any failure ends the loop and shows the smartwall.
        e.printStackTrace();
        CatHelper.showSmartwallDelay(this.activity, 99L);
    }
    }
}
