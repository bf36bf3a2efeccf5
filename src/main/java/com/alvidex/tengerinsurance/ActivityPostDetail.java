/*
 * Displays one post that arrives entirely through intent extras: TITLE, DATE and CONTENT are
 * wrapped in an HTML document with the app's dark stylesheet and loaded into a WebView.
 * Connectivity is checked once in onCreate and only decides whether iframes in the content are
 * shown. The WebView is paused and resumed with the activity, and it stops loading when the
 * activity is destroyed.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class ActivityPostDetail extends Activity {
	ProgressDialog dialog_progress;
	
	private ConnectivityManager connectivityManager;
	private RelativeLayout back;
	private RelativeLayout refresh;
	private WebView webView;
	private String type;
	
	Boolean isfav = false;
	
	boolean isOnline = false;
   
	@Override
	protected void onDestroy(){
		// Stops any loads still running for the content before the activity is torn down.
		webView.stopLoading();
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE); 
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		
		// A null active network means offline; a network that is only connecting counts as online,
		// as on the other detail screens.
		if (activeNetworkInfo == null) { 	
			isOnline = false;
		} else { 
			if (activeNetworkInfo.isConnected()) { 
				isOnline = true;
			} else if (activeNetworkInfo.isConnectedOrConnecting()) { 
				isOnline = true;
			} 
		}
		
		type = getIntent().getStringExtra("TYPE");
		
		back = (RelativeLayout) findViewById(R.id.buttonBack);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		refresh = (RelativeLayout) findViewById(R.id.buttonRefresh);
		refresh.setVisibility(View.GONE);
		
		webView = (WebView) findViewById(R.id.web_box);
		// This is the view's own background; the body style sets a darker one for the rendered
		// page.
		webView.setBackgroundColor(Color.rgb(222, 225, 230));
		webView.getSettings().setJavaScriptEnabled(true);
		String data = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>";
		data += "<html>";
		data += "<head>";
		data += "<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />";
		data += "<style type=\"text/css\"> \n";
		data += "body{background: #3e3e3e; font-family:arial; color:#ccc; line-height:19px; font-size: 12px; padding: 4px; text-align:justify;} \n";
		data += "h1{letter-spacing:0px; font-weight: bold; font-size: 16px; line-height: normal; color:#ffc229;} \n";
		data += "h4, h3{letter-spacing:0px; font-weight: bold; font-size: 13px; line-height: normal; color:#ffc229; } \n";
		data += "#post_details{color:#999; margin-top:5px; padding-top: 5px; border-top: 1px solid #666; margin-bottom: 10px; font-size: 11px;} \n";
		
		data += ".image_gallery{display:none;} \n";
		// Offline, iframes in the post are hidden with display:none; online, they take full width
		// and at least 200px of height.
		if (!isOnline) {
			data += "iframe{display:none;} \n"; 
		}else{
			data += "iframe{width:100%; min-height:200px;} \n"; 
		}
		data += ".image{position:relative; padding-right:60px;} \n";
		data += ".image span{position:absolute; left:30%; top:40%; background: url(\"button_play.png\") no-repeat center; width:70px; height:69px; display:block;} \n";
		data += "img{max-width:100%; background: #fff url(\"no_network.gif\") no-repeat center;} \n";
		data += ".image .time{width:40px; position:absolute; right:5px; top:0; color: #0b5c89; padding-top:33px; background: url(\"time.png\") top center no-repeat; font-weight:bold;} \n";
		data += "a{text-decoration: none; color: #eb2b3c;} \n";
		data += "img[title=\"Video file\"]{ } \n";
		data += "</style>\n";
		data += "</head>";
		data += "<body>";
		data += "<h1>" + getIntent().getStringExtra("TITLE") + "</h1>";
		// The DATE extra is shown as given, after a fixed label, inside the post_details block.
		data += "<div id='post_details'><div>Нийтлэсэн: " + getIntent().getStringExtra("DATE") + "</div></div>";
		data += getIntent().getStringExtra("CONTENT").replaceAll("height=", "hattr=").replaceAll("background-color: #ffffff;", "").replaceAll("color: #000000;", "").replaceAll("width:", " ").replaceAll("../media/tenger/content/", "http://insurer.example/media/tenger/content/").replaceAll("\"/media/tenger/content/","http://insurer.example/media/tenger/content/").replaceAll("srchttp://", "src=\"http://");
		data += "</body>";
		data += "</html>";
		
		webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", "");
		
	}
	
	@Override
    protected void onPause() {
        // Forwarding pause to the WebView suspends its processing while the activity is in the
        // background; onResume reverses this.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }
}
