/*
 * Fetches the list of circle districts from the server off the UI thread. On the UI thread it
 * converts each district's coordinates with BaiduConvertor, replaces the shared DistrictManager
 * contents with them and asks the hosting ShowGate screen to refresh its adapter. A progress
 * dialog is shown in onPreExecute and dismissed in onPostExecute, so the context passed in must be
 * a ShowGate activity.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.ShowGate;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.json.convert.BaiduConvertor;
import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.IDistrict;
import com.valredex.fox.model.fxLocation;
import com.valredex.fox.model.manager.DistrictManager;

import java.net.URL;
import java.util.List;

public class GetDistrictTask extends AsyncTask<URL, Void, List> {
	/**
	 * Written only by doInBackground and read in onPostExecute. It stays false when the fetch
	 * throws, so that case also takes the branch that shows the last HTTP error.
	 */
	private boolean RESULT;
	private Context mContext;
	ProgressDialog pd;
	public GetDistrictTask(Context context) {
		mContext = context; 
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
	protected void onPostExecute(List result) {
		super.onPostExecute(result);
		pd.dismiss();	
		if (RESULT) {
			// Clearing before the loop makes the manager hold exactly the fetched list instead of
			// appending it to earlier results.
			DistrictManager.single.removeAll();
			for (int i = 0; i < result.size(); i++) {
				CircleDistrict cd = (CircleDistrict) result.get(i);
				cd.init();
				fxLocation loc = new fxLocation(cd.getLati(), cd.getLongi());
				loc = BaiduConvertor.convert(loc, false);
				cd.setLati(loc.lati); 
				cd.setLongi(loc.lont);
				// The second point is converted only when getType() is TYPE_SQUARE; for other
				// types only the first point is converted.
				if (CircleDistrict.getType() == IDistrict.TYPE_SQUARE) {
					fxLocation loc2 = new fxLocation(cd.getLati2(), cd.getLongi2());
					loc2 = BaiduConvertor.convert(loc2, false);
					cd.setLati2(loc2.lati); 
					cd.setLongi2(loc2.lont);
				}
				DistrictManager.single.add(cd);
			}
			((ShowGate) mContext).setAdapterChange();
		} else {
			Toast.makeText(mContext, HttpApi.getLastErrorMessage(), Toast.LENGTH_SHORT)
			.show();
		}
	}

	@Override
	protected List doInBackground(URL... params) {
		List circleDistrict = null;
		try {
			circleDistrict = HttpApi.getCircleDistrict();
			if (circleDistrict != null) {
				RESULT = true;
			} else {
				RESULT = false;
			}
			return circleDistrict;
		} catch (Exception e) {
			return null;
		}

	}
}
