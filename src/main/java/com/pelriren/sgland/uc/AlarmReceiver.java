/*
 * Shows the notification scheduled by LCActivity.addNotification when its alarm broadcast arrives.
 * It first cancels any notification already shown under that id. It then posts one with the app
 * name as title and the content as short and expanded text. Tapping it opens AppActivity, with the
 * id as request code.
 */
package com.pelriren.sgland.uc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		int id = intent.getExtras().getInt("id");
		
		nManager.cancel(id);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.push)
				.setContentTitle(context.getResources().getText(R.string.app_name))
				.setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getExtras().getString("content")))
				.setContentText(intent.getExtras().getString("content"))
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL);

		Intent notificationIntent = new Intent(context, AppActivity.class);
		// SINGLE_TOP reuses AppActivity if it is already on top instead of stacking another copy.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(contentIntent);

		Notification n = builder.build();
		n.flags |= Notification.FLAG_SHOW_LIGHTS;
		nManager.notify(id, n);
	}

}
