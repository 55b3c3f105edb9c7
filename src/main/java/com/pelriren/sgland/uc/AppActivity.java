/*
 * Runs the game through ChannelActivity and names AlarmReceiver as the receiver its notification
 * alarms target.
 */
package com.pelriren.sgland.uc;

import com.pelriren.luagame.ChannelActivity;

public class AppActivity extends ChannelActivity {

	@Override
	public Class getAlarmReceiverClass() {
		return AlarmReceiver.class;
	}
}
