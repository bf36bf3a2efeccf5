/*
 * A list adapter that shows only a title per row, taken from each item's "title" key and placed in
 * row_listview_products. As in the other adapter, getView inflates the row itself, so the
 * constructor's layout and mapping arguments are not used for display.
 */
package com.alvidex.tengerinsurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomSimpleAdapterPro extends SimpleAdapter {
	private Context localContext;
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) localContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = li.inflate(R.layout.row_listview_products, null);
		} else {
			row = convertView;
		}
		// Each item must be a HashMap or the cast throws ClassCastException.
		HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);		
		TextView title = (TextView)row.findViewById(R.id.textViewTitle);
		title.setText((String) data.get("title"));			
		return row;
	}
	public CustomSimpleAdapterPro(Context context, List<? extends Map<String, ?>> data,
            int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		localContext = context;
	}
}
