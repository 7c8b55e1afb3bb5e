/*
 * Loads track points for the given request in the background, converts each point's coordinates
 * through BaiduConvertor and hands the list to HirstoryLocusActivity when that is the host. A null
 * list, which is also what any exception in the request yields, shows the last HTTP error. An
 * empty list shows a no-data message instead.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.HirstoryLocusActivity;
import com.valredex.fox.json.HttpApi;
import com.valredex.fox.json.convert.BaiduConvertor;
import com.valredex.fox.json.request.GetLocusPointRequest;
import com.valredex.fox.model.LocusPoint;
import com.valredex.fox.model.fxLocation;

import java.net.URL;
import java.util.List;

public class GetLocusPointTask extends AsyncTask<URL, Void, List<LocusPoint>> {
	private Context mContext;
	private ProgressDialog progressDialog;
	private GetLocusPointRequest request;
	public GetLocusPointTask(Context context, GetLocusPointRequest request) {
		mContext = context;
		this.request = request;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setTitle("正在获取");
		progressDialog.setMessage("请稍等...");
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(List<LocusPoint> result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (result != null) {
			// Conversion and init run before the empty check, so an empty list skips the loop and
			// goes straight to the no-data toast.
			for (LocusPoint tp : result) {
				fxLocation loc = new fxLocation(tp.getLati(), tp.getLongi());
				loc = BaiduConvertor.convert(loc, false);
				tp.setLati(loc.lati); tp.setLongi(loc.lont); tp.init();
			}
			if (result.size() == 0) {
				Toast.makeText(mContext, "暂没有数据", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Hosts of any other type get no callback, and the converted points go unused.
			if (mContext instanceof HirstoryLocusActivity) {
				((HirstoryLocusActivity)mContext).returnLocusPoints(result);
			}
		} else {
			Toast.makeText(mContext, HttpApi.getLastErrorMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected List<LocusPoint> doInBackground(URL... params) {
		List<LocusPoint> points = null;
		try {
			points = HttpApi.getLocusPoint(request);
		} catch (Exception e) {
		}
		return points;
	}
}
