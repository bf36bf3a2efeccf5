/*
 * Lists the articles of one category, whose caption and code arrive as the CAT and CATCODE extras.
 * The list is downloaded with loadPosts when the post table is empty or a network is up, and
 * otherwise read from the database. loadPosts stores each article and, in onFinish, reloads the
 * list from the database through fillPost. Tapping a row opens ActivityPostDetail with that row's
 * fields.
 */
package com.alvidex.tengerinsurance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

public class ActivityNews extends Activity{
	
	private ProgressDialog dialogProgress;
	private CustomSimpleAdapterPro adapterPro;
	private CustomSimpleAdapter adapter;
	private ConnectivityManager connectivityManager;
	private TextView text_title;
	/**
	 * cat is the shown title and the filter passed to readAll; cat_code is sent in the request URL
	 * and chooses the row layout.
	 */
	private String cat, cat_code;
	private ListView listnews;
	private RelativeLayout back, refresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newslist);
		
		listnews = (ListView) findViewById(R.id.list_news);
		text_title = (TextView) findViewById(R.id.text_title);
		
		back = (RelativeLayout) findViewById(R.id.buttonBack);
		back.setVisibility(View.GONE);
		
		refresh = (RelativeLayout) findViewById(R.id.buttonRefresh);
		refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			
				connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		        if( activeNetworkInfo == null ){
		        	Toast.makeText(getApplicationContext(), "Интернэтээ шалгана уу!!!", Toast.LENGTH_LONG).show();
		        } else{
			        if(activeNetworkInfo.isConnected())
			        	loadPosts();
			    		
			    	else if(activeNetworkInfo.isConnectedOrConnecting())
			    		loadPosts();

		        }
			}
		});
		
		// Both extras are read once here; the request and the layout choice both use these values.
		cat = getIntent().getStringExtra("CAT");
		cat_code = getIntent().getStringExtra("CATCODE");
		
		text_title.setText(cat);
		
		if( DatabaseHelper.isTableEmpty("post") ){
			loadPosts();
		}else{
			
			connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        if( activeNetworkInfo == null ){
	        	fillPost();
	        } else{
		        if(activeNetworkInfo.isConnected())
		        	loadPosts();
		    		
		    	else if(activeNetworkInfo.isConnectedOrConnecting())
		    		loadPosts();

	        }
		}
	}
	
	
    public void fillPost(){
    	List<Post> posts = DatabaseHelper.readAll("post", cat);
    	fillPost(posts);
    }
	
	/**
	 * Builds one map per post. Only title and excerpt are bound to row views through from and to;
	 * the other keys are carried along for the click handler.
	 */
	public void fillPost(List<Post> posts){

		String[] from = { "title", "excerpt" };
        int[] to = { R.id.textViewTitle, R.id.textViewExcerpt };
        
    	String contentText;
		// Declared final so the click listener can read it; its order matches the list rows.
		final List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();

    	for(int i=0; i<posts.size(); i++){
    		HashMap<String, String> map = new HashMap<String, String>();
    		Post post = posts.get(i);
    		// The excerpt is the article's HTML reduced to plain text by html2text.
    		contentText = html2text(post.getContent());
    		
    		map.put("id", post.getId());
    		map.put("title", post.getTitle());
    		map.put("excerpt", contentText);
    		map.put("content", post.getContent());
    		map.put("category", post.getCategory());
    		map.put("date", post.getDate());
    		map.put("type", post.getType());
    		map.put("isfav", post.getIsfav());
    		map.put("thumb", post.getThumb());
    		
    		fillMaps.add(map);
    	}

    	// The "products" category uses its own row layout and adapter, with dividers hidden.
    	if( cat_code.equals("products") ){
    		adapterPro = new CustomSimpleAdapterPro(ActivityNews.this, fillMaps, R.layout.row_listview_products, from, to);
    		listnews.setAdapter(adapterPro);
    		listnews.setDividerHeight(0);
    	}else{
    		adapter = new CustomSimpleAdapter(ActivityNews.this, fillMaps, R.layout.row_listview, from, to);
    		listnews.setAdapter(adapter);
    	}
    	
    	listnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		@Override
    		public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

    			// position indexes fillMaps directly because the adapter was built from the same
    			// list.
    			HashMap<String, String> hashPost = fillMaps.get(position);
    			
    			Intent postDetailIntent = new Intent( view.getContext(),  ActivityPostDetail.class);
 	        	postDetailIntent.putExtra("ID", hashPost.get("id"));
 	        	postDetailIntent.putExtra("TITLE", hashPost.get("title"));
 	        	postDetailIntent.putExtra("DATE", hashPost.get("date"));
 	        	postDetailIntent.putExtra("ISFAV", hashPost.get("isfav"));
 	        	postDetailIntent.putExtra("TYPE", hashPost.get("type"));
 	        	postDetailIntent.putExtra("CONTENT", hashPost.get("content"));
 	        	startActivity(postDetailIntent);
    		}
    	});
    	
	}
	
	/**
	 * The dialog stays up until onFailure or onFinish dismisses it; setCancelable lets the user
	 * close it sooner.
	 */
	public void loadPosts(){
		
		dialogProgress = ProgressDialog.show(ActivityNews.this, null, null);
		dialogProgress.setContentView(R.layout.loader);
		dialogProgress.setCancelable(true);
		
		AsyncHttpClient asyncClient = new AsyncHttpClient();
		asyncClient.get("http://acme-assurance.example" + "/mobile/get-articles/?__secret__="
				+ "YOUR_MOBILE_SECRET" + "&lang=" + "mn" + "&category=" + cat_code,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						System.out.println("Starting...");
					}

					@Override
					public void onSuccess(String response) {

						JSONArray json = null;
						// This local hides the field of the same name and collects the captions of
						// one post; it is reset after each save, so captions such as "A" and "B"
						// give "A, B".
						String cat = "";

						try {
								json = new JSONArray(response);

								for (int i = 0; i < json.length(); i++) {
									
									JSONObject jsonObj = json.getJSONObject(i);
									JSONArray jsonCat = jsonObj.getJSONArray("categories");
									Post post = new Post();
									
									// Joins the category captions with ", "
									for(int j=0; j<jsonCat.length(); j++){
										JSONObject obj = jsonCat.getJSONObject(j);
										
										if( j == jsonCat.length() - 1 )
											cat += obj.getString("caption");
										else
											cat += obj.getString("caption") + ", ";
										
									}
											
									post.setTitle(jsonObj.getString("subject"));
									post.setContent(jsonObj.getString("content"));
									// Thumbnails follow the same rules as the home slides, but the
									// content-path images are requested at 100×100 and a different
									// default image is used.
									Element link = Jsoup.parse(jsonObj.getString("content")).select("img").first();
									
									if( link != null ){
										String srcattr = link.attr("src");
										
									    if( srcattr.length() > 6 ){
									    	if( srcattr.startsWith("/media/acme/content") )
									    		post.setThumb("http://acme-assurance.example" + "/thumb/?__secret__=" + "YOUR_MOBILE_SECRET" + "&path=" + srcattr + "&w=100&h=100");
								    		else
								    			post.setThumb(srcattr);
									    	
									    }else{
											post.setThumb("http://acme-assurance.example" + "/media/acme/content/1551526_683229075030486_2084875630_n.jpg");
										}
									}else{
										post.setThumb("http://acme-assurance.example" + "/media/acme/content/1551526_683229075030486_2084875630_n.jpg");
									}
									
									post.setId(jsonObj.getString("id"));
									post.setLink("http://acme-assurance.example" + "/post/" + jsonObj.getString("id"));
									post.setCategory(cat);
									post.setDate(jsonObj.getString("date"));
									post.setViews(jsonObj.getString("hit_count"));
									post.setComment(jsonObj.getString("comment_count"));
									// New posts are stored as not favourite and with type "post".
									post.setIsfav("0");
									post.setType("post");
									savePost(post);
									cat = "";
								}

						} catch (JSONException e) {
							// A parse error ends the loop; posts saved before it are kept.
							e.printStackTrace();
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
						dialogProgress.dismiss();
						
						try{
							
							// The list is rebuilt from the database after every request, so a
							// failed download still shows the cached posts.
							fillPost();
							
						}catch (IndexOutOfBoundsException e) {
							System.out.println("aldaa...");
						}
					}
				});
		
	}

	public void savePost(Post post){
		DatabaseHelper.insert(post);
	}
	
	/**
	 * Parses the HTML with Jsoup and returns its text with tags removed and whitespace collapsed,
	 * so "<p>Hi <b>there</b></p>" gives "Hi there".
	 */
	public static String html2text(String html) {
	    return Jsoup.parse(html).text();
	}

}
