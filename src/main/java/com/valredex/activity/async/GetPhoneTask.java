/*
 * Downloads the phone book in the background, stores it in PhoneBookManager and asks the hosting
 * SetInformation screen to refresh. A null result, including one caused by any exception, shows
 * the last HTTP error instead.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.SetInformation;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.model.PhoneBook;
import com.valredex.fox.model.manager.PhoneBookManager;

import java.net.URL;

public class GetPhoneTask extends AsyncTask<URL, Void, PhoneBook> {
	private boolean RESULT;
	private Context mContext;
	ProgressDialog pd;
	public GetPhoneTask(Context context) {
		mContext = context; 
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pd = new ProgressDialog(mContext);
		pd.setTitle("正在获取");
		pd.setMessage("请稍等...");
		pd.show();	}

	@Override
	protected void onPostExecute(PhoneBook result) {
		super.onPostExecute(result);
		pd.dismiss();	
		if (result != null) {
			PhoneBookManager.single.setPhoneBook(result);
			((SetInformation) mContext).setRefresh();
		} else {
			Toast.makeText(mContext, HttpApi.getLastErrorMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected PhoneBook doInBackground(URL... params) {
		PhoneBook pb = null;
		try {
			pb = HttpApi.getPhoneBook();
		} catch (Exception e) {
		}
		return pb;
	}
}
