/*
 * Shows the contact page in a WebView, preferring the copy stored through DatabaseHelper under the
 * code "contact" and fetching it from the server otherwise. onCreate first records whether a
 * network is up, then reads the stored page and renders it with fillPage. If that throws, loadPage
 * requests the page as JSON, stores it with savePage, and in onFinish reads it back from storage
 * and renders it. fillPage needs both web and page assigned, and isOnline decides whether iframes
 * are shown.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPageContact extends Activity {
	
	/**
	 * True when the active network is connected or connecting; fillPage reads it to hide iframes
	 * when offline.
	 */
	private boolean isOnline = false;
	private ConnectivityManager connectivityManager;
	
	private RelativeLayout back;
	private RelativeLayout refresh;
	private WebView web;
	private Page page;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_detail);
        back = (RelativeLayout) findViewById(R.id.buttonBack);
        // The back and refresh controls from the shared detail layout are hidden, so this screen
        // offers neither.
        back.setVisibility(View.GONE);
        
        refresh = (RelativeLayout) findViewById(R.id.buttonRefresh);
        refresh.setVisibility(View.GONE);
        
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE); 
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
         
        // A null active network means no connection at all; a network that is only connecting
        // still counts as online.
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
            page = DatabaseHelper.getPage("contact");
            web = (WebView) findViewById(R.id.web_box);
            web.getSettings().setJavaScriptEnabled(true);
            
    		fillPage();
        }
        catch (Exception e) {
			// Any exception from reading the stored page or rendering it switches to the network
			// fetch; the toast is shown whether or not that fetch later succeeds.
			e.printStackTrace();
			// no stored page yet: fetch it from the server
			loadPage();
            Toast.makeText(getApplicationContext(), "No internet connection!", Toast.LENGTH_LONG).show();
        }
    }
	
	/**
	 * Sends the request asynchronously, so its callbacks run after onCreate has returned.
	 */
	public void loadPage(){
		AsyncHttpClient asyncClient = new AsyncHttpClient();
		
		asyncClient.get("http://insurer.example/mobile/get-page/?__secret__=YOUR_SECRET_KEY&code=contact&lang=mn", new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// called before request is started
				System.out.println("Starting...");
			}

			@Override
			public void onSuccess(String response) {
				// parse the page and store it in the database
				try {
					// The response must be a JSON object with id, subject and content strings; a
					// missing key throws JSONException and nothing is stored.
					JSONObject jsonObj = new JSONObject(response);
					
					Page page = new Page();
					page.setId(jsonObj.getString("id"));
					page.setTitle(jsonObj.getString("subject"));
					// The type is fixed to "contact", the same code that onFinish passes to
					// DatabaseHelper.getPage.
					page.setType("contact");
					page.setContent(jsonObj.getString("content"));
					
					savePage(page);
					System.out.println(jsonObj.getString("content"));
			    } catch (JSONException e) {
					e.printStackTrace();
			    }

			}

			@Override
			public void onFailure(Throwable e, String response) {
                 Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
			}

			// The library calls onFinish after either onSuccess or onFailure, so the page is read
			// back from storage in both cases and rendered only when it has content.
			@Override
			public void onFinish() {
				  page = DatabaseHelper.getPage("contact");
				  if (page.getContent() != null)
					  fillPage();
			}
			});
	}
	
	public void savePage(Page page){
		DatabaseHelper.insert(page);
	}
	
	public void fillPage(){
		// The page is built as one HTML string: a fixed dark stylesheet, the title, an embedded
		// map iframe and the cleaned stored content.
		String data = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>";
        data += "<html>";
        data += "<head>";
        data += "<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />";
        data += "<style type=\"text/css\"> \n";
        data += "body{background: #3e3e3e; font-family:arial; color:#ccc; line-height:19px; font-size: 12px; padding: 4px;} \n";
        data += "h1{letter-spacing:0px; color:#ffc229; font-weight: bold; font-size: 16px; line-height: normal; } \n";
        data += "h4, h3{letter-spacing:0px; font-weight: bold; font-size: 13px; line-height: normal; color:#ffc229; } \n";
        data += "#post_details{color:#999; margin-top:5px; padding-top: 5px; border-top: 1px solid #ccc; margin-bottom: 10px; font-size: 11px;} \n";
        
        data += ".image_gallery{display:none;} \n";
        data += ".image{position:relative; padding-right:60px;} \n";
        data += ".image span{position:absolute; left:30%; top:40%; background: url(\"button_play.png\") no-repeat center; width:70px; height:69px; display:block;} \n";
        // Background images use relative file names, which resolve against the android_asset base
        // URL given to loadDataWithBaseURL.
        data += "img{max-width:100%; border:1px solid #cccccc; background: #3e3e3e url(\"no_network.gif\") no-repeat center; min-height: 100px;} \n";
        data += "a{text-decoration: none; color: #ffc229;} \n";
        data += "iframe{width:100%; min-height:200px;} \n";
        data += "img[title=\"Video file\"]{ } \n"; 
        // Offline, a later iframe rule adds display:none, which hides the map and any iframes in
        // the content; online, the later rule adds a border instead.
        if (!isOnline) {
        	data += "iframe{display:none;} \n"; 
        }else{
        	data += "iframe{width:100%; min-height:200px; border:1px solid #333;} \n"; 
        }
        
        data += "</style>\n";
        data += "</head>";
        data += "<body>";
        data += "<h1>" + page.getTitle() + "</h1>";
        data += "<div id='post_details'><div></div></div>";
        data += "<iframe width='100%' height='300' frameborder='0' scrolling='no' marginheight='0' marginwidth='0' src='https://maps.google.com/maps/ms?msa=0&amp;msid=217028286073549011705.0004ef976d9fb0457fd1c&amp;ie=UTF8&amp;ll=47.919346,106.92049&amp;spn=0,0&amp;t=m&amp;output=embed'></iframe>";
        
        // The stored HTML is rewritten before insertion: height= becomes hattr=, white backgrounds
        // and black text are stripped for the dark theme, width: is blanked, and site-relative
        // media paths become absolute. For example, <img height="400"> ends up as <img
        // hattr="400">, which the browser ignores, so the image is sized by the img max-width
        // rule.
        data += page.getContent().replaceAll("height=", "hattr=").replaceAll("background-color: #ffffff;", "").replaceAll("color: #000000;", "").replaceAll("width:", " ").replaceAll("../media/tenger/content/", "http://insurer.example/media/tenger/content/").replaceAll("\"/media/tenger/content/","http://insurer.example/media/tenger/content/").replaceAll("srchttp://", "src=\"http://");
        data += "</body>";
        data += "</html>";
        
		// With the asset folder as base URL, relative names in the HTML load from the app's
		// assets; the last argument is the history URL.
		web.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", "");    
	}
}
