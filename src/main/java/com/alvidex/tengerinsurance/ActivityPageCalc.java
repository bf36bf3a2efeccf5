/*
 * Shows a bundled HTML page named by the PAGE extra in a WebView with JavaScript on and a
 * transparent background; back finishes the activity and refresh is hidden.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class ActivityPageCalc extends Activity {
	private RelativeLayout back, refresh;
	private WebView web;
	private String page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		
		back = (RelativeLayout) findViewById(R.id.buttonBack);
		
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		refresh = (RelativeLayout) findViewById(R.id.buttonRefresh);
		refresh.setVisibility(View.GONE);
		
		page = getIntent().getStringExtra("PAGE");

		try {
			
			web = (WebView) findViewById(R.id.web_box);
			web.getSettings().setJavaScriptEnabled(true);
			web.setBackgroundColor(Color.TRANSPARENT);
			// Pages are bundled as HTML files in the assets folder
			web.loadUrl("file:///android_asset/" + page + ".html");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during setup closes the screen and shows a toast.
			finish();
			Toast.makeText(getApplicationContext(), "No internet connection!",
					Toast.LENGTH_LONG).show();
		}

	}

}
