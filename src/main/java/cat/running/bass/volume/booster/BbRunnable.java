package cat.running.bass.volume.booster;

/**
 * Redraw task for one engine; the engine's lifecycle callbacks cancel it.
 */
class BbRunnable implements Runnable {
    final AppLWPService.AEngine aen;

    BbRunnable(AppLWPService.AEngine engine) {
        this.aen = engine;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.aen.drawBackground();
    }
}
