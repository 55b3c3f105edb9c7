/*
 * Hooks the game activity into the UCGameSDK classes. onCreate registers this activity as the
 * SDK's current activity and then calls the native initAnySdk. The back key opens the SDK's exit
 * flow instead of reaching LCActivity.
 */
package com.pelriren.luagame;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.jni.UCGameSdk;

public abstract class ChannelActivity extends LCActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		UCGameSdk.setCurrentActivity(this);
		initAnySdk();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			UCGameSDK.defaultSDK().exitSDK(this, new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String data) {					
					// Only status -702 ends the game: it destroys the float button and then the
					// whole process. Any other code leaves the game running.
					if (-703 == statuscode) {
						
					} else if (-702 == statuscode) {
						Log.e("UCGameSDK", "\ufffd\u02f3\ufffdSDK");
						UCGameSdk.destroyFloatButton();
						System.exit(0);
					}					
				}
			});
			ret = true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	public static native void initAnySdk();
}
