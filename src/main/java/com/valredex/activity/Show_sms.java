/*
 * Lists the SMS records held by SmsRecordManager.single in a multi-choice ListView. The first time
 * the activity is created in the process, it starts a GetMessageTask with itself as the context.
 * notifyListviewRefresh redraws the rows and sets the static isInit flag, and later creations then
 * skip the fetch. Myadapter keeps no copy of the records: the count, items, ids and row text are
 * all read from the manager on each call, so a redraw shows whatever the manager holds at that
 * moment.
 */
package com.valredex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valredex.activity.async.GetMessageTask;
import com.valredex.fox.model.manager.SmsRecordManager;
import com.valredex.util.StringUtil;

import java.util.List;
import java.util.Map;

public class Show_sms extends BaseActivity  {

	public List<Map<String, Object>> mData;

	Myadapter adapter;
	ListView lv;
	Button add;
	Button del;
	/**
	 * Static, so the flag outlives a single activity instance. Only notifyListviewRefresh sets it,
	 * and nothing here clears it.
	 */
	static boolean isInit = false;
	
	private LinearLayout lin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showsms);

		lv = (ListView) findViewById(R.id.gettimelistview1);
		add = (Button) findViewById(R.id.settimelist); 
		del = (Button) findViewById(R.id.deltimelist);
		lin=(LinearLayout) findViewById(R.id.relativeLayout2);
		
		// Fetch only until the first refresh has happened; after that, the records already in the
		// manager are shown as they are.
		if(!isInit){
			GetMessageTask gmt=new GetMessageTask(Show_sms.this);
			gmt.execute();
		}
		
		adapter=new Myadapter(Show_sms.this);
		
		lv.setAdapter(adapter);
		lv.setItemsCanFocus(true);
		lv.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {



			}
		});
	}
	
	/**
	 * Public so that code holding this activity can redraw the rows after the manager's records
	 * change; the first call also stops onCreate from fetching again.
	 */
	public void notifyListviewRefresh(){
		adapter.notifyDataSetChanged();
		isInit = true;
	}


	class Myadapter extends BaseAdapter {
		
		private LayoutInflater mInflater;
		private Context context;
		public Myadapter(Context context) {
			mInflater=LayoutInflater.from(context);
			this.context = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new row inflates the layout once and caches its four text views
			// in a ViewHolder tag, and a reused row takes them back from the tag instead of
			// searching again.
			if (convertView == null) {
				holder = new ViewHolder();
				
					convertView = mInflater.inflate(
							R.layout.showsms_list, null);
					holder.type = (TextView) convertView
							.findViewById(R.id.timewtype);
					holder.time = (TextView) convertView
							.findViewById(R.id.wdtime);
					holder.phonenum = (TextView) convertView
							.findViewById(R.id.receivewnum);
					holder.address=(TextView)convertView
							.findViewById(R.id.showaddress);
				 
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.type.setText(StringUtil.getString(SmsRecordManager.single.index(position).getType()));
			holder.time.setText(StringUtil.getString(SmsRecordManager.single.index(position).getTime()));
			holder.phonenum.setText(StringUtil.getString(SmsRecordManager.single.index(position).getPhoneNum()));
			holder.address.setText(StringUtil.getString(SmsRecordManager.single.index(position).getAddress()));
			
			

			return convertView;
		}

		public boolean isSelected(int pos) {
			return (Boolean) mData.get(pos).get("cb");
		}
		
		@Override
		public long getItemId(int position) {
			return SmsRecordManager.single.index(position).hashCode();
		}

		@Override
		public Object getItem(int position) {
			return SmsRecordManager.single.index(position);
		}

		@Override
		public int getCount() {
			return SmsRecordManager.single.count();
		}
	}

	public final class ViewHolder {
		public TextView type;
		public TextView phonenum;
		public TextView time;
		public TextView address;
	}

}
