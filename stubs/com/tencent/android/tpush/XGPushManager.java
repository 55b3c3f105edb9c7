// Stand-in for the push service's client: keeps the account the device is registered under.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

	public static String account;

	public static void registerPush(Context context, String account) {
		XGPushManager.account = account;
	}
}
