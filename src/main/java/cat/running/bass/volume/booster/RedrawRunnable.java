/*
 * Runnable that calls drawBackground on the one engine it was built for. This lets a redraw be
 * posted to a Handler and later removed as a single object.
 */
package cat.running.bass.volume.booster;

/**
 * Redraw task for one engine; the engine's lifecycle callbacks cancel it.
 */
class RedrawRunnable implements Runnable {
    final AppLWPService.AEngine engine;

    RedrawRunnable(AppLWPService.AEngine engine) {
        this.engine = engine;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.engine.drawBackground();
    }
}
