/*
 * Edits five phone numbers: two special, two common and one SOS. If PhoneBookManager.single is not
 * yet initialised, onCreate only starts a GetPhoneTask and wires the cancel button. Otherwise it
 * fills the fields from the stored PhoneBook, makes a click on any field restore the default
 * background, and on OK validates the numbers, builds a new PhoneBook and passes it to
 * SetPhoneTask. setRefresh reruns onCreate on the same activity, which re-inflates the layout and
 * reads the manager again.
 */
package com.valredex.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valredex.activity.async.GetPhoneTask;
import com.valredex.activity.async.SetPhoneTask;
import com.valredex.fox.model.PhoneBook;
import com.valredex.fox.model.manager.PhoneBookManager;

import java.net.URL;

/**
 * 设置输入号码界面
 */
public class SetInformation extends BaseActivity {

	/**
	 * Captured from coPhone1 in onCreate; a click on any of the five fields resets that field to
	 * this drawable.
	 */
	Drawable back = null;
	
	void initView() {
		set_ok = (Button) this.findViewById(R.id.buttonsetok);
		set_cancel = (Button) this.findViewById(R.id.buttonsetno);
		cuPhone1 = (EditText) this.findViewById(R.id.editTextset1);
		cuPhone2 = (EditText) this.findViewById(R.id.editTextset2);
		coPhone1 = (EditText) this.findViewById(R.id.editTextset3);
		coPhone2 = (EditText) this.findViewById(R.id.editTextset4);
		sosPhone = (EditText) this.findViewById(R.id.editTextset5);
	}
	
	public void setFinish() {
		finish();
	}
	
	public void setRefresh() {
		// Calling onCreate(null) inflates the layout again, looks up the new views and attaches
		// their listeners afresh.
		this.onCreate(null);
	}


	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setinformation);
		
		this.initView();
		
		back = coPhone1.getBackground();
		
		set_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		
		// On this path the OK button gets no listener, so saving is only possible after a later
		// onCreate, for example through setRefresh.
		if(!PhoneBookManager.single.isInit()){
			GetPhoneTask gpt = new GetPhoneTask(this);
			gpt.execute(new URL[] {});
		}else{
			// Kept in a field so the OK handler can compare the new special numbers with the
			// stored ones.
			pb=PhoneBookManager.single.getPhoneBook();
			
			if(pb!=null){
				cuPhone1.setText(pb.getSpecial1());
				cuPhone2.setText(pb.getSpecial2());
				coPhone1.setText(pb.getCommon1());
				coPhone2.setText(pb.getCommon2());
				sosPhone.setText(pb.getSos());
			}else{
				Toast.makeText(this, "没有获取到号码,或没有设置号码", Toast.LENGTH_SHORT).show();
			}
			
			
			cuPhone1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cuPhone1.setBackgroundDrawable(back);
				}
			});
			cuPhone2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cuPhone2.setBackgroundDrawable(back);
				}
			});
			coPhone1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					coPhone1.setBackgroundDrawable(back);
				}
			});
			coPhone2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					coPhone2.setBackgroundDrawable(back);
				}
			});
			sosPhone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sosPhone.setBackgroundDrawable(back);
				}
			});
			
			set_ok.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					PhoneBook newPB = new PhoneBook();
					boolean isRefresh=false;
					String special1 = cuPhone1.getText().toString().trim();
					String special2 = cuPhone2.getText().toString().trim();
					String common1 = coPhone1.getText().toString().trim();
					String common2 = coPhone2.getText().toString().trim();
					String sos = sosPhone.getText().toString().trim();
					// isValid accepts an empty value or one of at least 3 characters, for example
					// "" or "110"; "12" is rejected. Characters are not checked.
					if(!isValid(special1)||!isValid(special2)||!isValid(common1)||!isValid(common2)||!isValid(sos)){
						Toast.makeText(SetInformation.this, "号码格式有误", Toast.LENGTH_SHORT).show();
						return;
					}
					// 没有旧号码时视为已更改
					if(pb==null||!pb.getSpecial1().equals(special1)||!pb.getSpecial2().equals(special2)){
						isRefresh=true;
					}
					newPB.setSpecial1(cuPhone1.getText().toString().trim());
					newPB.setSpecial2(cuPhone2.getText().toString().trim());
					newPB.setCommon1(coPhone1.getText().toString().trim());
					newPB.setCommon2(coPhone2.getText().toString().trim());
					newPB.setSos(sosPhone.getText().toString().trim());
					SetPhoneTask spt = new SetPhoneTask(SetInformation.this,newPB);
					// The change flag is the task's single parameter.
					spt.execute(new Boolean[]{isRefresh});
				}

			});
		}
	}
	
	/**
	 * Accepts exactly 11 characters or an empty string; a 10-character number gives false.
	 */
	private boolean isPhoneNumberLength(String num) {
		if (num.length() == 11 || num.length() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A null or empty value counts as valid, so each field may be left blank.
	 */
	private boolean isValid(String str) {
		if (str == null || "".equals(str)) {
			return true;
		}
		if (str.length() < 3) {
			return false;
		}
		return true;
	}

	private Button set_ok;
	private Button set_cancel;
	
	PhoneBook pb;
	
	private EditText cuPhone1;
	private EditText cuPhone2;
	private EditText coPhone1;
	private EditText coPhone2;
	private EditText sosPhone;

	public static int refresh = 1;

	public static final int SOFT_INPUT_ADJUST_PAN = 32;
	/** Mask for the soft input adjust bits. */
	public static final int SOFT_INPUT_MASK_ADJUST = 240;
}
