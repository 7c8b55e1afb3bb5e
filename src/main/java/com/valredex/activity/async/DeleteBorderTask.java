/*
 * Deletes border settings chosen by their positions in BorderSettingManager.single. The background
 * loop deletes each one on the server by its rid and stops at the first failure or exception. Only
 * when every delete succeeds are the positions removed locally and handed to adapterDataRefresh on
 * the context, which must be a GetGate.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.GetGate;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.model.manager.BorderSettingManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DeleteBorderTask extends AsyncTask<URL, Void, Boolean>{

	ProgressDialog pd;
	private List<Integer> IDs;
	private Context mContext;
	/**
	 * Collects the removed positions in the order they were removed, which is highest first when
	 * IDs is ascending.
	 */
	private ArrayList<Integer> delIDs;
	private ArrayList<Integer> deleteIDs;
	
	
	public DeleteBorderTask(Context context,List<Integer> IDs) {
		this.IDs=IDs;
		mContext=context;
		this.delIDs=new ArrayList<Integer>();
		this.deleteIDs=new ArrayList<Integer>();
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
		if (pd!=null) {
			pd.dismiss();
		}
		
		   if(result)
		   {
			   // Walking IDs backwards means that removing one position never shifts a position
			   // still to be removed, as long as IDs is ascending.
			   for (int i = IDs.size()-1; i >=0; i--) {
					BorderSettingManager.single.remove(IDs.get(i));
					delIDs.add(IDs.get(i));
				}
			   GetGate gate=(GetGate)mContext;
			   gate.adapterDataRefresh(delIDs);
			   Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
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
			for (int i = 0; i < IDs.size(); i++) {
				if(!HttpApi.deleteBorderSetting(BorderSettingManager.single.index(
						IDs.get(i)).getRid())){
					return false;
				}
			}
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

}
