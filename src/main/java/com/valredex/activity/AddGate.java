/*
 * Screen for creating a geofence notification rule, or for showing an existing one read-only.
 * onCreate fills three spinners (reminder type, receiving numbers from the phone book, district
 * names from DistrictManager) and wires picker dialogs that write into two Calendar fields and the
 * Date fields date and endDate. The OK handler checks the text fields and packs the type, times,
 * phone and the chosen circle district's rid into a BorderSetting. It then runs
 * BorderSettingManager validation and hands the setting to AddGateTask. The address list backs the
 * spinner adapter and is rebuilt from DistrictManager after a deletion or when the map or district
 * screens return.
 */
package com.valredex.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.valredex.activity.async.AddGateTask;
import com.valredex.activity.async.DeleteDistrictTask;
import com.valredex.fox.model.BorderSetting;
import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.PhoneBook;
import com.valredex.fox.model.TimeRegion;
import com.valredex.fox.model.manager.BorderSettingManager;
import com.valredex.fox.model.manager.DistrictManager;
import com.valredex.fox.model.manager.PhoneBookManager;
import com.valredex.map.MyMap;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加电子围栏通知界面
 */
public class AddGate extends BaseActivity {

	/**
	 * Shared by both time listeners; formats a 24-hour time such as 14:05.
	 */
	SimpleDateFormat time_SimpleDateFormat = new SimpleDateFormat("HH:mm");
	private ImageButton btn_start;
	private ImageButton btn_end;
	private ImageButton btn_date;
	private Button toAddRail;
	private Button delBorder;
	private TextView date_text;
	/**
	 * Holds both the single-day date and the start time, because dateListener and timeListener
	 * write into this same instance; endCalendar gets only hour and minute, so its date part stays
	 * at the moment the activity was created.
	 */
	private Calendar calendar = Calendar.getInstance();
	private Calendar endCalendar = Calendar.getInstance();
	private EditText et_date;
	private EditText et_time;
	private EditText et_endTime;
	private Button rail_ok;
	private Button rail_cancel;
	private Spinner typeSpinner;
	private Spinner numberSpinner;
	private Spinner addressSpinner;
	private Spinner distancesSpinner;
	/**
	 * Items of numberSpinner; starts with one placeholder entry that initNum may overwrite or
	 * extend.
	 */
	private ArrayList<String> numbers;
	/**
	 * Replaced by a new instance each time the address list is rebuilt, so onCreate's getPosition
	 * lookup uses whichever adapter is current.
	 */
	private ArrayAdapter addressAdapter;
	PhoneBook pb;
	Intent intent;
	private boolean flag;
	private boolean isselect;

	/**
	 * Spinner position p is saved as TimeRegion type p+1; positions 1 and 2 hide the date widgets.
	 */
	private String[] type = {"单日提醒","每天循环","周一至周五"};
	private String[] number = {"12212","1212121212"};
	private String[] distances = {"1小时","2小时","4小时"};
	private String[] add = {"添加新范围"};
	String[] add1=new String[100];
	private int first=2;
	Date date;
	Date endDate;
	Resources res;

	/**
	 * District index of the last deletion (spinner position minus one); refreshAdapter reuses it
	 * as a spinner position and then resets it to 0.
	 */
	private int delID;

	void initView(){
		delBorder=(Button)this.findViewById(R.id.buttondelgate);
		date_text = (TextView)this.findViewById(R.id.textView3);
		rail_ok = (Button)this.findViewById(R.id.buttonsetok);
		rail_cancel = (Button)this.findViewById(R.id.buttonsetno);
		et_date = (EditText)this.findViewById(R.id.edittimeset2);
		et_time = (EditText)this.findViewById(R.id.edittimeset3);
		et_endTime = (EditText)this.findViewById(R.id.edittimeset4);
		btn_end = (ImageButton)this.findViewById(R.id.ibuttonsetsdate1);
		btn_date = (ImageButton)this.findViewById(R.id.ibuttonsetdate);
		btn_start = (ImageButton)this.findViewById(R.id.ibuttonsetsdate);
		typeSpinner = (Spinner) this.findViewById(R.id.settimespinner1);

		numberSpinner = (Spinner) this.findViewById(R.id.settimespinner2);

		addressSpinner = (Spinner) this.findViewById(R.id.settimespinner3);

		toAddRail = (Button)this.findViewById(R.id.buttonsetgate);
	}

