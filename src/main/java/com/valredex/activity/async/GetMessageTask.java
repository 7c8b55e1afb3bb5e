/*
 * Fetches one page of SMS records in the background. On success it appends them to the shared
 * SmsRecordManager and tells the hosting Show_sms screen to refresh its list. Page size and page
 * number default to 30 and 1 unless given to the three-argument constructor.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.Show_sms;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.model.SmsRecord;
import com.valredex.fox.model.manager.SmsRecordManager;

import java.net.URL;
import java.util.List;

public class GetMessageTask extends AsyncTask<URL, Void, List> {
	private Context mContext;
	private boolean RESULT;
	private int page_count = 30;
	private int current_page =1;

	/**
	 * With this constructor mContext stays null, yet onPreExecute builds a ProgressDialog from it,
	 * so an executed task needs a context.
	 */
	public GetMessageTask() {
	}

	public GetMessageTask(Context context) {
		mContext = context;
	}
	ProgressDialog pd;
    public GetMessageTask(Context context,int page_count,int current_page) {
        this.mContext=context;
        this.page_count = page_count;
        this.current_page = current_page;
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
		// RESULT stays false when getMessage or getSms throws, so that case also reaches the error
		// toast.
		if (RESULT) {
			// 为SmsRecordManager类赋值
			for (int i = 0; i < result.size(); i++) {
				SmsRecord sr = (SmsRecord) result.get(i);
				SmsRecordManager.single.add(sr);
			}
			// 刷新列表显示
			Show_sms view = (Show_sms) mContext;
			view.notifyListviewRefresh();
		} else {
			Toast.makeText(mContext, HttpApi.getLastErrorMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected List doInBackground(URL... params) {
		List<SmsRecord> sms = null;
		try {
            sms = HttpApi.getMessage(page_count,current_page).getSms();
			if (sms != null) {
				RESULT = true;
			} else {
				RESULT = false;
			}
			return sms;
		} catch (Exception e) {
			return null;
		}
	}
}
