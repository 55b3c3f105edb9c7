/*
 * Drives AppActivity under Robolectric and checks, through the stubbed channel, push and engine
 * classes, what the game expects of it: startup state, the exit question, device facts, opening
 * URLs, notifications scheduled by alarm, binding a push alias and teardown. Each test gets a
 * newly set-up activity from launch(). Several checks read static fields that only the stubs set,
 * so they pass only if the activity made the matching calls.
 */
package com.pelriren.sgland.uc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.uc.gamesdk.jni.UCGameSdk;
import com.pelriren.luagame.LCActivity;
import com.tencent.android.tpush.XGPushManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/**
	 * The launcher intent from the app's own package manager, so start() can confirm that the
	 * manifest launches AppActivity.
	 */
	private Intent launch;
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void launch() {
		Application app = RuntimeEnvironment.getApplication();
		launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// startup side effects are in place before any test body runs.
		controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
		activity = controller.get();
	}

	@Test
	public void start() {
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
		assertSame(activity, LCActivity.getActivity());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The UC bridge stub records an activity only in setCurrentActivity, so this shows the
		// activity registered itself there.
		assertSame(activity, UCGameSdk.currentActivity);
		// The OpenUDID replacement sets its id only in sync(), so a non-empty id means the
		// activity synced before this point.
		assertFalse(LCActivity.getUdid().isEmpty());
	}

	@Test
	public void backAsksToLeaveAndStayingKeepsTheGame() {
		// Back is consumed and, through the UC stub, opens the exit question, whose cancel button
		// reports -703, meaning stay.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Robolectric delivers the dialog's button click as a message on the main looper, so
		// idling runs the listener before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		// floatButtonUp turns false only in destroyFloatButton, so staying must leave the float
		// button up.
		assertTrue(UCGameSdk.floatButtonUp);

		// Another key reaches Activity, whose Escape finishes a window that closes on outside touches.
		activity.setFinishOnTouchOutside(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deviceFacts() {
		// The application label, which alarmPostsNotification also expects as the notification
		// title.
		assertEquals("Lua Game", LCActivity.getAppName());
		ShadowBuild.setManufacturer("Maker");
		ShadowBuild.setModel("Maker X1");
		// getDeviceModel is expected to prefix the manufacturer only when the model lacks it:
		// "Maker X1" stays as it is, while "X1" becomes "Maker X1".
		assertEquals("Maker X1", LCActivity.getDeviceModel());
		ShadowBuild.setModel("X1");
		assertEquals("Maker X1", LCActivity.getDeviceModel());
		assertTrue(LCActivity.getSystemMemory() > 0);
	}

	@Test
	public void openUrlViewsIt() {
		// Robolectric records the started intent instead of opening a browser, so the next line
		// can read it back.
		activity.openUrl("http://localhost/news");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://localhost/news"), view.getData());
	}

	@Test
	public void notificationsAreScheduledReplacedAndCancelled() {
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		long now = ShadowSystem.currentTimeMillis();
		// The same id 7 is scheduled twice: the second call must replace the first alarm, and its
		// 1.5 delay is in seconds, so the trigger time is now + 1500 ms.
		activity.addNotification(7, "first", 1f);
		activity.addNotification(7, "again", 1.5f);
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(now + 1500, alarm.getTriggerAtMs());
		// The PendingIntent's saved intent is what the receiver gets when the alarm fires.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		assertEquals(7, fired.getIntExtra("id", 0));
		assertEquals("again", fired.getStringExtra("content"));

		// Removing an id that has no alarm leaves the schedule unchanged; removing 7 then clears
		// the only alarm.
		activity.removeNotification(8);
		assertEquals(1, alarms.getScheduledAlarms().size());
		activity.removeNotification(7);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void alarmPostsNotification() {
		// Calls the receiver directly with the activity as context, as a fired alarm would; the
		// intent's id becomes the notification id.
		new AlarmReceiver().onReceive(activity, new Intent().putExtra("id", 3).putExtra("content", "Come back"));
		Notification n = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(3);
		assertEquals("Lua Game", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.push, n.getSmallIcon().getResId());
		assertNotEquals(0, n.flags & Notification.FLAG_AUTO_CANCEL);
		// Tapping the notification must reopen AppActivity.
		assertEquals(AppActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void bindAliasRegistersPush() {
		activity.bindAlias("player-1");
		// The XG stub keeps only the last registered account, so this shows bindAlias registered
		// the alias as the push account.
		assertEquals("player-1", XGPushManager.account);
	}

	@Test
	public void destroyClearsActivity() {
		// Runs the rest of the lifecycle down to destroy, after which the activity must clear its
		// static reference.
		controller.destroy();
		assertNull(LCActivity.getActivity());
	}
}