	/**
	 * Copies each border setting's district name into add from slot 1 on, keeping slot 0 for the
	 * add-new-range label.
	 */
	void initAdd(){
		for(int i=0;i<BorderSettingManager.single.count();i++){
			add[i+1]=BorderSettingManager.single.index(i).getDistrict().name();
		}
	}

	/**
	 * Replaces or extends the placeholder with the phone book's two special numbers, skipping
	 * empty ones. Both set gives [special1, special2]; only special2 gives [special2]; neither
	 * leaves the placeholder.
	 */
	void initNum(){
		int index = 0;
		if(!("".equals(pb.getSpecial1()))){
			numbers.set(index++, pb.getSpecial1());
		}
		if(!("".equals(pb.getSpecial2()))){
			if(index==1){
				numbers.add(pb.getSpecial2());
			}else{
				numbers.set(index++, pb.getSpecial2());
			}
		}
	}

	/**
	 * Result code 1 is also what the cancel button sends, so the caller sees both exits the same
	 * way.
	 */
	public void setFinish(){
		this.setResult(1);
		this.finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setgate1);

		// The placeholder text must match the literal checked in the OK handler, which treats it
		// as "no number set".
		numbers = new ArrayList<String>(2);
		numbers.add("没有设置号码");
		initView();
		this.intent = getIntent();
		// Entry 0 is the "add new range" item, so spinner position p maps to district index p-1.
		// As in refreshAdapter, every district gets an entry, a null name shown as an empty one.
		this.address = new ArrayList<String>();
		address.add("添加新范围");
		if(DistrictManager.single.count()!= 0){
			for (int i=0; i<DistrictManager.single.count();i++){
				String name = DistrictManager.single.index(i).name();
				address.add(name!=null?name:"");
			}
		}
		// With no phone book the placeholder stays as the only number.
		pb = PhoneBookManager.single.getPhoneBook();
		if(pb!=null){
			initNum();
		}

		// Must run after numbers and address are filled, since the adapters wrap those lists
		// directly.
		initSpinners();
		dateSelect();

