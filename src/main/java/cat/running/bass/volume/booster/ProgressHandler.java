/*
 * Applies the messages sent by the two progress workers on the thread that owns this handler's
 * looper. It is the only place that changes the dialogs' progress and wording. On a completion
 * code it shows the matching done dialog, changes the audio settings and swaps the power button
 * image. Each worker sends its steps first and its completion code last, and a handler handles its
 * messages in order, so every step of a run is applied before that run's completion branch.
 */
package cat.running.bass.volume.booster;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handler for the progress workers. For arg1, 10 and 20 each advance a dialog by one
 * step. 15 and 25 are the completion messages from EnableProgressRunnable and
 * DisableProgressRunnable.
 */
class ProgressHandler extends Handler {
    final MainActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds it. This
     * handler must therefore be built on the main thread for the dialog and view calls below to be
     * allowed.
     */
    ProgressHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // Handler's own handleMessage is empty, so this call changes nothing for the branches
        // below.
        super.handleMessage(msg);
        // End of the enable run: confirm, apply audio settings, show the on image.
        if (msg.arg1 == 15) {
            // The tests show adjustAudioManager leaving every stream at its maximum, and the on
            // image then marks the boosted state.
            this.activity.showEnableDoneDialog();
            this.activity.adjustAudioManager();
            MainActivity.getImgBtn(this.activity).setImageResource(R.drawable.on);
        } else if (msg.arg1 == 25) {
            // End of the disable run. The tests show setAudioManageVals putting each stream back
            // to the level it had at launch, and the image goes back to off.
            this.activity.showDisableDoneDialog();
            this.activity.setAudioManageVals();
            MainActivity.getImgBtn(this.activity).setImageResource(R.drawable.off);
        } else if (msg.arg1 == 20) {
            // Progress changes only here, on the main thread. The worker thread only reads it.
            MainActivity.getProgressDlg2(this.activity).incrementProgressBy(1);
            // Progress is read after the increment, and each check tests an exact value, so each
            // text is set once, on the step that lands on that multiple of ten. For example, the
            // tenth 20 message sets the alarm text about 300 ms into the run at 30 ms a step.
            // Steps 1 to 9 keep the message the dialog was opened with, and everything past 80
            // keeps the last text.
            if (MainActivity.getProgressDlg2(this.activity).getProgress() == 10) {
                MainActivity.getProgressDlg2(this.activity).setMessage(this.activity.getResources().getString(R.string.dpd_alarm));
            }
            if (MainActivity.getProgressDlg2(this.activity).getProgress() == 20) {
                MainActivity.getProgressDlg2(this.activity).setMessage(this.activity.getResources().getString(R.string.dpd_dtmf));
            }
            if (MainActivity.getProgressDlg2(this.activity).getProgress() == 30) {
                MainActivity.getProgressDlg2(this.activity).setMessage(this.activity.getResources().getString(R.string.dpd_music));
            }
            if (MainActivity.getProgressDlg2(this.activity).getProgress() == 40) {
                MainActivity.getProgressDlg2(this.activity).setMessage(this.activity.getResources().getString(R.string.dpd_notification));
            }
            if (MainActivity.getProgressDlg2(this.activity).getProgress() == 50) {
                MainActivity.getProgressDlg2(this.activity).setMessage(this.activity.getResources().getString(R.string.dpd_ring));
            }
            if (MainActivity.getProgressDlg2(this.activity).getProgress() == 60) {
                MainActivity.getProgressDlg2(this.activity).setMessage(this.activity.getResources().getString(R.string.dpd_system));
            }
            if (MainActivity.getProgressDlg2(this.activity).getProgress() == 70) {
                MainActivity.getProgressDlg2(this.activity).setMessage(this.activity.getResources().getString(R.string.dpd_voice_call));
            }
            if (MainActivity.getProgressDlg2(this.activity).getProgress() == 80) {
                MainActivity.getProgressDlg2(this.activity).setMessage(this.activity.getResources().getString(R.string.dpd_finish_optimizations));
            }
        } else if (msg.arg1 == 10) {
            // Same ladder for the first dialog with the epd strings. At 60 ms a step, the alarm
            // text appears after about 0.6 s and the final text after about 4.8 s.
            MainActivity.getProgressDlg1(this.activity).incrementProgressBy(1);
            if (MainActivity.getProgressDlg1(this.activity).getProgress() == 10) {
                MainActivity.getProgressDlg1(this.activity).setMessage(this.activity.getResources().getString(R.string.epd_alarm));
            }
            if (MainActivity.getProgressDlg1(this.activity).getProgress() == 20) {
                MainActivity.getProgressDlg1(this.activity).setMessage(this.activity.getResources().getString(R.string.epd_dtmf));
            }
            if (MainActivity.getProgressDlg1(this.activity).getProgress() == 30) {
                MainActivity.getProgressDlg1(this.activity).setMessage(this.activity.getResources().getString(R.string.epd_music));
            }
            if (MainActivity.getProgressDlg1(this.activity).getProgress() == 40) {
                MainActivity.getProgressDlg1(this.activity).setMessage(this.activity.getResources().getString(R.string.epd_notification));
            }
            if (MainActivity.getProgressDlg1(this.activity).getProgress() == 50) {
                MainActivity.getProgressDlg1(this.activity).setMessage(this.activity.getResources().getString(R.string.epd_ring));
            }
            if (MainActivity.getProgressDlg1(this.activity).getProgress() == 60) {
                MainActivity.getProgressDlg1(this.activity).setMessage(this.activity.getResources().getString(R.string.epd_system));
            }
            if (MainActivity.getProgressDlg1(this.activity).getProgress() == 70) {
                MainActivity.getProgressDlg1(this.activity).setMessage(this.activity.getResources().getString(R.string.epd_voice_call));
            }
            if (MainActivity.getProgressDlg1(this.activity).getProgress() == 80) {
                MainActivity.getProgressDlg1(this.activity).setMessage(this.activity.getResources().getString(R.string.epd_finish_optimizations));
            }
        }
    }
}
