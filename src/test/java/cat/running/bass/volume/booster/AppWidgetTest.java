/*
 * Checks that a placed widget's button opens MainActivity in a new task. Robolectric's widget
 * manager creates the widget and inflates its layout. The test clicks the button, drains the main
 * looper and reads the next activity start the application recorded.
 */
package cat.running.bass.volume.booster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {
    @Test
    public void placedWidgetsButtonOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(AppWidget.class, R.layout.widget_lay);
        widgets.getViewFor(id).findViewById(R.id.widget_button).performClick();
        // Draining the main looper lets any work the click posted finish before the recorded start
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, MainActivity.class), opened.getComponent());
        // Exact equality means the intent carries the new-task flag and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
    }
}
