/*
 * Drives the first progress dialog from a worker thread. Every 60 ms it sends the activity's
 * handler a message with arg1 10, which asks for one step, and then compares the dialog's progress
 * with its max. When they match, it dismisses the dialog and sends arg1 15, which ProgressHandler
 * turns into the done dialog, the audio change and the on image.
 */
package cat.running.bass.volume.booster;

import android.os.Message;

import cat.ads.CatHelper;

/**
 * Worker for the first dialog. It posts code 10 every 60 ms until progress reaches max, then
 * dismisses the dialog and posts code 15.
 */
class EnableProgressRunnable implements Runnable {
    final MainActivity activity;

    EnableProgressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
        // The handler applies each step later, so the loop may post a few extra steps. With a max
        // of 100 the run takes about 6 s.
        // Loops until it has seen max itself, since the last step may land after any read.
        while (true) {
            // An interrupt during this sleep throws InterruptedException, which the catch below
            // handles.
            Thread.sleep(60L);
            Message m = Message.obtain();
            m.arg1 = 10;
            this.activity.handler.sendMessage(m);
            if (MainActivity.getProgressDlg1(this.activity).getProgress() == MainActivity.getProgressDlg1(this.activity).getMax()) {
                MainActivity.getProgressDlg1(this.activity).dismiss();
                Message m2 = Message.obtain();
                m2.arg1 = 15;
                // Queued behind every step this loop has sent, so the handler finishes all of them
                // before it runs the completion branch for 15.
                this.activity.handler.sendMessage(m2);
                break;
                            }
                        }
    } catch (Exception e) {
        // Any failure, an interrupt included, ends the loop and shows the smartwall.
        e.printStackTrace();
        CatHelper.showSmartwallDelay(this.activity, 99L);
                }
            }
        }
