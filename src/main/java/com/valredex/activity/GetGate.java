/*
 * Shows the border settings held by BorderSettingManager.single as a list with a checkbox on each
 * row, and starts a GetBorderTask first when the manager reports its data as not valid. Tapping a
 * row opens AddGate with that row's type, phone, start and end time, hours and address as extras.
 * The add button opens AddGate for a result, and a result code of 1 rebuilds the whole screen.
 * Check state lives in the adapter's isSelected array, one int per row. The delete button collects
 * the indices flagged 1 for a DeleteBorderTask, and adapterDataRefresh clears given flags and
 * redraws.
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
import android.widget.Toast;

import com.valredex.activity.async.DeleteBorderTask;
import com.valredex.activity.async.GetBorderTask;
import com.valredex.fox.model.BorderSetting;
import com.valredex.fox.model.Enums;
import com.valredex.fox.model.manager.BorderSettingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetGate extends BaseActivity {
	ListView lv;
	Button add;
	Button del;
	private Myadapter adapter;
	private List<Integer> IDs;
	/**
	 * Static, so every GetGate instance shares this list; inti appends five sample rows to it on
	 * each call.
	 */
	public static List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();// 存放所有的数据信息
	/**
	 * Keyed by index into dataList; inti sets every index it covers to false.
	 */
	public static Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();// 记录选中状态

	/**
	 * Clears the checked flag for each index in delIDs, then redraws the list. A null list only
	 * redraws.
	 */
	public void adapterDataRefresh(ArrayList<Integer> delIDs) {
		if (delIDs != null) {
			for (int i = 0; i < delIDs.size(); i++) {
				// Each entry is a row index into isSelected and must be below its current length,
				// or the write throws ArrayIndexOutOfBoundsException.
				adapter.isSelected[delIDs.get(i)] = 0;
			}
		}
		adapter.notifyDataSetChanged();
		// isChanged is static, so the flag is shared by every GetGate instance.
		isChanged = true;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getgatelistview);
		lv = (ListView) findViewById(R.id.getgatelistview1);
		add = (Button) findViewById(R.id.setgatelist);
		del = (Button) findViewById(R.id.delgatelist);
		// The fetch runs in the background while the adapter below is built at once from whatever
		// the manager holds now.
		if (!BorderSettingManager.single.isDataVaild()) {
			GetBorderTask gbt = new GetBorderTask(GetGate.this);
			gbt.execute();
		}
		BorderSettingManager.single.count();
		int count = BorderSettingManager.single.count();

		for (int i = 0; i < count; i++) {
			@SuppressWarnings("unused")
			BorderSetting bsetting = BorderSettingManager.single.index(i);
		}

		// The adapter reads the manager by position on every call, so notifyDataSetChanged is
		// enough to show new data.
		adapter = new Myadapter(GetGate.this);
		lv.setAdapter(adapter);
		lv.setItemsCanFocus(true);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				BorderSettingManager bsm = BorderSettingManager.single;

				Intent it = new Intent(GetGate.this, AddGate.class);
				it.setAction("com.showgate");
				// The extra is one less than the stored type, so a stored type of 2 is sent as 1.
				it.putExtra("type", bsm.index(pos).getType() - 1);
				String number = bsm.index(pos).getPhone();
				it.putExtra("number", number);
				String time = bsm.index(pos).getTimeRegion()
						.getStartDateString();
				// The start string is split on spaces; for a SINGLE setting the first part goes as
				// "data" and the second as "time", so "D T" gives data "D" and time "T". A SINGLE
				// start string needs at least one space or times[1] is out of range; other types
				// send the whole string as "time".
				String[] times = time.split(" ");
				if (bsm.index(pos).getType() == Enums.SINGLE) {
					it.putExtra("data", times[0]);
					it.putExtra("time", times[1]);
				} else {
					it.putExtra("time", time);
				}
				String etime = bsm.index(pos).getTimeRegion().getEndTimeString();

				it.putExtra("etime", etime);
				int hours = bsm.index(pos).getTimeRegion().getHours();
				it.putExtra("hours", hours);
				String address = bsm.index(pos).getAddressName();
				it.putExtra("address", address);

				startActivity(it);
			}

		});
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(GetGate.this, AddGate.class);
				// Request code 0; onActivityResult does not look at the request code, only at the
				// result code.
				startActivityForResult(it, 0);

			}

		});
		del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (adapter.isSelected != null) {
					// This loop only checks, it does not collect: it shows a toast and returns if
					// the manager holds nothing, stops at the first flag equal to 1, and shows a
					// toast and returns on reaching the last slot without one. With flags
					// {0,0,1,...} it breaks at i=2; with ten zeros it returns at i=9.
					for (int i = 0; i < adapter.isSelected.length; i++) {
						if (BorderSettingManager.single.count() == 0) {
							Toast.makeText(GetGate.this, "当前没有信息",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (adapter.isSelected[i] == 1) {

							break;
						} else if (i == adapter.isSelected.length - 1) {
							Toast.makeText(GetGate.this, "至少勾选一项",
									Toast.LENGTH_SHORT).show();
							return;
						}

					}
					IDs = new ArrayList<Integer>();
					int selectedFlags[] = adapter.isSelected;
					System.out.println(selectedFlags.toString());

					if (BorderSettingManager.single.count() > 0) {
						// Indices are added in ascending order, so flags {1,0,1,0,...} give IDs
						// [0, 2].
						for (int i = 0; i < adapter.isSelected.length; i++) {
							if (adapter.isSelected[i] == 1) {
								IDs.add(i);
								System.out.println(IDs.toString());
							}
						}
					}
					// The task gets this activity and the row indices to remove.
					DeleteBorderTask dbt = new DeleteBorderTask(GetGate.this,
							IDs);
					dbt.execute();
				} else {
					Toast.makeText(GetGate.this, "请选择", Toast.LENGTH_SHORT)
							.show();
					return;
				}

			}

		});

	}

	static boolean isChanged = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// onCreate(null) reruns the whole setup: the layout is set again, a new adapter replaces
		// the old one so every check flag starts at 0, and all listeners are bound again.
		if (resultCode == 1) {
			adapter.notifyDataSetChanged();
			onCreate(null);
		}

	}

	/**
	 * Appends five identical sample rows to the static dataList and then marks every index from 0
	 * to size-1 false, so a second call leaves ten rows and ten entries.
	 */
	public void inti() {
		for (int i = 0; i < 5; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("type", "周一到周五");
			map.put("name", "西城西城西城西城西城西城西城西城西城");
			map.put("pho", "12332112321");
			map.put("cb", false);
			dataList.add(map);
		}
		for (int i = 0; i < dataList.size(); i++) {
			checkedStates.put(i, false);
		}

	}

	class Myadapter extends BaseAdapter {
		ArrayList o1;
		ArrayList o2;
		/**
		 * One flag per row, 1 checked and 0 not. It starts with 10 slots and grows in getView.
		 */
		public int[] isSelected = new int[10];
		private List<ViewHolder> viewholders = new ArrayList<ViewHolder>();
		private LayoutInflater mInflater;
		/**
		 * Taken once when the adapter is built; getItem, getItemId and getCount read
		 * BorderSettingManager.single directly instead.
		 */
		private BorderSettingManager mgr = BorderSettingManager.single;
		private Context context;

		public Myadapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			System.out.println(pos);
			// A row layout is inflated only when no recycled view is offered; its views are found
			// once and kept in a ViewHolder on the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.getgate, null);
				holder.type = (TextView) convertView
						.findViewById(R.id.warningtype);
				holder.address = (TextView) convertView
						.findViewById(R.id.warningname);
				holder.phonenum = (TextView) convertView
						.findViewById(R.id.receivenum);
				holder.cBox = (CheckBox) convertView
						.findViewById(R.id.gatecheckbox);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The stored type is used directly as an index into Enums.promptMessageStrings.
			holder.type.setText(Enums.promptMessageStrings[mgr.index(pos)
					.getType()]);
			holder.address.setText(mgr.index(pos).getAddressName());
			holder.phonenum.setText(mgr.index(pos).getPhone());
			// The flags grow with the list; rows past the first ten get their slots when drawn.
			if (pos >= isSelected.length) {
				// The new length is the item count, which is greater than pos here; with 12 items
				// and pos 10, the array grows from 10 to 12 and the first 10 flags are copied
				// over.
				int[] grown = new int[getCount()];
				System.arraycopy(isSelected, 0, grown, 0, isSelected.length);
				isSelected = grown;
			}
			// The position is kept on the checkbox because the view is recycled, so the listener
			// reads the row it is bound to now rather than the one it was created for. The tag is
			// set before setChecked, so a listener left from a recycled view writes the restored
			// state to this row's slot.
			holder.cBox.setTag(pos);
			holder.cBox.setChecked(isSelected(pos));
			// A new listener is set on each bind and replaces the one on the recycled checkbox.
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

			// Any non-zero value counts as checked; pos must be below the array length, which
			// getView ensures before calling.
			return isSelected[pos] != 0;

		}

		public void selected(int pos, boolean b) {
			isSelected[pos] = b ? 1 : 0;
		}

		@Override
		public long getItemId(int position) {
			// The id comes from the setting's hashCode, so two settings with equal hash codes
			// report the same id.
			return BorderSettingManager.single.index(position).hashCode();
		}

		@Override
		public Object getItem(int position) {
			return BorderSettingManager.single.index(position);
		}

		@Override
		public int getCount() {

			return BorderSettingManager.single.count();
		}

	}

	public final class ViewHolder {
		public TextView type;
		public TextView address;
		public TextView phonenum;
		public CheckBox cBox;

	}
}
