/*
 * Fetches the user info and the phone book as two separate background requests, so a failure in
 * one does not stop the other. On the UI thread it stores whichever phone book arrived. When user
 * info is present, it publishes it as ShowMap.userinfo and calls childPosFind on the ShowMap host;
 * otherwise it shows a failure toast.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.fox.json.HttpApi;
import com.valredex.fox.json.convert.BaiduConvertor;
import com.valredex.fox.json.model.UserInfo;
import com.valredex.fox.model.PhoneBook;
import com.valredex.fox.model.fxLocation;
import com.valredex.fox.model.manager.PhoneBookManager;
import com.valredex.map.ShowMap;

import java.net.URL;

public class GetUserInfoAndPhoneBookTask extends AsyncTask<URL, Void, UserInfo> {
    /**
     * This field is static, so it is shared across task instances. onPostExecute reads it instead
     * of the result parameter, which doInBackground always returns as null.
     */
    static UserInfo info;
    boolean RESULT;
    private Context mContext;
    private ProgressDialog pd;
    private PhoneBook pb;
    private int ceshi=1;
    
    public GetUserInfoAndPhoneBookTask() {
    }
    
    public GetUserInfoAndPhoneBookTask(Context context) {
        mContext = context;
    }


    @Override
    protected UserInfo doInBackground(URL... params) {
        try {
            info = HttpApi.getUserInfo();
            // The coordinates are converted before the info is published, so ShowMap receives the
            // converted latitude and longitude.
            fxLocation loc = BaiduConvertor.convert(new fxLocation(info.getLat(), info.getLon()), false);
            info.setLat(loc.lati); info.setLon(loc.lont);
        } catch (Exception e) {
        }
        
        try {
            pb = HttpApi.getPhoneBook();
        } catch (Exception e) {
        }
        
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(mContext);
        pd.setTitle("正在获取终端信息");
        pd.setMessage("请稍等...");
        pd.show();

    }

    @Override
    protected void onPostExecute(UserInfo result) {
    	super.onPostExecute(result);
        pd.dismiss();
        if (pb != null) {
            PhoneBookManager.single.setPhoneBook(pb);
        }
        
        if (info != null) {
        	ShowMap.userinfo = info;
        	((ShowMap)mContext).childPosFind(true);
        } else {
            Toast.makeText(mContext, "获取失败", Toast.LENGTH_SHORT).show();
        }
    }

}
