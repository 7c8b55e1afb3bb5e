/*
 * Shows a form for creating a timed reminder, or for viewing one read-only. The user picks a
 * reminder type ("单日提醒" single day, "每天循环" daily, "周一至周五" Monday to Friday), a receiving number
 * taken from the phone book's two special fields, and a date and time from picker dialogs. Both
 * pickers write into one shared calendar, and `date` keeps its latest snapshot. When the intent
 * action is "com.showtime", the form is filled from intent extras and locked. Otherwise the
 * confirm button checks the input, builds a TimePoint inside a TimeSetting, validates it with
 * TimeSettingManager and submits it through AddTimeSettingTask.
 */
package com.valredex.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.valredex.activity.async.AddTimeSettingTask;
import com.valredex.fox.model.PhoneBook;
import com.valredex.fox.model.TimePoint;
import com.valredex.fox.model.TimeSetting;
import com.valredex.fox.model.manager.PhoneBookManager;
import com.valredex.fox.model.manager.TimeSettingManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 设置定时任务
 */
public class SetTimeToDW extends BaseActivity{
	private TextView tv;
	private String[] number = { "10000000000", "12121212121"};
	/**
	 * The spinner positions are 0, 1 and 2. The stored type is position+1, so it ranges over 1 to
	 * 3.
	 */
	private static final String[] typeNames = { "单日提醒", "每天循环", "周一至周五"};
	/**
	 * Backs the number spinner. It starts with only the placeholder, and initNum may replace or
	 * extend it before the adapter wraps it.
	 */
	private ArrayList<String> numbers;
	private Spinner type_spinner, num_spinner;
	private EditText  et_time, et_date;
	private Button btn_date, btn_time, btn_ok, btn_cancel;
	private ArrayAdapter<String> adapter;
	private LinearLayout lin_date;
	private TextView settime_dataText;
	/**
	 * Starts at the current moment and is shared by both pickers. Picking only a date therefore
	 * keeps the current time of day until a time is picked.
	 */
	private Calendar calendar = Calendar.getInstance();
	Intent intent;
	/**
	 * Stays null until a picker dialog has been confirmed. The confirm handler uses it as the
	 * begin date.
	 */
	Date date;
	PhoneBook pb;
	
