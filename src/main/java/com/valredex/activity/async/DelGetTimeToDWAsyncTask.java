/*
 * Deletes time settings on the server one at a time, then drops them from
 * TimeSettingManager.single and has the GetTimeToDW context refresh its adapter.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.GetTimeToDW;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.model.manager.TimeSettingManager;

import java.util.List;

public class DelGetTimeToDWAsyncTask extends AsyncTask<Void,Void,Boolean>{
	/**
	 * These are positions in TimeSettingManager.single, not server ids; each one is turned into a
	 * record's rid before the delete call.
	 */
	List<Integer> Ids;

	Boolean b;
	ProgressDialog pd;
	Context mc;
	
	public DelGetTimeToDWAsyncTask(Context mc,List<Integer> Ids) {
		this.Ids=Ids;
		this.mc=mc;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pd = new ProgressDialog(mc);
		pd.setTitle("请稍等");
		pd.setMessage("请稍等...");
		pd.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try{


			for (int i = 0; i < Ids.size(); i++) {
				if(!HttpApi.delTimeSetting(TimeSettingManager.single.index(
						Ids.get(i)).getRid())){
					// The loop stops at the first refusal, so earlier records may already be gone
					// from the server.
					return false;
				}
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		pd.dismiss();
		if(result)
		{
			// Removing from the last position backwards keeps the lower positions valid when Ids
			// is ascending. With [1, 3], position 3 is removed first, and 1 still points at its
			// record.
			for (int i = Ids.size()-1; i >=0; i--) {
				TimeSettingManager.single.remove(Ids.get(i));
			}
			GetTimeToDW gt=(GetTimeToDW)mc;
			Toast.makeText(mc, "删除成功", Toast.LENGTH_SHORT).show();
			gt.setAdapterChange();
			
		}else{
			Toast.makeText(mc, "删除失败", Toast.LENGTH_LONG).show();
			//刷新
			GetTimeToDWAsyncTask refreshTask=new GetTimeToDWAsyncTask(mc);
			refreshTask.execute();
		}
	}

}
