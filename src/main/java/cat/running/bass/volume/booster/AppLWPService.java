/*
 * Provides a live wallpaper whose engine paints the packaged background image onto the wallpaper
 * surface. The service only hands out engines. Each engine redraws when its surface changes and
 * when it becomes visible. It cancels pending redrawTask callbacks when it is hidden, destroyed or
 * has just drawn.
 */
package cat.running.bass.volume.booster;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class AppLWPService extends WallpaperService {
    @Override // android.service.wallpaper.WallpaperService
    public WallpaperService.Engine onCreateEngine() {
        return new AEngine(this);
    }

    /**
     * Holds per-wallpaper state: the owning service supplies resources, and the handler and
     * redrawTask pair is cancelled wherever drawing should stop.
     */
    class AEngine extends WallpaperService.Engine {
        AppLWPService service;
        private Handler handler;
        private Runnable redrawTask;
        private boolean visible;

        AEngine(AppLWPService service) {
            this.service = service;
            this.visible = false;
            this.handler = new Handler();
            this.redrawTask = new RedrawRunnable(this);
        }

        /**
         * Draws the decoded bitmap with its top-left corner at the surface origin; the width and
         * height from onSurfaceChanged are not used, so the image is never stretched to fit.
         */
        public void drawBackground() {
            Canvas canvas = null;
            SurfaceHolder holder = getSurfaceHolder();
            try {
                // lockCanvas can return null when the surface is not ready, so drawing and posting
                // are both skipped then.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    Paint paint = new Paint();
                    canvas.drawBitmap(BitmapFactory.decodeResource(this.service.getResources(), R.drawable.background), 0.0f, 0.0f, paint);
                }
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
                this.handler.removeCallbacks(this.redrawTask);
            } catch (Exception e) {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onDestroy() {
            super.onDestroy();
            this.visible = false;
            this.handler.removeCallbacks(this.redrawTask);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            drawBackground();
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            this.handler.removeCallbacks(this.redrawTask);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onVisibilityChanged(boolean visi) {
            // Becoming visible repaints at once, while becoming hidden only cancels pending
            // callbacks and draws nothing.
            this.visible = visi;
            if (visi) {
                drawBackground();
            } else {
                this.handler.removeCallbacks(this.redrawTask);
            }
        }
    }
}
