/*
 * Logs in with the given username and password in the background, and makes a second call when the
 * session's needRedirect reports a redirect. On success it opens ShowMap and records the username
 * in ShowMap.NUMBER. The caller supplies and shows the progress dialog; this task only dismisses
 * it.
 */
package com.valredex.activity.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valredex.activity.SameCityLogin;
import com.valredex.fox.json.HttpApi;
import com.valredex.map.ShowMap;

public class LoginAsyncTask extends AsyncTask<Boolean, Void, Boolean> {

	SameCityLogin sl;
	Context mcontext;
	ProgressDialog pd;
	private String username;
	private String password;
	private boolean isLogin = false;
	public static boolean Result = false;

	public LoginAsyncTask(Context c, ProgressDialog p, String username,
			String password) {
		this.mcontext = c;
		this.pd = p;
		this.password = password;
		this.username = username;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		pd.dismiss();
		if (result) {
			Intent it = new Intent(mcontext, ShowMap.class);
			Toast.makeText(mcontext, "登录成功", Toast.LENGTH_SHORT).show();
			mcontext.startActivity(it);
			ShowMap.NUMBER = username;
		} else {
			Toast.makeText(mcontext, HttpApi.getLastErrorMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected Boolean doInBackground(Boolean... params) {
		try {
			isLogin = HttpApi.login(username, password);
			if (isLogin) {
				if (HttpApi.getSession().needRedirect()) {
					// The redirect result replaces the first login result, so a failed redirect
					// makes the whole login fail.
					isLogin = HttpApi.redirectToURL(username, password);
				}
			}
			return isLogin;
		} catch (Exception e) {
			return false;
		}
	}
}