	/**
	 * 选择日期后写入日期栏
	 */
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {  
        // Changes only year, month and day, so an earlier time pick survives. monthOfYear is
        // 0-based, as Calendar.MONTH expects.
        public void onDateSet(DatePicker view, int year, int monthOfYear,  
                int dayOfMonth) {  
            calendar.set(Calendar.YEAR, year);  
            calendar.set(Calendar.MONTH, monthOfYear);  
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);  
            SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
            et_date.setText(dateSimpleDateFormat.format(calendar.getTime()));
            // Snapshot of the combined date and time picks, taken after each pick.
            date = calendar.getTime();
        }  
	};
	
	private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
        // Mirrors the date listener. It changes only hour and minute and formats them on a 24-hour
        // clock to match the dialog.
        public void onTimeSet(TimePicker view, int hourOfDay, int minute){
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);  
            calendar.set(Calendar.MINUTE, minute);  
            SimpleDateFormat time_SimpleDateFormat = new SimpleDateFormat("HH:mm");  
            et_time.setText(time_SimpleDateFormat.format(calendar.getTime()));
            date = calendar.getTime();
        }  
    };  
    
    /**
     * Must run after setContentView, because every lookup searches the settime1 layout.
     */
    void initView(){
    	settime_dataText = (TextView) findViewById(R.id.settime_dateText);
    	lin_date = (LinearLayout) findViewById(R.id.lin_date);
		type_spinner = (Spinner) findViewById(R.id.settimespinner);
		num_spinner = (Spinner) findViewById(R.id.settimespinner2);
		et_date = (EditText) findViewById(R.id.edittimeset2);
		et_time = (EditText) findViewById(R.id.edittimeset3);
		btn_date = (Button) findViewById(R.id.settimedatabutton);
		btn_time = (Button) findViewById(R.id.settimtimebutton);
		btn_ok = (Button) findViewById(R.id.buttonsettimeok);
		btn_cancel = (Button) findViewById(R.id.buttonsettimeno);
    }
    
    /**
     * Trace: numbers starts as [placeholder]. A non-empty special1 replaces it (index becomes 1),
     * and a non-empty special2 is then appended, giving [s1, s2]. With only special2 the result is
     * [s2], and with neither the placeholder stays.
     */
    void initNum(){
    	int index = 0;
		if( !("".equals(pb.getSpecial1())) ){
			numbers.set(index++, pb.getSpecial1());
		}
		if( !("".equals(pb.getSpecial2())) ){
			// index is 1 only when special1 already took slot 0. Otherwise slot 0 still holds the
			// placeholder and is overwritten.
			if( index == 1 )
				numbers.add( pb.getSpecial2());
			else
				numbers.set(index++, pb.getSpecial2());
		}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.settime1);
    	
    	/*设置提醒号码下拉控件内容*/
    	numbers = new ArrayList<String>();
    	// This exact text is compared in the confirm handler to detect that no real number exists.
    	numbers.add("没有设置号码");
    	
    	initView();
    	
		// A null phone book leaves only the placeholder, which the confirm handler refuses.
		pb = PhoneBookManager.single.getPhoneBook(); 
		if( pb != null )
			initNum();
	
    	// Must follow initNum, because the number adapter wraps the list as it stands at that
    	// moment.
    	initSpinners();
  	
    	/* 判断是查看定时提醒还是添加定时提醒 */
    	intent = getIntent();
		if( "com.showtime".equals( intent.getAction() ) ){
			// The type extra is used directly as a spinner position (default 1, daily), unlike
			// saving, which stores position+1.
			int type = intent.getIntExtra("type", 1);
			System.out.println(type+"========tyes");
			type_spinner.setSelection(type);
			String num = intent.getStringExtra("number");
			// Only sets the dropdown title. The visible number text is written by the number
			// spinner's selection listener.
			num_spinner.setPrompt(num);
			// Only the single-day type has a date. The other types hide every date widget and show
			// just the time.
			if( type == 0 ){
				String data = intent.getStringExtra("data");
				String time = intent.getStringExtra("time");
				et_date.setText(data);
				et_time.setText(time);
			}
			else{
				lin_date.setVisibility(View.GONE);
				et_date.setVisibility(View.GONE);
				btn_date.setVisibility(View.GONE);
				settime_dataText.setVisibility(View.GONE);
				String time = intent.getStringExtra("time");
				et_time.setText(time);
			}
			// The viewed entry cannot be edited or resubmitted.
			setAllDisabled();
		}

		/**
		 * 设置定时提醒按钮，如果没有输入时间，则给出提示
		 */
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				//若选择的型不为周期型则其时间栏不能为空
				if( type_spinner.getSelectedItemPosition() == 0){
					if( "".equals(et_date.getText().toString()) || "".equals(et_time.getText().toString())) {
						Toast.makeText(SetTimeToDW.this, "不能为空", Toast.LENGTH_LONG).show();
						return;
					}
				}
				else{   //若为循环型则只需判断其时间栏是否为空
					if( "".equals(et_time.getText().toString().trim()) ){
						Toast.makeText(SetTimeToDW.this, "不能为空", Toast.LENGTH_LONG).show();
						return;
					}
				}
				//生成添加后的对象
				TimePoint tp = new TimePoint();
				tp.setBeginDate(date);
				// Position 0 to 2 becomes type 1 to 3, and the TimeSetting below gets the same
				// value.
				tp.setType(type_spinner.getSelectedItemPosition()+1);
				TimeSetting ts = new TimeSetting();
				String phoneNum = num_spinner.getSelectedItem().toString();
				// The placeholder means no number is configured. The user gets a toast and nothing
				// is submitted.
				if( phoneNum.equals("没有设置号码") ){
					Toast.makeText(SetTimeToDW.this, "号码为空，请先在终端设置中设置接收号码", Toast.LENGTH_SHORT).show();
				}
				else{
					ts.setPhoneNum(phoneNum);
					ts.setTimePoint(tp);
					ts.setType(type_spinner.getSelectedItemPosition() + 1 );
					//合法性验证
					try {
						// A false result and a thrown exception both stop submission. The
						// exception's message is shown to the user.
						if (!TimeSettingManager.single.validate(ts)) {
							Toast.makeText(SetTimeToDW.this, "无法添加", Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (Exception e) {
						System.out.println(e.getMessage());
						Toast.makeText(SetTimeToDW.this, e.getMessage(), Toast.LENGTH_SHORT).show();
						return;
					}
					//提交添加
					AddTimeSettingTask atst = new AddTimeSettingTask(SetTimeToDW.this);
					atst.execute(ts);
				}
			}
		});
        	/**
        	 * 取消时间设定事件，按钮
        	 */
  
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Result code 11 marks a cancel, as distinct from the 1 set by setfinish.
				setResult(11);
				finish();
			}
		});
        
        /**
         * 设置按钮选择自动输入按钮
         */
        
        btn_date.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		 // Opens at the calendar's current values, so reopening shows the previous pick.
        		 new DatePickerDialog(SetTimeToDW.this,dateListener,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
        	}
        });
      
	
        btn_time.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		// The final true selects the 24-hour view, matching the HH:mm format.
        		new TimePickerDialog(SetTimeToDW.this, timeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        	}
        });
        
        doTest();
        
}
    	void doTest(){
    		
    	}
    	
    	/*
    	 * 设置编辑界面为不能编辑，用于查看。
    	 */
    	void setAllDisabled(){
    		type_spinner.setEnabled(false);
    		num_spinner.setEnabled(false);
    		et_date.setEnabled(false);
    		et_time.setEnabled(false);
    		// Besides being disabled, the fields cannot take focus, so no keyboard appears.
    		et_date.setFocusable(false);
    		et_time.setFocusable(false);
    		btn_date.setEnabled(false);
    		btn_time.setEnabled(false);
    		// Hiding both buttons leaves no way to save or cancel from the view mode.
    		btn_ok.setVisibility(View.GONE);
    		btn_cancel.setVisibility(View.GONE);
    	}
    	
