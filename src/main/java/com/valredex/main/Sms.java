/*
 * Sends the fixed text "DW" through the default SmsManager to whatever number the m_phonenum view
 * holds. The number is logged under the tag touchview before sending.
 */
package com.valredex.main;

import android.telephony.SmsManager;
import android.util.Log;
import android.widget.TextView;

// 发送短信息
public class Sms {
    
    //发送信息的方法
    private void sendquerysms(){ 
    	 
    	SmsManager smsManager = SmsManager.getDefault();
    	
        Log.v("touchview", m_phonenum.getText().toString());
    	// 发送信息
		smsManager.sendTextMessage(m_phonenum.getText().toString(), null, "DW", null, null);
    
    }
    
    private TextView m_phonenum;
  
}
