// Replacement for OpenUDID: one random id per install, kept in the app's SharedPreferences.
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OpenUDID_manager {

	private static String s_udid = null;

	public static void sync(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("openudid", Context.MODE_PRIVATE);
		s_udid = prefs.getString("openudid", null);
		if (s_udid == null) {
			s_udid = UUID.randomUUID().toString();
			prefs.edit().putString("openudid", s_udid).commit();
		}
	}

	public static String getOpenUDID() {
		return s_udid;
	}
}
