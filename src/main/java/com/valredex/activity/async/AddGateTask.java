/*
 * Sends a new BorderSetting to the server off the UI thread while a progress dialog is shown. On
 * success, the returned setting is initialised, added to BorderSettingManager.single, and
 * setFinish is called on the context, which must be an AddGate. Otherwise the last HttpApi error
 * message is shown.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.AddGate;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.model.BorderSetting;
import com.valredex.fox.model.manager.BorderSettingManager;

import java.net.URL;

public class AddGateTask extends AsyncTask<URL, Void, BorderSetting>{

	ProgressDialog pd;
	private Context mContext;
	private BorderSetting bs;
	/**
	 * Written in doInBackground and read in onPostExecute. It starts false, so an exception leads
	 * to the failure branch.
	 */
	boolean success;
   
	
	public AddGateTask(Context context,BorderSetting bs) {
		mContext=context;
		this.bs=bs;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pd=new ProgressDialog(mContext);
		pd.setTitle("请稍等");
		pd.setMessage("请稍等...");
		pd.show();
		
	}
	
	@Override
	protected void onPostExecute(BorderSetting result) {
		super.onPostExecute(result);
		pd.dismiss();
		
		   if(success)
		   {
			   bs.init();
			   BorderSettingManager.single.add(bs);
			   ((AddGate)mContext).setFinish();
			   Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
		   }
		   else
		   {
			   Toast.makeText(mContext, HttpApi.getLastErrorMessage(), Toast.LENGTH_SHORT).show();
		   }
		
	}

	@Override
	protected BorderSetting doInBackground(URL... params) {
		try
		{
			// bs is replaced by the object the server returns, so onPostExecute adds that object
			// rather than the one passed in.
			bs = HttpApi.addBorderSetting(bs);
			if (bs != null) {
				success = true;
				return bs;
			}
			else
			{
				success = false;
				return  null;
			}
		}
		catch(Exception e)
		{
		
		}
		return  null;
	}

}
