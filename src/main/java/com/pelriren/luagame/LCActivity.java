/*
 * Base Cocos2d-x activity that native game code reaches through static methods. onCreate stores
 * the running instance in s_activity, which getAppName reads. onDestroy clears it, calls native
 * end and kills the process. Timed notifications are AlarmManager broadcasts to the subclass's
 * receiver class, keyed by notification id, so removeNotification with the same id cancels them.
 */
package com.pelriren.luagame;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tencent.android.tpush.XGPushManager;
import com.umeng.mobclickcpp.MobClickCppHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.OpenUDID.OpenUDID_manager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public abstract class LCActivity extends Cocos2dxActivity {

	static {
		MobClickCppHelper.loadLibrary();
		System.loadLibrary("NativeCrash");
	}
	
	private static LCActivity s_activity = null;

	public static LCActivity getActivity() {
		return s_activity;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		s_activity = this;
		
		OpenUDID_manager.sync(this);		
		MobClickCppHelper.init(this);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		s_activity = null;
		end();
		
		Process.killProcess(Process.myPid());
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		// Back returns false without the base handling. ChannelActivity overrides this to start
		// the SDK exit flow.
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	public static String getAppName() {
		ApplicationInfo appInfo = null;
		PackageManager pm = null;

		try {
			pm = s_activity.getApplicationContext().getPackageManager();
			appInfo = pm.getApplicationInfo(s_activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return (String) pm.getApplicationLabel(appInfo);
	}
	
	public static String getUdid() {
		return OpenUDID_manager.getOpenUDID();
	}
	
	/**
	 * Avoids repeating the maker's name. For example, maker "Acme" with model "Acme X1" gives
	 * "Acme X1", and model "X1" also gives "Acme X1".
	 */
	public static String getDeviceModel() {
		String ret = "";
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			ret = model;
		} else {
			ret = manufacturer + " " + model;
		}
		return ret;
	}
	
	/**
	 * Takes the second field of the first /proc/meminfo line, e.g. "MemTotal: 2048000 kB", and
	 * divides it by 1024, giving 2000 MB. It returns 0 if the read fails.
	 */
	public static int getSystemMemory() {
		int ret = 0;
		String path = "/proc/meminfo";
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String firstLine = bufferedReader.readLine();
            bufferedReader.close();
            String totalMemory = firstLine.split("\\s+")[1];
            ret = Integer.parseInt(totalMemory) / 1024;
		} catch (IOException e) {
		}
		return ret;
	}
	
	public abstract Class getAlarmReceiverClass();
	
	public static native void dispatchEvent(String eventName, String eventParam);
	public static native void end();
	
	/**
	 * 打开一个url
	 */
	public void openUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	/**
	 * 发送一个定时通知
	 */
	public void addNotification(int id, String content, float time) {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, getAlarmReceiverClass());
		intent.putExtra("id", id);
		intent.putExtra("content", content);
		// Using the id as the request code gives each notification its own alarm. Scheduling the
		// same id again replaces that alarm, and FLAG_UPDATE_CURRENT updates its extras.
		PendingIntent pi = PendingIntent.getBroadcast(this, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// time is in seconds: 1.5 adds 1500 ms to the current wall-clock time. RTC_WAKEUP wakes
		// the device when the alarm fires.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ (long) (time * 1000), pi);
	}

	/**
	 * 取消一个定时通知
	 */
	public void removeNotification(int id) {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, getAlarmReceiverClass());
		// PendingIntent matching ignores extras, so the same receiver class and id are enough to
		// find the alarm set by addNotification.
		PendingIntent pi = PendingIntent.getBroadcast(this, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pi);
	}

	public void bindAlias(String alias) {
		XGPushManager.registerPush(getApplicationContext(), alias);
	}
}
