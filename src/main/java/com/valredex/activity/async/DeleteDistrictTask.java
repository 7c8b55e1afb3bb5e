/*
 * Deletes one circle district, chosen by its position in DistrictManager.single, on the server by
 * its rid. On success, the district is removed locally, the context's list is refreshed and border
 * settings are marked invalid. On failure or an exception, the last HttpApi error message is
 * shown.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.AddGate;
import com.valredex.activity.ShowGate;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.manager.BorderSettingManager;
import com.valredex.fox.model.manager.DistrictManager;

import java.net.URL;
import java.util.List;

public class DeleteDistrictTask extends AsyncTask<URL, Void, Boolean>{

	private List<Integer> IDs;
	ProgressDialog pd;
	private Context mContext;
	private int id;
	
	public DeleteDistrictTask(Context context,int id) {
		this.id=id;
		mContext=context;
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
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		pd.dismiss();
		
		   // doInBackground returns null when an exception is thrown, so null is checked before
		   // unboxing.
		   if(result != null && result)
		   {
			   DistrictManager.single.remove(id);
			   // Any context that is not a ShowGate is cast to AddGate, so the context must be one
			   // of these two activities.
			   if (mContext instanceof ShowGate) {
				   ShowGate gate=(ShowGate)mContext;
				   gate.setAdapterChange();
			}else {
				AddGate gate=(AddGate)mContext;
				gate.refreshAdapter();
			}
			   
			   Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
			   // GetBorderTask sets this flag back to true after it reloads the border settings.
			   BorderSettingManager.single.setDataVaild(false);
			
		   }
		   else
		   {
			   Toast.makeText(mContext, HttpApi.getLastErrorMessage(), Toast.LENGTH_SHORT).show();
		   }
		
	}

	@Override
	protected Boolean doInBackground(URL... params) {
		
		
		try
		{
			String rid=((CircleDistrict)DistrictManager.single.index(id)).getRid();
			boolean result=HttpApi.deleteCircleDistrict(rid);
			if (result) {
				return true;
			}else {
				return false;
			}
			
		}
		catch(Exception e)
		{
			
		}
		return null;
	}

}
