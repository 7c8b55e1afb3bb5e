/*
 * Sends a fixed text message through the default SmsManager to the number typed in m_phonenum,
 * logging that number first.
 */
package com.valredex.activity;

import android.telephony.SmsManager;
import android.util.Log;
import android.widget.TextView;

public class Sms {
	
	private TextView m_phonenum;

	private void sendquerysms() {
		SmsManager smsManager = SmsManager.getDefault();
		Log.v("touchview", m_phonenum.getText().toString());
		smsManager.sendTextMessage(m_phonenum.getText().toString(), null,
				"DW", null, null);
	}
	
	
}
