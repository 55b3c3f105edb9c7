// Stand-in for the analytics SDK: its native library is not rebuilt, so nothing is loaded or sent.
package com.umeng.mobclickcpp;

import android.content.Context;

public class MobClickCppHelper {

	public static void loadLibrary() {
	}

	public static void init(Context context) {
	}
}
