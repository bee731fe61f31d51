/*
 * Background task that sleeps for the given number of milliseconds and then posts a PromptRunnable
 * to the activity's main thread. PromptRunnable reads the activity back through the static
 * getActivity accessor.
 */
package cat.running.bass.volume.booster;

/**
 * Waits delayMillis on the calling thread, then hands PromptRunnable to the UI thread.
 */
class DelayedPromptRunnable implements Runnable {
    static MainActivity getActivity(DelayedPromptRunnable e) {
        return e.activity;
    }

    final MainActivity activity;
    private final long delayMillis;

    DelayedPromptRunnable(MainActivity activity, long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
        Thread.sleep(this.delayMillis);
    } catch (InterruptedException e) {
    }
        this.activity.runOnUiThread(new PromptRunnable(this));
    }
}
