/*
 * Main-thread half of DelayedPromptRunnable. It reaches the activity through that class's static
 * accessor and asks MainActivity's static getStaticNewRateAppDlg whether to go on to the CatHelper
 * call.
 */
package cat.running.bass.volume.booster;

import cat.ads.CatHelper;

class PromptRunnable implements Runnable {
    final DelayedPromptRunnable task;

    PromptRunnable(DelayedPromptRunnable task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs only when getStaticNewRateAppDlg returns false, then calls showSmartwallDelay with
        // 99.
        if (!MainActivity.getStaticNewRateAppDlg(DelayedPromptRunnable.getActivity(this.task))) {
            CatHelper.showSmartwallDelay(DelayedPromptRunnable.getActivity(this.task), 99L);
        }
    }
}
