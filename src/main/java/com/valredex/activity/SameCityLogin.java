/*
 * Runs the login screen. It restores credentials saved in the private "userInfo" preferences and,
 * when both the save and auto-login flags are set, starts a LoginAsyncTask at once; otherwise the
 * login button validates the fields and starts the task with a progress dialog. The two checkboxes
 * write their flags, and the saved name and password, through one shared editor that each change
 * commits. Exiting by the confirmed exit button or the back key ends the whole process with
 * System.exit. Stopping the screen finishes it.
 */
package com.valredex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.valredex.activity.async.LoginAsyncTask;
import com.valredex.data.MapDataTrans;

public class SameCityLogin extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.login);
		// Every creation of the login screen replaces the shared SameCityApp.m_showmapdata with a
		// fresh MapDataTrans, discarding any map display state set earlier.
		SameCityApp.m_showmapdata = new MapDataTrans();
		sp = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		editor = sp.edit();
		chkSaveInfo = (CheckBox) this.findViewById(R.id.chkSaveInfo);
		chkAutoLogin = (CheckBox) this.findViewById(R.id.chkSaveInfo1);
		btnLogin = (Button) this.findViewById(R.id.button1);//登录
		btnExit = (Button) this.findViewById(R.id.button2);// 退出
		ETusename = (EditText) findViewById(R.id.username);
		ETpassword = (EditText) findViewById(R.id.password);

		if(sp.getBoolean("isSave", false)){
			chkSaveInfo.setChecked(true);
			ETpassword.setText(sp.getString("userPassword", ""));
			ETusename.setText(sp.getString("userName", ""));
		}else{
			chkSaveInfo.setChecked(false);
			ETusename.setText("");
			ETpassword.setText("");
		}
		// The non-short-circuit & still yields true only when both flags are stored as true.
		// Auto-login therefore needs saved credentials, which saveinfo writes whenever isSave is
		// set.
		if (sp.getBoolean("isSave", false)&sp
				.getBoolean("autologin", false)) {
			chkAutoLogin.setChecked(true);
			pd = ProgressDialog.show(SameCityLogin.this, "请等待", "稍等");
			pd.show();
			password = sp.getString("userPassword", "");
			usename = sp.getString("userName", "");
			LoginAsyncTask loginat = new LoginAsyncTask(this, pd, usename,
					password);
			loginat.execute(new Boolean[] { false });
		}
		// Any toggle rewrites the preferences: checking stores the current field text, and
		// unchecking blanks the stored name and password and clears isSave.
		chkSaveInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				saveinfo();
			}
		});
		// The flag is committed at once, but it only triggers a login on a later onCreate, and
		// only if isSave is also true.
		chkAutoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (chkAutoLogin.isChecked()) {
					editor.putBoolean("autologin", true);
				} else {
					editor.putBoolean("autologin", false);
				}
				editor.commit();
			}
		});
		//登录跳转
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The values are trimmed, so input made only of spaces counts as empty and is
				// rejected below.
				usename = ETusename.getText().toString().trim();
				password = ETpassword.getText().toString().trim();
				if ("".equals(usename) || "".equals(password)) {
					Toast.makeText(
							SameCityLogin.this,
							"帐号密码不能为空",Toast.LENGTH_SHORT).show();
				} else {
					// saveinfo stores the raw field text, not the trimmed values used for this
					// login.
					if (chkSaveInfo.isChecked()) {
						saveinfo();
					}
					pd = ProgressDialog.show(SameCityLogin.this, "请等待", "稍等");
					pd.show();
					LoginAsyncTask loginat = new LoginAsyncTask(SameCityLogin.this,
							pd, usename, password);
					loginat.execute(new Boolean[] { false });
					closeInputMethod();
				}
			}
		});
		//退出确认
		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(SameCityLogin.this);
				builder.setTitle("退出").setMessage("确认退出天安宝？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// System.exit(0) ends the process, so every other activity goes too, not
						// only this one.
						finish();
						System.exit(0);
					}

				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();
			}
		});
	}

	/**
	 * 关闭输入法
	 */
	private void closeInputMethod(){
		// getCurrentFocus() returns null when no view has focus; the resulting exception is caught
		// and only printed.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			try {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				System.out.println("SameCityLogin.this.getCurrentFocus()  is null");
			}

		}
	}

	/**
	 * The back key hides the keyboard and terminates the process without calling super, so the
	 * default back handling never runs; other keys go to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//关闭输入法后退出
			closeInputMethod();
			System.exit(0);
			handled = true;
		}else{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	/**
	 * setChecked(true) on a box that is already checked is not a change, so the save listener does
	 * not fire again and cause recursion.
	 */
	public void saveinfo() {
		if (chkSaveInfo.isChecked()) {
			editor.putBoolean("isSave", true);
			editor.putString("userName", ETusename.getText().toString());
			editor.putString("userPassword", ETpassword.getText().toString());
			chkSaveInfo.setChecked(true);
		} else {
			editor.putBoolean("isSave", false);
			editor.putString("userName", "");
			editor.putString("userPassword", "");
		}
		editor.commit();
	}

	/**
	 * Finishing in onStop removes the login screen whenever another screen covers it, so back from
	 * the next screen does not return here.
	 */
	protected void onStop() {
		super.onStop();
		finish();
	}

	CheckBox chkSaveInfo;
	CheckBox chkAutoLogin;
	Button btnLogin;
	Button btnExit;
	EditText ETusename;
	EditText ETpassword;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	String password;
	String usename;
	private ProgressDialog pd;
	SameCityApp app;
}
