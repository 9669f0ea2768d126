/*
 * Shows a list of photo posts from an online JSON feed. onCreate sets the entry animation, views,
 * loader, receiver and an empty listItem, then starts LoadImages if there is internet or shows the
 * no-internet text. LoadImages cuts a JSON object out of the response, builds one CeritakanImages
 * per post into listItem and shows them with AdapterImages. A row tap stores the whole list in
 * StaticData and opens DetilPhoto with only the tapped position as an extra.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterImages;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.model.CeritakanImages;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CeritakanIndonesia extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{

	ImageLoader loader;
	ListView lvPhoto;
	/**
	 * One list instance, created in initLib, filled by LoadImages, and shared with both the
	 * adapter and StaticData.
	 */
	ArrayList<CeritakanImages> listItem;
	ConnectivityReceiver receiver;
	TextView txtEmpty;
	ProgressBar indicator_refresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceritakan_indonesia);
		initAnim();
		initWidget();
		initLib();
		// Setting the click listener after starting the task is fine: onPostExecute runs on the
		// main thread, so it cannot run until onCreate has returned.
		initRun();
		initProcess();
	}
	
	private void initRun(){
		if(Utilities.haveInternet(CeritakanIndonesia.this)){
			new LoadImages().execute();
		}else{
			indicator_refresh.setVisibility(View.GONE);
			txtEmpty.setVisibility(View.VISIBLE);
			txtEmpty.setText(R.string.no_internet);
		}
	}
	
	private void initLib() {
		receiver = new ConnectivityReceiver(this);
		loader = new ImageLoader(this);
		listItem = new ArrayList<CeritakanImages>();
	}
	
	private void initProcess(){
		lvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list is stored at tap time, so it holds whatever listItem contains at that
				// moment.
				StaticData.setListItem(listItem);
				Intent i = new Intent(CeritakanIndonesia.this, DetilPhoto.class);
				i.putExtra("pos", position);
				startActivityForResult(i, 0);				
			}
		});
	}
	
	private void initAnim(){
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	private void initWidget(){
		indicator_refresh = (ProgressBar)findViewById(R.id.indicator_refresh);
		lvPhoto = (ListView)findViewById(R.id.images_gridview);
		txtEmpty = (TextView)findViewById(R.id.txtEmpty);
	}
	
	@Override
	public void onBackPressed() {
		// The back press goes to the hosting parent activity instead of finishing this one, so
		// this screen must run embedded in a parent.
		getParent().onBackPressed();		
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	@Override
	public void onNetworkAvailable() {
		
	}
	
	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		receiver.bind(this);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		receiver.unbind(this);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// The loader thread is stopped only here; this class does not override onStop.
		loader.stopThread();
	}
	
	private class LoadImages extends AsyncTask<Void, Void, String>{
		@Override
		protected void onPreExecute() {
			
		}
		
		@Override
		protected String doInBackground(Void... params) {			
			String url="http://photo-blog.example/api/read/json?num=20";
			String result="";
			try{
				result=Connection.get(url);
			}catch (Exception e) {
				Log.d(StaticData.APP_TAG, "LOAD TUMBLR IMAGES : "+e.getMessage());
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result){
			indicator_refresh.setVisibility(View.GONE);
			if(result.equals("")){
				txtEmpty.setVisibility(View.VISIBLE);
				txtEmpty.setText(R.string.eror_load);
			}else{
				lvPhoto.setVisibility(View.VISIBLE);
				try{
					/*
					 * Extract JSON Object
					 */
					String json_str = result.substring(22, result.indexOf("};")+1);
					// json_str keeps the characters from index 22 up to and including the '}' of
					// the first "};"; if "};" is missing, indexOf gives -1, the end index becomes
					// 0 and substring throws, which the catch shows as a load error.
					JSONObject jsonObject = new JSONObject(json_str);
					JSONArray posts = jsonObject.getJSONArray("posts");
					// An empty posts array produces an empty adapter, leaving a blank visible list
					// with no error text.
					for (int i = 0; i < posts.length(); i++) {
						JSONObject jsoObject = posts.getJSONObject(i);
						
						// Every post must carry all 23 keys. getString throws on a missing one,
						// which leaves no adapter set and shows the load error instead.
						CeritakanImages img = new CeritakanImages(
								jsoObject.getString("id"),
								jsoObject.getString("url"),
								jsoObject.getString("url-with-slug"),
								jsoObject.getString("type"),
								jsoObject.getString("date-gmt"),
								jsoObject.getString("date"),
								jsoObject.getString("bookmarklet"),
								jsoObject.getString("mobile"),
								jsoObject.getString("feed-item"),
								jsoObject.getString("from-feed-id"),
								jsoObject.getString("unix-timestamp"),
								jsoObject.getString("format"),
								jsoObject.getString("reblog-key"),
								jsoObject.getString("slug"),
								jsoObject.getString("photo-caption"),
								jsoObject.getString("width"),
								jsoObject.getString("height"),
								jsoObject.getString("photo-url-1280"),
								jsoObject.getString("photo-url-500"),
								jsoObject.getString("photo-url-400"),
								jsoObject.getString("photo-url-250"),
								jsoObject.getString("photo-url-100"),
								jsoObject.getString("photo-url-75"));
						
						// listItem is not cleared first; in this class LoadImages starts only from
						// initRun in onCreate, so rows are not added twice.
						listItem.add(img);
					}
					
					// The adapter is set only after every post has parsed, so a failure partway
					// through shows the error even though listItem already holds the earlier
					// posts.
					AdapterImages ai = new AdapterImages(CeritakanIndonesia.this, listItem);
					lvPhoto.setAdapter(ai);
					
				}catch (Exception e) {
					Log.d(StaticData.APP_TAG, "FETCH DATA TUMBLR : "+e.getMessage());
					lvPhoto.setVisibility(View.GONE);
					txtEmpty.setVisibility(View.VISIBLE);
					txtEmpty.setText(R.string.eror_load);
				}
			}
		}
	}
}