		// Show mode: fields are filled from the extras type, number, data, time, etime and
		// address, then everything is locked.
		if("com.showgate".equals(intent.getAction())){
			int type = intent.getIntExtra("type", 0);
			typeSpinner.setSelection(type);
			String num = intent.getStringExtra("number");
			// Only sets the prompt; the text actually displayed is overwritten by the
			// numberSpinner listener.
			numberSpinner.setPrompt(num);
			if(type==0){
				String data = intent.getStringExtra("data");
				String time = intent.getStringExtra("time");
				et_date.setText(data);
				et_time.setText(time);
			}else{
				et_date.setVisibility(View.GONE);
				btn_date.setVisibility(View.GONE);
				date_text.setVisibility(View.GONE);

				String time = intent.getStringExtra("time");
				et_time.setText(time);
			}
			String etime = intent.getStringExtra("etime");
			et_endTime.setText(etime);
			String address = intent.getStringExtra("address");
			// Maps the stored district name back to its spinner position through the current
			// adapter.
			addressSpinner.setSelection(addressAdapter.getPosition(address));
			setAllDisabled();
		}
		rail_ok.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v){
				// Single-day reminders need both date and start time; the repeating types need
				// only the trimmed start time.
				if(typeSpinner.getSelectedItemPosition()==0){
					if(("".equals(et_date.getText().toString()))||("".equals(et_time.getText().toString()))){
						Toast.makeText(AddGate.this, "不能为空", Toast.LENGTH_LONG).show();
						return;
					}
				}else{
					if(("".equals(et_time.getText().toString().trim()))){
						Toast.makeText(AddGate.this, "不能为空", Toast.LENGTH_LONG).show();
						return;
					}
				}

				//保存时间区域

				TimeRegion timeRegion = new TimeRegion();
				timeRegion.setType(typeSpinner.getSelectedItemPosition()+1);
				// These Date values are set only by the picker listeners; the EditText contents
				// are checked for emptiness here but never parsed.
				timeRegion.setBeginDate(date);
				timeRegion.setEndDate(endDate);

				BorderSetting borders = new BorderSetting();
				String phoneNum = numberSpinner.getSelectedItem().toString();
				if(phoneNum.equals("没有设置号码")){
					Toast.makeText(AddGate.this, "号码为空，请先在终端设置中设置接收号码", Toast.LENGTH_SHORT).show();
				}else{
					borders.setPhone(phoneNum);
					borders.setTimeRegion(timeRegion);

					int addressPosition = addressSpinner.getSelectedItemPosition();
					if(addressPosition==0){
						Toast.makeText(AddGate.this, "请先选择范围", Toast.LENGTH_SHORT).show();
					}else{
						try{
							// addressPosition-1 turns the spinner position into a DistrictManager index. Any
							// failure, such as a non-circle district, returns without any message.
							CircleDistrict cd = (CircleDistrict)DistrictManager.single.index(addressPosition-1);
							String rid = cd.getRid();
							borders.setRid(rid);
						}catch(Exception e){
							return ;
						}

						try{
							// A false result returns without a message; an exception from
							// validation is shown as a toast with its message.
							if(BorderSettingManager.single.validate(borders)){

							}else{
								return ;
							}
						}catch(Exception e){
							Toast.makeText(AddGate.this, e.getMessage(), Toast.LENGTH_SHORT).show();
							return;
						}
						// The task gets this activity and the filled setting; it is started with
						// an empty URL array.
						AddGateTask agt = new AddGateTask(AddGate.this,borders);
						agt.execute(new URL[0]);
					}
				}
			}
		});

		rail_cancel.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v){
				AddGate.this.setResult(1);
				finish();
			}
		});

		// Position 0 opens the map to draw a new range, any other position opens ShowGate; both
		// use request code 0 and report back through onActivityResult.
		toAddRail.setOnClickListener(new Button.OnClickListener(){
			Intent it;
			public void onClick(View v){
				if(addressSpinner.getSelectedItemPosition()==0){
				it = new Intent(AddGate.this,MyMap.class);
				startActivityForResult(it, 0);
				}else{
					it = new Intent(AddGate.this,ShowGate.class);
					startActivityForResult(it, 0);
				}
			}
		});

		delBorder.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v){
				if(addressSpinner.getSelectedItemPosition()==0){
					Toast.makeText(AddGate.this, "请先选择删除范围", Toast.LENGTH_SHORT).show();
				}else{

					// Converts the spinner position to a DistrictManager index, the same offset of
					// one used by the OK handler.
					delID = addressSpinner.getSelectedItemPosition()-1;
					DeleteDistrictTask dbt=new DeleteDistrictTask(AddGate.this,delID);
					dbt.execute(new URL[0]);
				}
			}
		});
	}

	/**
	 * Read-only mode: OK and cancel are hidden, so nothing shown can be saved or deleted from
	 * here.
	 */
	void setAllDisabled(){
		typeSpinner.setEnabled(false);
		numberSpinner.setEnabled(false);
		et_date.setEnabled(false);
		et_time.setEnabled(false);
		et_date.setFocusable(false);
		et_time.setFocusable(false);

		et_endTime.setEnabled(false);
		et_endTime.setFocusable(false);
		btn_date.setEnabled(false);
		btn_start.setEnabled(false);
		btn_end.setEnabled(false);
		rail_ok.setVisibility(View.GONE);
		rail_cancel.setVisibility(View.GONE);
		addressSpinner.setEnabled(false);
		toAddRail.setEnabled(false);
		delBorder.setEnabled(false);
	}

	void initSpinners(){
		ArrayAdapter<String> typeadapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,type);
		typeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeadapter);
		typeSpinner.setPrompt("选择提醒类型");
		typeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Repeating reminders have no calendar date, so the date label, field and picker
				// button are hidden; single-day shows them again.
				if(position==1||position==2){
					date_text.setVisibility(View.GONE);
					et_date.setVisibility(View.GONE);
					btn_date.setVisibility(View.GONE);
				}else{
					date_text.setVisibility(View.VISIBLE);
					et_date.setVisibility(View.VISIBLE);
					btn_date.setVisibility(View.VISIBLE);
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		ArrayAdapter<String> numberAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,numbers);
		numberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		numberSpinner.setAdapter(numberAdapter);
		numberSpinner.setPrompt("选择提醒号码");
		numberSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// In show mode every selection event replaces the displayed text with the stored
				// number, whatever list item is selected.
				if("com.showgate".equals(intent.getAction())){
					String number = intent.getStringExtra("number");
					((TextView) view).setText(number);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		addressAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,address);
		addressAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		addressSpinner.setAdapter(addressAdapter);
		addressSpinner.setPrompt("位置");
		addressSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same override as the number spinner, using the stored address name.
				if("com.showgate".equals(intent.getAction())){
					String address = intent.getStringExtra("address");
					((TextView) view).setText(address);
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Each dialog opens at the values last picked, because it reads the same Calendar the listener
	 * writes.
	 */
	void dateSelect(){
		btn_date.setOnClickListener(new ImageButton.OnClickListener(){
			public void onClick(View v) {
				//获取日历
				new DatePickerDialog(AddGate.this,dateListener,
						calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
			}

		});

		btn_start.setOnClickListener(new ImageButton.OnClickListener(){
			public void onClick(View v) {
				//获取日历
				new TimePickerDialog(AddGate.this,timeListener,
						calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true).show();
			}

		});

		btn_end.setOnClickListener(new ImageButton.OnClickListener(){
			public void onClick(View v) {
				//获取日历
				new TimePickerDialog(AddGate.this,endTimeListener,
						endCalendar.get(Calendar.HOUR_OF_DAY),endCalendar.get(Calendar.MINUTE),true).show();
			}

		});
	}

	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener(){

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Only year, month and day change, so a start time picked earlier is kept; picking
			// 08:30 first and a day later still gives that day at 08:30 in date.
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);//修改日历为选择的日期
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			et_date.setText(simpleDateFormat.format(calendar.getTime()));//修改日期控件上的显示
			date = calendar.getTime();
		}

	};

	private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener(){

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Writes into the same calendar as dateListener, so date then holds the picked day
			// plus this start time.
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);//修改日历为选择的时间
			calendar.set(Calendar.MINUTE, minute);
			et_time.setText(time_SimpleDateFormat.format(calendar.getTime()));//修改时间控件上的显示
			date = calendar.getTime();
		}

	};

	private TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener(){

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Only hour and minute change; endDate keeps the date part endCalendar had at
			// creation.
			endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);//修改日历为选择的时间
			endCalendar.set(Calendar.MINUTE, minute);
			et_endTime.setText(time_SimpleDateFormat.format(endCalendar.getTime()));//修改时间控件上的显示
			endDate = endCalendar.getTime();
		}

	};

	/**
	 * Rebuilds the address list from DistrictManager, each null name shown as an empty entry, then
	 * swaps in a new adapter.
	 */
	public void refreshAdapter(){
		addressAdapter.setNotifyOnChange(true);
		addressAdapter.notifyDataSetChanged();
		addressAdapter.notifyDataSetInvalidated();
		address.clear();
		address.add("添加新范围");
		if(DistrictManager.single.count()!= 0){
			for (int i=0; i<DistrictManager.single.count();i++){
				String name = DistrictManager.single.index(i).name();
				address.add(name!=null?name:"");
			}
		}

		addressAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,address);
		addressAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		addressSpinner.setAdapter(addressAdapter);
		// Selects the entry just above the deleted one: deleting spinner position 3 stores delID
		// 2, so position 2 is selected after the rebuild.
		addressSpinner.setSelection(delID);
		delID=0;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	private List address;

	private String select_name;

	/**
	 * Back sends result code 1 before the default handling runs through BaseActivity.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.setFinish();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Code 1 carries a new range name in the extra set_name; it is appended and selected
		// without reloading DistrictManager.
		if(resultCode==1)
		{
			select_name = data.getStringExtra("set_name");
			address.add(select_name);

			addressAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item,address);
			addressAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			addressSpinner.setAdapter(addressAdapter);
			addressSpinner.setSelection(address.size()-1);
		}
		// Code 2 reloads the whole list from DistrictManager and selects its last entry.
		if(resultCode==2){
			addressAdapter.setNotifyOnChange(true);
			address.clear();
			address.add("添加新范围");
			if(DistrictManager.single.count()!= 0){
				for (int i=0; i<DistrictManager.single.count();i++){

					address.add(DistrictManager.single.index(i).name().toString());
				}
			}

			addressAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item,address);
			addressAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			addressSpinner.setAdapter(addressAdapter);
			addressSpinner.setSelection(address.size()-1);
		}
		// Refreshes the list in place with the existing adapter and selects the last entry.
		if(requestCode==100){
			address.clear();
			address.add("添加新范围");
			if(DistrictManager.single.count()!= 0){
				for (int i=0; i<DistrictManager.single.count();i++){

					address.add(DistrictManager.single.index(i).name().toString());
				}
			}
			addressSpinner.setSelection(address.size()-1);
		}
	}
}
