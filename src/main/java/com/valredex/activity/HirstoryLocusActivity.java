/*
 * Asks for a tracker's path, either the latest 30 points or the points within one picked hour, and
 * passes the result back to the calling screen. The date and time pickers both write into one
 * shared Calendar and into date, and the query button turns date into a begin and end time in
 * seconds on a GetLocusPointRequest run by GetLocusPointTask. returnLocusPoints stores the points
 * in ShowMap.LocusPoints, sets the result code MapDataTrans.SHOW_TRANCKER_LOCUS and finishes.
 */
package com.valredex.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.valredex.activity.async.GetLocusPointTask;
import com.valredex.data.MapDataTrans;
import com.valredex.fox.json.request.GetLocusPointRequest;
import com.valredex.fox.model.LocusPoint;
import com.valredex.map.ShowMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HirstoryLocusActivity extends BaseActivity {
	private static SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private CheckBox checkBox;
	private Button btn_query;
	private Button btn_date;
	private Button btn_time;
	private EditText et_date;
	private EditText et_time;
	/**
	 * Shared by both pickers and by the query; it starts at the current time and is reset to it
	 * after each query.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Milliseconds since the epoch, divided by 1000 when put on the request.
	 */
	private long bTime,eTime;
	/**
	 * Set by whichever picker ran last and null until one has run.
	 */
	Date date;

	void initView() {
		checkBox = (CheckBox) findViewById(R.id.track_checkBox);
		btn_query = (Button) findViewById(R.id.track_query);
		btn_date = (Button) findViewById(R.id.trackdatabutton);
		btn_time = (Button) findViewById(R.id.tracktimebutton);
		et_date = (EditText) findViewById(R.id.trackdataset);
		et_time = (EditText) findViewById(R.id.tracktimeset);
	}

	public void returnLocusPoints(List<LocusPoint> points) {
		// The cast requires the list to be an ArrayList at runtime, or it throws
		// ClassCastException.
		ShowMap.LocusPoints=(ArrayList) points;
		setResult(MapDataTrans.SHOW_TRANCKER_LOCUS);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hirstorytrack);
		initView();
		btn_query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When checked, the query ignores both fields and only asks for a count.
				if (checkBox.isChecked()) {
					// latest 30 points
					GetLocusPointRequest request = new GetLocusPointRequest();
					request.setCount(30);
					GetLocusPointTask task = new GetLocusPointTask(HirstoryLocusActivity.this, request);
					task.execute();
				} else {
					et_date.getText().toString();
					et_time.getText().toString();
					// Both fields must be non-empty; otherwise a toast asks for a time and no
					// request is sent.
					if (et_time.getText().toString().equals("") || "".equals(et_date.getText().toString())
							|| et_time.getText().toString() == null || et_date.getText().toString() == null) {
						Toast.makeText(HirstoryLocusActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();
						return;
					} else {
						// one hour starting at the chosen time, sent in seconds
						bTime=date.getTime();
						// Worked example: a date of 1,000,000,000,000 ms gives bTime
						// 1,000,000,000,000, and one hour later eTime is 1,000,003,600,000;
						// integer division sends 1,000,000,000 and 1,000,003,600 seconds.
						calendar.setTime(date);
						calendar.add(Calendar.HOUR_OF_DAY, 1);
						eTime=calendar.getTime().getTime();
						GetLocusPointRequest request = new GetLocusPointRequest();
						request.setType("date");
						request.setBtime(bTime/1000);
						request.setEtime(eTime/1000);
						GetLocusPointTask task = new GetLocusPointTask(HirstoryLocusActivity.this, request);
						task.execute();
					}
				}
				// Resets the calendar to now, so pickers opened next start at the current date and
				// time; date keeps its old value until a picker runs again.
				calendar.setTime(new Date());
			}
		});
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking disables both fields, takes away their focus and disables both picker
				// buttons; unchecking enables the fields and buttons again.
				if (checkBox.isChecked()) {
					et_date.setEnabled(false);
					et_time.setEnabled(false);
					et_date.setFocusable(false);
					et_time.setFocusable(false);
					btn_date.setEnabled(false);
					btn_time.setEnabled(false);
				} else {

					et_date.setEnabled(true);
					et_time.setEnabled(true);
					btn_date.setEnabled(true);
					btn_time.setEnabled(true);
				}

			}
		});
		btn_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The dialog opens at the date currently held in the shared calendar.
				new DatePickerDialog(HirstoryLocusActivity.this, dateListener, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		btn_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last argument selects the 24-hour clock, and the dialog opens at the
				// calendar's current hour and minute.
				new TimePickerDialog(HirstoryLocusActivity.this, timeListener, calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE), true).show();
			}
		});
	}

	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			// Only the year, month and day change, so an hour and minute picked earlier are kept
			// in the same calendar and in date.
			calendar.set(Calendar.YEAR, year);

			calendar.set(Calendar.MONTH, monthOfYear);

			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// Shown as year-month-day; date holds the full instant, including the time of day
			// already in the calendar.
			et_date.setText(dateFormat.format(calendar.getTime()));
			date=calendar.getTime();
			

		}

	};
	private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			// Sets the time on the shared calendar, keeping any date already picked; the hour starts
			// at the whole minute.
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);

			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);

			// Shown as 24-hour hours and minutes; the seconds were zeroed above.
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			et_time.setText(timeFormat.format(calendar.getTime()));
			date =calendar.getTime();
			
			

		}

	};
}
