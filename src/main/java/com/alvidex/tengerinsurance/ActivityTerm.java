/*
 * Shows the terms page from the app's bundled assets in a WebView and lets the user proceed to
 * ActivityAccident only after ticking the agreement checkbox. Back closes this screen and refresh
 * is hidden.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class ActivityTerm extends Activity
{
	private RelativeLayout back;
	private RelativeLayout refresh;
	private CheckBox check;
	private Button continue_btn;
	private WebView web;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_term);
		back = (RelativeLayout)findViewById(R.id.buttonBack);
	       back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();				
			}
		});
	    refresh = (RelativeLayout)findViewById(R.id.buttonRefresh);
	    refresh.setVisibility(View.GONE);
	    check = (CheckBox)findViewById(R.id.checkBox_agree);
	    continue_btn = (Button)findViewById(R.id.button_continue);
	    continue_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(check.isChecked())
				{
					Intent intent = new Intent(getApplicationContext(), ActivityAccident.class);
					startActivity(intent);
					// Finishing after starting ActivityAccident removes the terms screen from the
					// back stack, so going back from the accident screen skips it.
					finish();
				}else
				{
					// With the box unticked, a long toast is shown and the screen stays as it is.
					Toast.makeText(getApplicationContext(), "Та нөхцөл зөвшөөрсөн байх шаардлагатай", Toast.LENGTH_LONG).show();
				}				
			}
		});
	    web = (WebView)findViewById(R.id.web_term);
	    web.loadUrl("file:///android_asset/term.html");
	}
}
