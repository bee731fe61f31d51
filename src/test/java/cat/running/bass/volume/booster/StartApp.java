/*
 * Draws MainActivity's decor view into an ARGB bitmap of the same size and writes it as a PNG,
 * printing its absolute path.
 */
package cat.running.bass.volume.booster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: Robolectric, as Android's host, takes MainActivity through its lifecycle,
 * the ad stand-ins' log lines are printed, and the screen is saved as a PNG under target/.
 * README's start command runs it; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Set before setup() so that Log lines written during onCreate, including the stubs',
        // reach standard output.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // setup() has laid out the window, so the decor has a size; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Resolved against the working directory. If target/ is missing, FileOutputStream throws
        // FileNotFoundException.
        File png = new File("target/main_activity.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity's screen saved to " + png.getAbsolutePath());
    }
}
