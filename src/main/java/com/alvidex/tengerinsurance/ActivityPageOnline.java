/*
 * Opens a remote page, given by the URL intent extra, in a WebView when a network is available.
 * While the page loads, a cancelable progress dialog is shown. When loading finishes, the dialog
 * is dismissed and a script hides the page's first section element and its footer. Offline, only a
 * warning toast appears and the WebView stays empty.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class ActivityPageOnline extends Activity {
	private ProgressDialog dialog_progress;
	private String url;
	
	private ConnectivityManager connectivityManager;
	private boolean isOnline = false;
	
	private RelativeLayout back;
	private RelativeLayout refresh;
	private WebView web;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_detail);
        back = (RelativeLayout) findViewById(R.id.buttonBack);
        
        back.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v) {
				finish();
			}
		});
        
        refresh = (RelativeLayout) findViewById(R.id.buttonRefresh);
        refresh.setVisibility(View.GONE);
        
        url = getIntent().getStringExtra("URL");
		connectivityManager= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE); 
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
         
        // Connected or connecting both count as online; a null active network counts as offline.
        if (activeNetworkInfo == null) { 	
        	isOnline = false;
        } else { 
        	if (activeNetworkInfo.isConnected()) { 
        		isOnline = true;
        	} else if (activeNetworkInfo.isConnectedOrConnecting()) { 
        		isOnline = true;
        	} 
        }
        
		try {
            web = (WebView) findViewById(R.id.web_box);
            web.getSettings().setJavaScriptEnabled(true);
            
            if(isOnline) {
		        // The dialog shows the loader layout instead of a title and message; because it is
		        // cancelable, the user can dismiss it with back.
		        dialog_progress = ProgressDialog.show(this, null, null);
		        dialog_progress.setContentView(R.layout.loader);
		        dialog_progress.setCancelable(true);
		        
            	web.loadUrl(url);
	        	web.setWebViewClient(new WebViewClient() {
				  // Runs once a page load completes, so the script can find elements that exist
				  // only after the document has loaded.
				  public void onPageFinished(WebView view, String url) {
				    dialog_progress.dismiss();
				    // hide the site's header section and footer
				    web.loadUrl("javascript:(function() { document.getElementsByTagName('section')[0].style.display=\"none\"; document.getElementsByTagName('footer')[0].style.display=\"none\"; })()");
				  }
				});
	        	
            } else {
        		Toast.makeText(getApplicationContext(), R.string.warning, Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e) {
			e.printStackTrace();
			finish();
            Toast.makeText(getApplicationContext(), "No internet connection!", Toast.LENGTH_LONG).show();
        }
    }
}
