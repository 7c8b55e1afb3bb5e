/*
 * Uploads an edited phone book in the background. When the server accepts it, the task stores it
 * in PhoneBookManager and shows a success toast. The Boolean passed to execute decides whether the
 * border and time settings are then flagged invalid in their managers.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.fox.json.HttpApi;
import com.valredex.fox.model.PhoneBook;
import com.valredex.fox.model.manager.BorderSettingManager;
import com.valredex.fox.model.manager.PhoneBookManager;
import com.valredex.fox.model.manager.TimeSettingManager;

public class SetPhoneTask extends AsyncTask<Boolean, Void, Boolean> {
	
	private Context mContext;
	private ProgressDialog pd;
	private PhoneBook settedPB;
	private boolean isRefresh;
	public SetPhoneTask(Context context, PhoneBook pb) {
		this.mContext = context;
		this.settedPB = pb;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pd = new ProgressDialog(mContext);
		pd.setTitle("请稍等");
		pd.setMessage("请稍等...");
		pd.show();	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		pd.dismiss();
		if (result) {
			PhoneBookManager.single.setPhoneBook(settedPB);
			if (isRefresh) {
				BorderSettingManager.single.setDataVaild(false);
		        TimeSettingManager.single.setDataVaild(false);
			}
			Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(mContext, HttpApi.getLastErrorMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Boolean doInBackground(Boolean... params) {
		Boolean success = false;
		try {
			// params[0] must be supplied. Executing with no argument throws inside the try, and
			// the task then reports failure.
			isRefresh = params[0];
			success = HttpApi.setPhoneBook(settedPB);
		} catch (Exception e) {
		}
		return success;
	}
}
