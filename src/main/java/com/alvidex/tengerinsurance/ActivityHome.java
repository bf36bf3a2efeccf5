/*
 * Runs the home dashboard, where each tile opens another screen, an email chooser, the dialer or a
 * Facebook page, and a ViewPager shows slides cached in the local database. On creation the slides
 * are fetched with loadProgram when the slide table is empty or a network is up; otherwise
 * fillProgram shows the cache. loadProgram stores each article and rebuilds the pager in its
 * onFinish callback. When connected, the stored pages are deleted and loadPage downloads each code
 * of PAGES in turn, starting the next request only after the previous one returns. A Handler then
 * auto-scrolls the pager until onDestroy removes its pending callback.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class ActivityHome extends Activity implements Config {

	/**
	 * Fetched again from the system service before each use rather than once in onCreate.
	 */
	private ConnectivityManager connectivityManager;

	private LinearLayout btn_about;
	private LinearLayout btn_accident;
	private LinearLayout btn_insure;
	private LinearLayout btn_call;
	private LinearLayout btn_calculate;
	private LinearLayout btn_facebook;

	private ViewPagerAdapterProgram pager_adapter;
	private ViewPager pager;

	private ProgressDialog dialogProgress, dialogProgressProgram;
	private RelativeLayout back, refresh;
	/**
	 * Index into PAGES of the next page to download; loadPage stops at PAGES.length and reloadData
	 * resets it to 0.
	 */
	private int currentPageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		pager = (ViewPager) findViewById(R.id.viewpager);
		back = (RelativeLayout) findViewById(R.id.buttonBack);
		back.setVisibility(View.GONE);

		refresh = (RelativeLayout) findViewById(R.id.buttonRefresh);
		refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// With no active network only a toast appears; when connected or connecting, the
				// cached slides are deleted and downloaded again through reloadProgram.
				connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		        if( activeNetworkInfo == null ){
		        	Toast.makeText(getApplicationContext(), "Интернэтээ шалгана уу!!!", Toast.LENGTH_LONG).show();
		        } else{
			        if(activeNetworkInfo.isConnected())
			        	reloadProgram();
			    		
			    	else if(activeNetworkInfo.isConnectedOrConnecting())
			    		reloadProgram();

		        }
			}
		});

		btn_about = (LinearLayout) findViewById(R.id.dahsboard_about);
		btn_about.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						ActivityPageLoad.class);
				// The first entry of PAGES is passed as the PAGE extra, so the about tile always
				// opens that page.
				intent.putExtra("PAGE", PAGES[0]);
				startActivity(intent);
			}
		});

		btn_accident = (LinearLayout) findViewById(R.id.dashboard_accident);
		btn_accident.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						ActivityTerm.class);
				startActivity(intent);
			}
		});

		btn_insure = (LinearLayout) findViewById(R.id.dashboard_insure);
		btn_insure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A mailto URI with ACTION_SENDTO limits the chooser to email apps, with the
				// subject filled in.
				Intent emailIntent = new Intent(
						android.content.Intent.ACTION_SENDTO, Uri.fromParts(
								"mailto", "contact@acme-assurance.example", null));
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Acme Assurance");
				startActivity(Intent.createChooser(emailIntent, "Send email..."));
			}
		});

		btn_call = (LinearLayout) findViewById(R.id.dashboard_call);
		btn_call.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent dial = new Intent();
	            dial.setAction(Intent.ACTION_DIAL);
	            // ACTION_DIAL only opens the dialer with the number filled in; the user still
	            // places the call.
	            dial.setData(Uri.parse("tel:5550100"));
	            startActivity(dial);
			}
		});
		
		btn_calculate = (LinearLayout) findViewById(R.id.dashboard_calculate);
		btn_calculate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						ActivityCalculator.class);
				startActivity(intent);
			}
		});
		
		btn_facebook = (LinearLayout) findViewById(R.id.dashboard_facebook);
		btn_facebook.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the page in the Facebook app when installed, otherwise in the browser
				try {
				     // getPackageInfo throws when the package is absent, so the catch is what
				     // picks the web URL; an exception while starting the fb: intent also lands
				     // there.
				     getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
				     startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000")));
				} catch (Exception e) {
				     startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/100000000000000")));
				}
			}
		});

		// An empty slide table triggers a download even offline; with cached slides the cache is
		// shown only when there is no active network, and a network that is neither connected nor
		// connecting runs neither branch.
		if( DatabaseHelper.isTableEmptyProgram()){
	    	loadProgram();
	    		
		}else{
			
			connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        if( activeNetworkInfo == null ){
	        	fillProgram();
	        } else{
		        if(activeNetworkInfo.isConnected())
		        	loadProgram();
		    		
		    	else if(activeNetworkInfo.isConnectedOrConnecting())
		    		loadProgram();

	        }
		}
		
		// Pages are refreshed only with a network: the old rows are deleted first so that the
		// loadPage chain refills them from currentPageIndex. The dialog is shown after the request
		// is started because the response callbacks come back later.
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if( activeNetworkInfo != null ){
	        if(activeNetworkInfo.isConnected()){
	        	DatabaseHelper.deletePages();
	    		loadPage();
	    		
	    		dialogProgress = ProgressDialog.show(ActivityHome.this, null, null);
	    		dialogProgress.setContentView(R.layout.loader);
	    		dialogProgress.setCancelable(true);
	    		
	    	}
	    	else if(activeNetworkInfo.isConnectedOrConnecting()){
	    		DatabaseHelper.deletePages();
	    		loadPage();
	    		
	    		dialogProgress = ProgressDialog.show(ActivityHome.this, null, null);
	    		dialogProgress.setContentView(R.layout.loader);
	    		dialogProgress.setCancelable(true);

	    	}

        }
		
		// The first slide change comes 6000 ms after creation; from then on the runnable reposts
		// itself.
		handler.postDelayed(runnable, 6000);

	}

	/**
	 * Created while the activity is built on the main thread, so the runnable runs on the UI
	 * thread and may touch the pager.
	 */
	private Handler handler = new Handler();
	// Advances the slider every five seconds
	private Runnable runnable = new Runnable() {
		// Starts at 0 and steps 0→1→2→3→4, then back to 0, so five slide positions are cycled.
		private int position;

		@Override
		public void run() {
			if (position >= 4)
				position = 0;
			else
				position++;

			// The true argument makes the page change scroll smoothly instead of jumping.
			pager.setCurrentItem(position, true);

			handler.postDelayed(runnable, 5000);
		}
	};

	@Override
	protected void onDestroy() {
		// Removing the pending runnable ends the self-reposting chain, so the pager is not moved
		// after the activity is destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * Downloads one page per call for PAGES[currentPageIndex]. Both success and a JSON error
	 * increment the index and call loadPage again, so pages load one after another. With three
	 * codes, indexes 0, 1 and 2 are requested, and the fourth call dismisses the dialog.
	 */
	public void loadPage() {
		if( currentPageIndex < PAGES.length ){
			AsyncHttpClient asyncClient = new AsyncHttpClient();
			asyncClient.get("http://acme-assurance.example"
					+ "/mobile/get-page/?__secret__="
					+ "YOUR_MOBILE_SECRET"
					+ "&code="
					+ PAGES[currentPageIndex]
					+ "&lang=mn",
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							System.out.println("Starting...");
						}

						@Override
						public void onSuccess(String response) {
							JSONObject jsonObj = null;

							try {
								jsonObj = new JSONObject(response);

								Page page = new Page();
								page.setId(jsonObj.getString("id"));
								page.setTitle(jsonObj.getString("subject"));
								// Read before the increment below, so the stored type matches the
								// code that was requested.
								page.setType(PAGES[currentPageIndex]);
								page.setContent(jsonObj.getString("content"));
								savePage(page);
								
								currentPageIndex++;
								loadPage();

							} catch (JSONException e) {
								e.printStackTrace();
								currentPageIndex++;
								loadPage();
							}
						}

						@Override
						public void onFailure(Throwable e, String response) {
							Toast.makeText(getApplicationContext(), response,
									Toast.LENGTH_SHORT).show();
							dialogProgress.dismiss();
						}

						@Override
						public void onFinish() {
							// Runs after every request in the chain, not only the last one.
							dialogProgress.dismiss();
						}
					});
		}else{
			dialogProgress.dismiss();
		}
	}

	public void savePage(Page page) {
		DatabaseHelper.insert(page);
	}
	
	/**
	 * Clears the stored pages and restarts the download chain from the first code.
	 */
	public void reloadData(){
		DatabaseHelper.deletePages();
		currentPageIndex = 0;
		loadPage();
		
		dialogProgress = ProgressDialog.show(ActivityHome.this, null, null);
		dialogProgress.setContentView(R.layout.loader);
	}
	
    /**
     * Shows whatever slides are in the database, without any network access.
     */
    public void fillProgram(){
    	List<Program> program = DatabaseHelper.readAllProgram();
    	fillPrograms(program);
    }
    
    public void reloadProgram(){
    	DatabaseHelper.deleteProgram();
    	loadProgram();
    }
    
    /**
     * Turns each Program into a map keyed id, title, thumb and content for
     * ViewPagerAdapterProgram; each call replaces the pager's adapter with a new one.
     */
    public void fillPrograms(List<Program> pro){

		List<HashMap<String, String>> mapProgram = new ArrayList<HashMap<String, String>>();

    	for(int i=0; i<pro.size(); i++){
    		HashMap<String, String> map = new HashMap<String, String>();
    		Program program = pro.get(i);
    		
    		map.put("id", program.getId());
    		map.put("title", program.getTitle());
    		map.put("thumb", program.getThumb());
    		map.put("content", program.getContent());

    		mapProgram.add(map);
    	}
    	
    	pager_adapter = new ViewPagerAdapterProgram(this, mapProgram);
		pager.setAdapter(pager_adapter);
    }

	/**
	 * Requests up to six slider articles and inserts each into the database; onFinish, which
	 * follows success or failure, rebuilds the pager from the database, so after a failed request
	 * whatever is already cached is shown.
	 */
	public void loadProgram() {
		
			dialogProgressProgram = ProgressDialog.show(ActivityHome.this, null, null);
			dialogProgressProgram.setContentView(R.layout.loader);
			dialogProgressProgram.setCancelable(true);
		
		AsyncHttpClient asyncClient = new AsyncHttpClient();
		asyncClient.get("http://acme-assurance.example" + "/mobile/get-articles/?__secret__="
				+ "YOUR_MOBILE_SECRET" + "&lang=" + "mn" + "&category=slider&limit=6",
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						System.out.println("Starting...");
					}

					@Override
					public void onSuccess(String response) {
						
						JSONArray json = null;
						

						try {
						
								json = new JSONArray(response);

								for (int i = 0; i < json.length(); i++) {
									
									JSONObject jsonObj = json.getJSONObject(i);
									Program program = new Program();
											
									program.setId(jsonObj.getString("id"));
									program.setTitle(jsonObj.getString("subject"));
									program.setContent(jsonObj.getString("content"));
									// The first image in the content becomes the slide thumbnail
									Element link = Jsoup.parse(jsonObj.getString("content")).select("img").first();
									
									// A missing img, or a src of six characters or fewer (for
									// example "a.png"), gets the default image. A src under the
									// server's content path is routed through the thumbnail
									// endpoint at 500×300, and any other src is used as is.
									if( link != null ){
										String srcattr = link.attr("src");
										
										if( srcattr.length() > 6 ){
											if( srcattr.startsWith("/media/acme/content") )
												program.setThumb("http://acme-assurance.example" + "/thumb/?__secret__=" + "YOUR_MOBILE_SECRET" + "&path=" + srcattr + "&w=500&h=300");
												else
													program.setThumb(srcattr);
											
										}else{
											program.setThumb("http://acme-assurance.example" + "/static/sites/acme/default/images/.7576933556202577798_300_x_220.jpg");
										}
									}else{
										program.setThumb("http://acme-assurance.example" + "/static/sites/acme/default/images/.7576933556202577798_300_x_220.jpg");
									}
									
									saveProgram(program);

								}

						} catch (JSONException e) {
							// A parse error ends the loop; slides saved before it stay in the
							// database.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable e, String response) {
						System.out.println(response);
						dialogProgressProgram.dismiss();
					}

					@Override
					public void onFinish() {
						System.out.println("Finish post...");
						dialogProgressProgram.dismiss();
						
						try{
							
							// An IndexOutOfBoundsException while rebuilding the pager is caught
							// and printed instead of reaching the callback's caller.
							fillProgram();
							
						}catch (IndexOutOfBoundsException e) {
							System.out.println("aldaa...");
						}
					}
				});
					
	}
	
	public void saveProgram(Program program) {
		DatabaseHelper.insert(program);
	}
}
