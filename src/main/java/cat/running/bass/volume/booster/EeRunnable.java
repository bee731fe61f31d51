package cat.running.bass.volume.booster;

/**
 * Waits delayMillis on the calling thread, then hands FfRunnable to the UI thread.
 */
class EeRunnable implements Runnable {
    static MainActivity getActivity(EeRunnable e) {
        return e.activity;
    }

    final MainActivity activity;
    private final long delayMillis;

    EeRunnable(MainActivity activity, long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
        Thread.sleep(this.delayMillis);
    } catch (InterruptedException e) {
    }
        this.activity.runOnUiThread(new FfRunnable(this));
    }
}
