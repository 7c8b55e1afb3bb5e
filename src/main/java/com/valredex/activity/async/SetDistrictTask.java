/*
 * Sends a new circle district to the server in the background. On success it converts the returned
 * district's centre with BaiduConvertor, sets it as the current district in DistrictManager, adds
 * it to the list, closes the host MyMap's circle dialog and finishes that screen. Failures show
 * the last HTTP error.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.fox.json.HttpApi;
import com.valredex.fox.json.convert.BaiduConvertor;
import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.fxLocation;
import com.valredex.fox.model.manager.DistrictManager;
import com.valredex.map.MyMap;

import java.net.URL;

public class SetDistrictTask extends AsyncTask<URL, Void, CircleDistrict> {
	private boolean RESULT;
	/**
	 * Holds the district to send. doInBackground overwrites it with the server's reply, so
	 * onPostExecute works on the returned object.
	 */
	private CircleDistrict cd;
	private Context mContext;
	ProgressDialog pd;
	boolean success;
	public SetDistrictTask(Context context, CircleDistrict cd) {
		mContext = context; 
		this.cd = cd;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pd = new ProgressDialog(mContext);
		pd.setTitle("请稍等");
		pd.setMessage("请稍等...");
		pd.show();	}

	@Override
	protected void onPostExecute(CircleDistrict result) {
		super.onPostExecute(result);
		pd.dismiss();	
		// success is set only from a non-null server reply; it stays false when an exception is
		// thrown.
		if (success) {
            cd.init();
            fxLocation loc = BaiduConvertor.convert(new fxLocation(cd.getLati(), cd.getLongi()), false);
            cd.setLati(loc.lati);
            cd.setLongi(loc.lont);
            DistrictManager.single.setCircleDistrict(cd);
            DistrictManager.single.add(cd);
	    	// This line requires the host to be a MyMap, because circleDialog is read through a
	    	// cast.
	    	MyMap.setAlertDialogDismiss(((MyMap)mContext).circleDialog, true);
	    	if (mContext instanceof MyMap) {
	    		((MyMap)mContext).setFinish();
	    	}
	    	Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(mContext, HttpApi.getLastErrorMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected CircleDistrict doInBackground(URL... params) {
		CircleDistrict result = null;
			try {
				cd = HttpApi.addCircleDistrict(cd);
				if (cd != null) {
					success = true;
					result = cd;
				} else {
					success = false;
				}
			} catch (Exception e) {
			}
		return result;
	}
}
