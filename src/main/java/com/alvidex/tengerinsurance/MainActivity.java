/*
 * Main tab screen: on creation it launches the splash screen on top, initializes the database
 * helper, and builds four tabs, each hosting its own activity.
 */
package com.alvidex.tengerinsurance;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class MainActivity extends TabActivity {

	private TabHost tab_host;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The splash activity is started before super.onCreate and finishes itself later,
		// revealing the tabs built below; the reorder flag brings an existing splash instance
		// forward instead of stacking a new one.
		Intent i = new Intent(this, SplashScreen.class);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	    startActivity(i);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The database helper is initialized before any tab is added.
		DatabaseHelper.initialize(this);
		tab_host = getTabHost();

		addTab("Эхлэл", R.drawable.tab_start, ActivityHome.class);
		addTab("Үйлчилгээ", R.drawable.tab_service, ActivityService.class);
		
		addTab("Мэдээ", R.drawable.tab_news, ActivityNews.class);
		addTab("Холбогдох", R.drawable.tab_contact, ActivityPageContact.class);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu stays empty.
		return true;
	}
	
	private void addTab(String label, int drawableId, Class<?> c) {
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_item, getTabWidget(), false);

		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		title.setText(label);

		icon.setImageDrawable(getResources().getDrawable(drawableId));

		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		// The label doubles as the tab tag, so each label should be unique.
		TabHost.TabSpec tabspec = tab_host.newTabSpec(label);
		tabspec.setIndicator(tabIndicator);

		// Every tab's intent carries the same news category extras whatever activity it opens,
		// which is how the news tab's ActivityNews gets its category.
		Intent tabIntent = new Intent(this, c).putExtra("CAT", "Мэдээ").putExtra("CATCODE", "news");
		tabspec.setContent(tabIntent);

		tab_host.addTab(tabspec);
	}
}
