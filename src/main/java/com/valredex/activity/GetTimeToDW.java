/*
 * Lists the time settings from TimeSettingManager.single with a checkbox on each row, fetching
 * them through GetTimeToDWAsyncTask when the manager's data is not valid. Tapping a row opens
 * SetTimeToDW with that row's type, phone and start time, and the add button opens SetTimeToDW for
 * a result. Check state lives in the adapter's isSelected array, sized to the item count when it
 * is built; setAdapterChange and a result code of 1 both replace it with a zeroed array of the
 * current count. Rows past its length cannot be drawn, so any change in the count must pass
 * through one of them. The delete button hands the flagged indices to DelGetTimeToDWAsyncTask.
 */
package com.valredex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.valredex.activity.async.DelGetTimeToDWAsyncTask;
import com.valredex.activity.async.GetTimeToDWAsyncTask;
import com.valredex.fox.model.Enums;
import com.valredex.fox.model.manager.TimeSettingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetTimeToDW extends BaseActivity {
	ListView lv;
	Button add;
	Button del;
	List Ids;
	Myadapter adapter;
	List list;
	private ArrayList<Map<String, Object>> mData;
	/**
	 * Static, so it is shared by every instance; only setAdapterChange sets it.
	 */
	public static boolean isLoadedSucess=false;
	public void setAdapterChange(){
		adapter.isSelected=null;
		// Sized to the current count, with every row unchecked: a count of 4 gives {0,0,0,0}.
		adapter.isSelected=new int[TimeSettingManager.single.count()];
		adapter.notifyDataSetChanged();
		isLoadedSucess=true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settimetodw);
		lv = (ListView) findViewById(R.id.gettimelistview1);
		add = (Button) findViewById(R.id.settimelist);
		del = (Button) findViewById(R.id.deltimelist);
	
		// The fetch runs in the background; the adapter starts with a flag for each item already
		// held, and setAdapterChange resizes them once the fetch ends.
		if(!TimeSettingManager.single.isDataVaild())
		{
			GetTimeToDWAsyncTask getTask=new GetTimeToDWAsyncTask(this);
	             getTask.execute();
		}
		adapter = new Myadapter(GetTimeToDW.this);
		lv.setAdapter(adapter);
		lv.setItemsCanFocus(true);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TimeSettingManager tsm = TimeSettingManager.single;
				
				Intent it = new Intent(GetTimeToDW.this, SetTimeToDW.class);
				it.setAction("com.showtime");
				// As in GetGate, the extra is the stored type minus one.
				it.putExtra("type",
						TimeSettingManager.single.index(position).getType()
								- 1);
				String number = tsm.index(position).getPhoneNum();
				it.putExtra("number", number);
				String time = tsm.index(position).getTimePoint()
						.getStartDateString();
				// Split on spaces; a SINGLE start string needs a space so that times[1] exists,
				// and other types send it whole as "time".
				String[] times = time.split(" ");
				if (tsm.index(position).getType() == Enums.SINGLE) {
					it.putExtra("data", times[0]);
					it.putExtra("time", times[1]);
				} else {
					it.putExtra("time", time);
				}
					
				startActivity(it);
			}

		});
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(GetTimeToDW.this, SetTimeToDW.class);
				startActivityForResult(it, 0);

			}

		});
		del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A fresh list of Integer row indices on each click; it stays empty when nothing
				// is checked or the manager is empty, and is passed to the task in that case too.
				Ids=new ArrayList();
				if(TimeSettingManager.single.count()>0)
				{
					for(int i=0;i<adapter.isSelected.length;i++)
					{
						if(adapter.isSelected[i]==1)
						{
							Ids.add(i);
						}
					}
				}
				DelGetTimeToDWAsyncTask delTask=new DelGetTimeToDWAsyncTask(GetTimeToDW.this,Ids);
	             delTask.execute();
			}

		});
		
	}

	public void setAllCheckBoxState(boolean checked){
		// Always touches exactly slots 0 to 9, so isSelected must have at least ten slots; rows
		// past the tenth keep their state, and nothing is redrawn here.
		for(int i=0;i<10;i++){
			adapter.selected(i, checked);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();


	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			// Same reset as setAdapterChange, without setting isLoadedSucess.
			adapter.isSelected=null;
			adapter.isSelected=new int[TimeSettingManager.single.count()];
			adapter.notifyDataSetChanged();
		}
	
	}

	class Myadapter extends BaseAdapter {
		/**
		 * Runs when the adapter is built, so the length is the count at that moment, which is 0 if
		 * the fetch has not finished.
		 */
		public int[] isSelected = new int[TimeSettingManager.single.count()];
		private LayoutInflater mInflater;
		private Context context;

		public Myadapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.gettimelist, null);
				holder.type = (TextView) convertView
						.findViewById(R.id.timewtype);
				holder.time = (TextView) convertView.findViewById(R.id.wdtime);
				holder.phonenum = (TextView) convertView
						.findViewById(R.id.receivewnum);
				holder.cBox = (CheckBox) convertView
						.findViewById(R.id.gatewcheckbox);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
				holder.type
						.setText(Enums.promptMessageStrings[TimeSettingManager.single
								.index(pos).getType()]);
				holder.time.setText(TimeSettingManager.single.index(pos)
						.getTimePoint().getStartDateString());
				holder.phonenum.setText(TimeSettingManager.single.index(pos)
						.getPhoneNum());
				// The tag is set before setChecked so that the listener still on a recycled
				// checkbox writes the restored state to this row's slot, not to its old row.
				holder.cBox.setTag(pos);
				holder.cBox.setChecked(isSelected(pos));
				holder.cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						CheckBox cb = (CheckBox) buttonView;
						int pos = (Integer) cb.getTag();
						selected(pos, isChecked);

					}
				});
			

			return convertView;
			
		}

		public boolean isSelected(int pos) {

			// pos must be below the array length; any non-zero value counts as checked.
			return isSelected[pos] != 0;

		}

		public void selected(int pos, boolean b) {
			isSelected[pos] = b ? 1 : 0;
		}

		@Override
		public long getItemId(int position) {
			// Equal hash codes on two settings give the same id.
			return TimeSettingManager.single.index(position).hashCode();
		}

		@Override
		public Object getItem(int position) {
			return TimeSettingManager.single.index(position);
		}

		@Override
		public int getCount() {

			return TimeSettingManager.single.count();
		}

	}

	public final class ViewHolder {

		public TextView type;

		public TextView time;
		public TextView phonenum;

		public CheckBox cBox;

	}
}
