/*
 * Posts the first TimeSetting passed to execute to the server while a progress dialog is shown.
 * The returned setting is initialised on the background thread. On the UI thread it is then added
 * to TimeSettingManager.single, and setfinish is called on the context, which must be a
 * SetTimeToDW. On failure the last HttpApi error message is shown instead.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.SetTimeToDW;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.model.TimeSetting;
import com.valredex.fox.model.manager.TimeSettingManager;

public class AddTimeSettingTask extends AsyncTask<TimeSetting,Void,TimeSetting>{
	Context mcontext;
	Boolean success;
	ProgressDialog pd;
	public AddTimeSettingTask(Context c) {
		mcontext=c;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pd = new ProgressDialog(mcontext);
		pd.setTitle("请稍等");
		pd.setMessage("请稍等...");
		pd.show();
	}

	@Override
	protected TimeSetting doInBackground(TimeSetting... params) {
		// Only params[0] is sent; any further arguments are ignored.
		TimeSetting setting=params[0];
		TimeSetting rs=null;
		// Any exception is not caught here, and success then stays null, so the unboxing in
		// onPostExecute fails.
		rs=HttpApi.addTimeSetting(setting);
		if(rs!=null){
			rs.init();
				success=true;
		}else{
			success=false;
			rs=null;
		}
		return rs;
	}

	@Override
	protected void onPostExecute(TimeSetting result) {
		super.onPostExecute(result);
		pd.dismiss();
		if(success)
		{
			TimeSettingManager.single.add(result);
			Toast.makeText(mcontext, "添加成功", Toast.LENGTH_LONG).show();
			SetTimeToDW activity=(SetTimeToDW)mcontext;
			activity.setfinish();
		}else{
			Toast.makeText(mcontext, HttpApi.getLastErrorMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
