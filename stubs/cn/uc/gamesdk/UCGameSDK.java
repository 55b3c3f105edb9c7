// Stand-in for the channel SDK (sign-in and billing): only its exit question.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class UCGameSDK {

	private static final UCGameSDK s_sdk = new UCGameSDK();

	public static UCGameSDK defaultSDK() {
		return s_sdk;
	}

	// Asks whether to leave the game: leaving calls back -702, staying -703.
	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Leave the game?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-702, null);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-703, null);
					}
				})
				.show();
	}
}
