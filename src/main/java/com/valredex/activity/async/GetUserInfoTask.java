/*
 * Fetches the user info in the background, converts its position with BaiduConvertor and records
 * the update through UserLocation.modifyTimestamp. On the UI thread a non-null result is published
 * as ShowMap.userinfo and, when the host is a ShowMap, passed on through childPosFind.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.valredex.activity.UserLocation;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.json.convert.BaiduConvertor;
import com.valredex.fox.json.model.UserInfo;
import com.valredex.fox.model.fxLocation;
import com.valredex.map.ShowMap;

import java.net.URL;

public class GetUserInfoTask extends AsyncTask<URL, Void, UserInfo> {
    static UserInfo info;
    boolean RESULT;
    private Context mContext;
    private ProgressDialog pd;
    
    public GetUserInfoTask(Context c) {
        this.mContext = c;
    }
    /**
     * With this constructor mContext stays null, yet onPreExecute needs it to build the progress
     * dialog.
     */
    public GetUserInfoTask() {
    }


    @Override
    protected UserInfo doInBackground(URL... params) {
        UserInfo userInfo = null;
        try {
            userInfo = HttpApi.getUserInfo();
            if (userInfo != null) {
                fxLocation loc = BaiduConvertor.convert(new fxLocation(userInfo.getLat(), userInfo.getLon()), false);
                userInfo.setLat(loc.lati); userInfo.setLon(loc.lont);
                // This runs only after the conversion succeeds, so a failed fetch leaves the
                // timestamp unchanged.
                UserLocation.modifyTimestamp();
            } else {
                userInfo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            userInfo = null;
        }
        return userInfo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(mContext);
        pd.setTitle("正在获取");
        pd.setMessage("请稍等...");
        pd.show();

    }

    @Override
    protected void onPostExecute(UserInfo result) {
    	super.onPostExecute(result);
        pd.dismiss();
        // A null result gives no toast and no callback; the dialog is only dismissed.
        if (result != null) {
        	ShowMap.userinfo = result;
        	if (mContext instanceof ShowMap) {
        		((ShowMap)mContext).childPosFind(result != null);
        	}
        }
    }

}
