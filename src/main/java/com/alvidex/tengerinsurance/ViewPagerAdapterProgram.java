/*
 * Feeds a ViewPager with one page per list item, each showing a title and a poster fetched through
 * ImageLoader. Tapping the poster opens ActivityPostDetail with the item's id, title and content.
 * Pages are inflated on demand in instantiateItem, removed in destroyItem, and each page view
 * serves as its own key object. No state is saved or restored.
 */
package com.alvidex.tengerinsurance;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ViewPagerAdapterProgram extends PagerAdapter {

	private final Context context;
	private List<? extends HashMap<String, ?>> list;
	/**
	 * These fields are overwritten on every instantiateItem call, so they refer only to the most
	 * recently created page.
	 */
	private ImageView movie_poster;
	private TextView movie_title;
	private ImageLoader imageLoader;

	public ViewPagerAdapterProgram(Context context, List<? extends HashMap<String, ?>> data) {
		this.context = context;
		this.list = data;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view as its key, so a key matches only its own page.
		return view.equals(object);
	}

	@Override
	public void destroyItem(View pager, int position, Object view) {
		((ViewPager) pager).removeView((View) view);
	}

	@Override
	public Object instantiateItem(View pager, final int position) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.view_pager_program, null,
				false);

		movie_poster = (ImageView) viewLayout
				.findViewById(R.id.pro_movie_poster);
		movie_title = (TextView) viewLayout.findViewById(R.id.pro_movie_title);
		// Each item needs non-null "title" and "thumb" values, or toString throws
		// NullPointerException.
		String title = list.get(position).get("title").toString();
		String image = list.get(position).get("thumb").toString();
		imageLoader.DisplayImage(image,movie_poster);
		movie_title.setText(title);
		movie_poster.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent postDetailIntent = new Intent(context,
						ActivityPostDetail.class);
				// The listener reads id, title and content at tap time using the captured
				// position, so those keys must exist and the item must still be at that index.
				postDetailIntent.putExtra("ID", list.get(position).get("id")
						.toString());
				postDetailIntent.putExtra("TITLE", list.get(position)
						.get("title").toString());
				postDetailIntent.putExtra("CONTENT", list.get(position)
						.get("content").toString());
				context.startActivity(postDetailIntent);
			}
		});
		((ViewPager) pager).addView(viewLayout, 0);
		// The page is inserted at index 0 of the pager's children and returned as its own key.
		return viewLayout;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null saves no adapter state, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

}