/*
 * 下拉控件	
 */
void initSpinners(){
	ArrayAdapter<String> typeadapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,typeNames);
	typeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	type_spinner.setAdapter(typeadapter);
	type_spinner.setPrompt("选择提醒类型");
	type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
			// Positions 1 and 2 are the repeating types, which need no date, so the date row is
			// hidden.
			if( position == 1 || position == 2){
				lin_date.setVisibility(View.GONE);
			}
			else {
				lin_date.setVisibility(View.VISIBLE);
			}
			      
		}
		public void onNothingSelected(AdapterView<?> parent) {

		}
	});
	
	ArrayAdapter<String> numberAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,numbers);
	numberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	num_spinner.setAdapter(numberAdapter);
	num_spinner.setPrompt("选择提醒号码");
	num_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// In view mode the selected row's text is overwritten with the intent's number, which
			// may not be in the list. This also fires for the initial selection. The cast relies
			// on simple_spinner_item being a TextView.
			if( "com.showtime".equals(intent.getAction()) ){
				String number = intent.getStringExtra("number");
				((TextView)view).setText(number);
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {}
	});
}

public void setAdapterChange(){
	adapter.notifyDataSetChanged();
	}

public void setfinish(){
	// Result code 1, then the screen closes.
	this.setResult(1);
	this.finish();
}
}
