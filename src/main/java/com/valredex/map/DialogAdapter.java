/*
 * Backs a list of suggestion rows, each showing an item's key and city in two text views. getView
 * reuses rows through a ViewHolder kept in each row's tag, so inflating and finding views only
 * happens for rows not handed back for reuse. changeData swaps in a new list and tells the list
 * view to redraw.
 */
package com.valredex.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valredex.activity.R;

import java.util.List;

class DialogAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * The list is held as given, not copied; getCount and getView read its current size and order,
	 * so a null list fails on first use.
	 */
	private List<SuggestItem> items;
	private Context mContext;
	

	public DialogAdapter(Context context,List<SuggestItem> items) {
		super();
		this.mContext = context;
		this.items=items;
		
	}

	public void changeData(List<SuggestItem> items){
		this.items=items;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			layoutInflater = LayoutInflater.from(mContext);
			convertView = layoutInflater.inflate(R.layout.suggetion_item, null);
			viewHolder = new ViewHolder();
			viewHolder.key = (TextView) convertView.findViewById(R.id.sug_item_key);
			viewHolder.city = (TextView) convertView.findViewById(R.id.sug_item_city);
			convertView.setTag(viewHolder);
		} else {
			// The tag holds the ViewHolder attached when this row was first inflated, so the cast
			// holds only for rows this adapter built.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.key.setText(items.get(position).key);
		viewHolder.city.setText(items.get(position).city);
		
		return convertView;
	}

	class ViewHolder {
		LinearLayout linear;
		TextView key,city;

		void setId(int position) {
			key.setId(position);
			city.setId(position);
			linear.setId(position);
		}
	}
}
