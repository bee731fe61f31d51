/*
 * Robolectric tests for the live wallpaper engine, run with native graphics so that drawing really
 * changes bitmap pixels. Each test sets up the real service and then builds its own engine
 * subclass. That subclass's surface holder is a proxy that draws into a 600 by 900 bitmap and
 * counts posted frames. One test checks what a visible engine paints and when it paints again. The
 * other reads the engine's private handler and redraw task by reflection to check that hiding or
 * destroying the engine removes queued redraws.
 */
package cat.running.bass.volume.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLWPServiceTest {
    /**
     * This bitmap must be larger than the background drawable, because a test reads the pixel just
     * past the image's right edge and expects it untouched.
     */
    private final Bitmap screen = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
    private int posted;

    /** The surface the system would hand the engine: a bitmap that counts its posts. */
    private final SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(
            SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                // Every lock returns a new Canvas over the same bitmap, so all frames land in
                // screen. Every other method returns null.
                if (method.getName().equals("lockCanvas")) return new Canvas(screen);
                if (method.getName().equals("unlockCanvasAndPost")) posted++;
                return null;
            });

    private AppLWPService.AEngine engine() {
        AppLWPService service = Robolectric.setupService(AppLWPService.class);
        // Checks the service's own factory type, because the test then uses its own subclass
        // instead of that engine.
        assertTrue(service.onCreateEngine() instanceof AppLWPService.AEngine);
        // An inner AEngine needs its outer service instance. Overriding getSurfaceHolder routes
        // every draw to the proxy.
        return service.new AEngine(service) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return surface;
            }
        };
    }

    private static Object field(Object engine, String name) throws Exception {
        Field field = AppLWPService.AEngine.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(engine);
    }

    @Test
    public void visibleEnginePaintsTheBackgroundUnscaledAtTheCorner() {
        AppLWPService.AEngine engine = engine();
        engine.onVisibilityChanged(true);
        // Becoming visible draws and posts exactly one frame.
        assertEquals(1, posted);
        int background = screen.getPixel(0, 0);
        // An alpha of 0xFF at the corner shows an opaque pixel was drawn there. The bitmap starts
        // fully transparent.
        assertEquals(0xFF, background >>> 24);
        Bitmap image = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.background);
        // The pixel at the image's own bottom-right matches the corner, and the next column to the
        // right is still 0. So the image was drawn at its natural size from (0,0) and not
        // stretched to 600 by 900.
        assertEquals(background, screen.getPixel(image.getWidth() - 1, image.getHeight() - 1));
        assertEquals(0, screen.getPixel(image.getWidth(), 0));
        // A surface size change paints again, which takes the post count from 1 to 2.
        engine.onSurfaceChanged(surface, 0, 600, 900);
        assertEquals(2, posted);
    }

    @Test
    public void hidingOrDestroyingDropsQueuedRedraws() throws Exception {
        AppLWPService.AEngine engine = engine();
        Handler handler = (Handler) field(engine, "handler");
        Runnable redraw = (Runnable) field(engine, "redrawTask");
        // The main looper is not idled after this post, so the redraw stays queued until removed
        // or run.
        handler.post(redraw);
        engine.onVisibilityChanged(false);
        // Hiding removes the queued redraw before it can run.
        assertFalse(handler.hasCallbacks(redraw));
        handler.post(redraw);
        // The same check holds for destroy, with a redraw queued again after hiding.
        engine.onDestroy();
        assertFalse(handler.hasCallbacks(redraw));
        // No frame at all, so neither hiding nor destroying draws, and the removed redraws never
        // ran.
        assertEquals(0, posted);
    }
}
