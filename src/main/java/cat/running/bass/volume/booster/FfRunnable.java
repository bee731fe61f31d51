package cat.running.bass.volume.booster;

import cat.ads.CatHelper;

class FfRunnable implements Runnable {
    final EeRunnable task;

    FfRunnable(EeRunnable task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs only when getStaticNewRateAppDlg returns false, then calls showSmartwallDelay with
        // 99.
        if (!MainActivity.getStaticNewRateAppDlg(EeRunnable.getActivity(this.task))) {
            CatHelper.showSmartwallDelay(EeRunnable.getActivity(this.task), 99L);
        }
    }
}
