/*
 * Fetches the time settings in the background, rebuilds TimeSettingManager from them and asks the
 * GetTimeToDW host to refresh its adapter.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.valredex.activity.GetTimeToDW;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.model.TimeSetting;
import com.valredex.fox.model.manager.TimeSettingManager;

import java.util.List;

public class GetTimeToDWAsyncTask extends AsyncTask<Void, Void, List> {
	ProgressDialog pd;
	Context mcontext;

	public GetTimeToDWAsyncTask(Context c, ProgressDialog dialog) {
		this.mcontext = c;
		this.pd = dialog;
	}

	public GetTimeToDWAsyncTask(Context c) {
		this.mcontext = c;
	}

	@Override
	protected List doInBackground(Void... params) {
		List settings = null;
		try {
			settings = HttpApi.getTimeSetting().getTimeSetting();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return settings;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Any dialog passed to the two-argument constructor is replaced here, so pd always ends up
		// as the one created by ProgressDialog.show.
		pd = ProgressDialog.show(mcontext, "请等待", "稍等");
		pd.show();
	}

	@Override
	protected void onPostExecute(List result) {
		super.onPostExecute(result);
		pd.dismiss();
		// The manager is cleared even when the fetch fails, and setDataVaild(true) runs in both
		// cases, so a failed fetch leaves an empty set that is flagged valid.
		TimeSettingManager.single.removeAll();
		if (result != null) {
			for (int i = 0; i < result.size(); i++) {
				TimeSetting ts = (TimeSetting) result.get(i);
				TimeSettingManager.single.add(ts.init());
			}
			GetTimeToDW view = (GetTimeToDW) mcontext;
			view.setAdapterChange();
		}
		TimeSettingManager.single.setDataVaild(true);
	}
}
