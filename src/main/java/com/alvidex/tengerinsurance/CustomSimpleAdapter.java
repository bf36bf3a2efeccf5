/*
 * Turns a list of string-keyed maps into rows showing title, excerpt, category and a thumbnail
 * fetched through ImageLoader. getView replaces SimpleAdapter's binding: it inflates row_listview
 * itself and reads fixed keys from each item. The constructor's resource, from and to arguments
 * therefore play no part in how rows look.
 */
package com.alvidex.tengerinsurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomSimpleAdapter extends SimpleAdapter {
	private Context localContext;
	private ImageLoader imageLoader;
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		// A recycled convertView is reused; only a fresh row is inflated, with no parent.
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) localContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = li.inflate(R.layout.row_listview, null);
		} else {
			row = convertView;
		}
		// Each item must be a HashMap or this cast throws ClassCastException, and a missing key
		// passes null to setText.
		HashMap<String, Object> data = (HashMap<String, Object>) getItem(position);		
		TextView title = (TextView)row.findViewById(R.id.textViewTitle);
		title.setText((String) data.get("title"));			
		TextView excerpt = (TextView)row.findViewById(R.id.textViewExcerpt);
		excerpt.setText((String) data.get("excerpt"));	
		TextView cat = (TextView)row.findViewById(R.id.textViewCat);
		cat.setText((String) data.get("category"));			
		
			ImageView thumb = (ImageView) row.findViewById(R.id.thumb);
			try
			{
				// Only ArrayIndexOutOfBoundsException from the loader is caught and logged; the
				// row is still returned.
				imageLoader.DisplayImage((String) data.get("thumb"),thumb);
			}catch(ArrayIndexOutOfBoundsException e)
			{
				e.printStackTrace();
			}			
		return row;
	}
	public CustomSimpleAdapter(Context context, List<? extends Map<String, ?>> data,
            int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		localContext = context;
		// Each adapter creates its own ImageLoader.
		imageLoader = new ImageLoader(localContext);
	}
}
