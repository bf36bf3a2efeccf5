/*
 * Renders a stored page, chosen by the PAGE intent extra, in a WebView with the app's dark
 * stylesheet. The page is read with DatabaseHelper.getPage, and its title and cleaned content are
 * wrapped in a full HTML document. The result is loaded with the asset folder as base URL, so
 * relative image names resolve there. Any exception while reading or building closes the screen
 * and shows a toast.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class ActivityPageLoad extends Activity {
	
	private RelativeLayout back;
	private RelativeLayout refresh;
	private WebView web;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_detail);
        back = (RelativeLayout) findViewById(R.id.buttonBack);
        
        // Back closes this screen; refresh is hidden because the content comes only from storage.
        back.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v) {
				finish();
			}
		});
        
        refresh = (RelativeLayout) findViewById(R.id.buttonRefresh);
        refresh.setVisibility(View.GONE);
        
		try {
            // The PAGE extra is the code the page is stored under; any exception from this lookup
            // or from reading the page's fields leads to the catch below.
            Page page = DatabaseHelper.getPage(getIntent().getStringExtra("PAGE"));
            web = (WebView) findViewById(R.id.web_box);
            web.getSettings().setJavaScriptEnabled(true);
            
            String data = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>";
            data += "<html>";
            data += "<head>";
            data += "<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />";
            data += "<style type=\"text/css\"> \n";
            data += "body{background: #3e3e3e; font-family:arial; color:#ccc; line-height:19px; font-size: 12px; padding: 4px; text-align:justify;} \n";
            data += "h1{letter-spacing:0px; color:#ffc229; font-weight: bold; font-size: 16px; line-height: normal; } \n";
            data += "h4, h3{letter-spacing:0px; font-weight: bold; font-size: 13px; line-height: normal; color:#ffc229; } \n";
            data += "#post_details{color:#999; margin-top:5px; padding-top: 5px; border-top: 1px solid #ccc; margin-bottom: 10px; font-size: 11px;} \n";
            
            data += ".image_gallery{display:none;} \n";
            data += ".image{position:relative; padding-right:60px;} \n";
            data += ".image span{position:absolute; left:30%; top:40%; background: url(\"button_play.png\") no-repeat center; width:70px; height:69px; display:block;} \n";
            data += "img{max-width:100%; border:1px solid #cccccc; background: #3e3e3e url(\"no_network.gif\") no-repeat center; min-height: 100px;} \n";
            // Unlike the contact screen, links here are red, and no iframe rule depends on
            // connectivity.
            data += "a{text-decoration: none; color: #eb2b3c;} \n";
            data += "iframe{width:100%; min-height:200px;} \n";
            data += "img[title=\"Video file\"]{ } \n";
            data += "</style>\n";
            data += "</head>";
            data += "<body>";
            data += "<h1>" + page.getTitle() + "</h1>";
            data += "<div id='post_details'><div></div></div>";
			// The content is rewritten: height= becomes hattr= so fixed heights are ignored, white
			// backgrounds and black text are removed, and width: becomes a space. Relative media
			// paths are made absolute so they do not resolve against the local asset base.
			data += page.getContent().replaceAll("height=", "hattr=").replaceAll("background-color: #ffffff;", "").replaceAll("color: #000000;", "").replaceAll("width:", " ").replaceAll("../media/tenger/content/", "http://insurer.example/media/tenger/content/").replaceAll("\"/media/tenger/content/","http://insurer.example/media/tenger/content/").replaceAll("srchttp://", "src=\"http://");
            data += "</body>";
            data += "</html>";
            
			web.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", "");
        }
        catch (Exception e) {
			// finish() only schedules the close, so the toast after it is still shown.
			e.printStackTrace();
			finish();
            Toast.makeText(getApplicationContext(), "No internet connection!", Toast.LENGTH_LONG).show();
        }
    }
}
