/*
 * Runs a home screen widget whose button, like every broadcast the widget receives, opens
 * MainActivity. onUpdate binds the button to a broadcast aimed back at this provider. onReceive
 * passes broadcasts that carry an action to the standard provider dispatch, then always rebinds
 * the button and launches the activity.
 */
package cat.running.bass.volume.booster;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class AppWidget extends AppWidgetProvider {
    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // The button's broadcast carries no action, so a tap skips the provider dispatch and goes
        // straight to updateWidget. System broadcasts with an action reach onUpdate first and then
        // also start the activity.
        if (intent.getAction() != null) {
            super.onReceive(context, intent);
        }
        updateWidget(context);
    }

    private void updateWidget(Context con) {
        PendingIntent intent = PendingIntent.getBroadcast(con, 0, new Intent(con, AppWidget.class), 0);
        RemoteViews views = new RemoteViews(con.getPackageName(), R.layout.widget_lay);
        views.setOnClickPendingIntent(R.id.widget_button, intent);
        Intent startActivity = new Intent(con, MainActivity.class);
        // Needed because a widget provider's context is not an Activity.
        startActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        con.startActivity(startActivity);
        AppWidgetManager.getInstance(con).updateAppWidget(new ComponentName(con, getClass()), views);
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onUpdate(Context con, AppWidgetManager wm, int[] appWidgetIds) {
        PendingIntent intent = PendingIntent.getBroadcast(con, 0, new Intent(con, AppWidget.class), 0);
        RemoteViews views = new RemoteViews(con.getPackageName(), R.layout.widget_lay);
        views.setOnClickPendingIntent(R.id.widget_button, intent);
        wm.updateAppWidget(appWidgetIds, views);
    }
}
