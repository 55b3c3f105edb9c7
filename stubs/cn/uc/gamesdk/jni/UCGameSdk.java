// Stand-in for the channel SDK's native bridge: keeps the current activity and its float button.
package cn.uc.gamesdk.jni;

import android.app.Activity;

public class UCGameSdk {

	public static Activity currentActivity;
	public static boolean floatButtonUp;

	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
		floatButtonUp = true;
	}

	public static void destroyFloatButton() {
		floatButtonUp = false;
	}
}
