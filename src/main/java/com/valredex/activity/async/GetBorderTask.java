/*
 * Loads border settings and circle districts from the server while a progress dialog is shown.
 * Districts are rebuilt in DistrictManager.single on the background thread, with their coordinates
 * passed through BaiduConvertor.convert. Border settings go back to the UI thread, where they
 * replace the contents of BorderSettingManager.single, mark it valid and refresh the GetGate
 * context. RESULT carries success between the two threads, and a failure shows a toast.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.GetGate;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.json.convert.BaiduConvertor;
import com.valredex.fox.model.BorderSetting;
import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.fxLocation;
import com.valredex.fox.model.manager.BorderSettingManager;
import com.valredex.fox.model.manager.DistrictManager;

import java.net.URL;
import java.util.List;

public class GetBorderTask extends AsyncTask<URL, Void, List>{
	
	/**
	 * True only when the border-setting list came back non-null; an exception leaves it false.
	 */
	private boolean RESULT;

	ProgressDialog pd;
	private Context mContext;
	List circleDistrict;
	public GetBorderTask() {
	}
	
	public GetBorderTask(Context context) {
		
		mContext=context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		pd=new ProgressDialog(mContext);
		pd.setTitle("正在获取");
		pd.setMessage("请稍等...");
		pd.show();
		
	}
	
	@Override
	protected void onPostExecute(List result) {
		super.onPostExecute(result);
		pd.dismiss();
		
		   if(RESULT)
		   {
			   BorderSettingManager.single.removeAll();
			    
			   for (int i = 0; i < result.size (); i++) {  
				   BorderSetting sb = (BorderSetting) result.get(i);
				   sb.init();
				   BorderSettingManager.single.add(sb);
			   }
			   BorderSettingManager.single.setDataVaild(true);
		   ((GetGate)	mContext).adapterDataRefresh(null);
		   }
		   else
		   {
				   Toast.makeText(mContext, HttpApi.getLastErrorMessage(), Toast.LENGTH_SHORT).show();
		   }
		
	}

	@Override
	protected List doInBackground(URL... params) {
		try{
			List borderSetting=HttpApi.getBorderSetting();
			// Districts are replaced before the border-setting result is checked, so a failed
			// border fetch still updates them; a null district list leaves the old districts in
			// place.
			circleDistrict=HttpApi.getCircleDistrict();
			if (circleDistrict!=null) {
				DistrictManager.single.removeAll();
				for (int i = 0; i <circleDistrict.size (); i++) {  
					CircleDistrict cd = (CircleDistrict) circleDistrict.get(i);
					cd.init();
					fxLocation loc = BaiduConvertor.convert(new fxLocation(cd.getLati(), cd.getLongi()), false);
					cd.setLati(loc.lati);
					cd.setLongi(loc.lont);
					DistrictManager.single.add(cd);
			   }
			}
			if(borderSetting!=null){
				RESULT=true;
				return borderSetting;
				
			}else {
				RESULT=false;
			}
		}catch (Exception e) {
		}
		return null;
	}

}
