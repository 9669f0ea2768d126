/*
 * Shows a list of videos read from list_video.php through Connection.basic_get, and opens the
 * tapped video's URL with an ACTION_VIEW intent. onCreate builds the helpers and widgets, and
 * starts LoadVideo only if Utilities.haveInternet reports a connection; it then attaches the click
 * listener. LoadVideo fetches off the main thread and returns the body, or an empty string on
 * failure. onPostExecute passes a non-empty body to fetchResult, which parses a JSON array into
 * VideoModel entries in listVideo and sets the adapter. The screen runs inside a parent activity,
 * which receives back presses.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterVideo;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.model.VideoModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Video extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{
	
	/** Widget **/
	private ListView lvVideo;
	private TextView txtEmpty;
	private ProgressBar indicator;
		
	/** Library **/
	ConnectivityReceiver receiver;
	private ImageLoader loader; 
	
	ArrayList<VideoModel> listVideo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		
		initLib();
		initWidget();
		initRun();
		initProcess();
		
	}

	private void initLib() {
		receiver   = new ConnectivityReceiver(this);
		loader     = new ImageLoader(this);
		listVideo  = new ArrayList<VideoModel>();
	}


	private void initWidget() {
		lvVideo    = (ListView) findViewById(R.id.lv_video);
		txtEmpty   = (TextView) findViewById(R.id.txtEmpty);
		indicator  = (ProgressBar) findViewById(R.id.indicator_refresh);
	}


	private void initRun() {
		
		// Without a connection no task runs at all: the spinner is hidden and the empty message
		// shown. Nothing retries later, since onNetworkAvailable does nothing.
		if(Utilities.haveInternet(this)){
			
			LoadVideo loadVideo = new LoadVideo();
			loadVideo.execute();
			
		}else{
			
			indicator.setVisibility(View.GONE);
			txtEmpty.setVisibility(View.VISIBLE);
			
		}
		
	}

	private void initProcess(){
		
		// The listener is set before any data arrives. The position indexes listVideo, which stays
		// empty until fetchResult fills it.
		lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The Uri comes straight from the url field of the tapped entry. Positions match
				// listVideo because the adapter is built from that same list.
				startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse(listVideo.get(position).getUrl())));
				
			}

		});
		
	}
	
	private void fetchResult(String result){
		
		try {
			
			VideoModel videoModel;
			
			// If any entry lacks one of the five fields, the loop stops and no adapter is set, so
			// the list is hidden and the empty message shown.
			JSONArray jsonArray = new JSONArray(result);
			
			for(int i = 0; i < jsonArray.length(); i++){
				
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				videoModel = new VideoModel(jsonObject.getString("id"),
						   					jsonObject.getString("title"),
						   					jsonObject.getString("desc"),
						   					jsonObject.getString("img_prev"),
						   					jsonObject.getString("url"));
				
				// Entries are appended, so listVideo keeps every row parsed before a failure even
				// when no adapter ends up set.
				listVideo.add(videoModel);
				
			}
			
			AdapterVideo adapterVideo = new AdapterVideo(this, listVideo);
			lvVideo.setAdapter(adapterVideo);
			
		} catch (Exception e) {
			Log.d(StaticData.APP_TAG, "FETCH VIDEO : "+e.getMessage());
			lvVideo.setVisibility(View.GONE);
			txtEmpty.setVisibility(View.VISIBLE);
		}
		
	}


	@Override
	public void onNetworkAvailable() {
		
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Connectivity callbacks are active only between onResume and onPause.
		receiver.bind(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		receiver.unbind(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		loader.stopThread();
	}


	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}
	
	

	private class LoadVideo extends AsyncTask<Void, Void, String>{

		@Override
		protected String doInBackground(Void... params) {
			
			String result="",url;
			try {
				
				url = "list_video.php";
				result = Connection.basic_get(url);
				
			} catch (Exception e) {
				// An exception is only logged and leaves result empty, which onPostExecute treats
				// as no videos.
				Log.d(StaticData.APP_TAG, "LOAD VIDEO : "+e.getMessage());
			}
			return result;
			
		}

		@Override
		protected void onPostExecute(String result) {
			
			indicator.setVisibility(View.GONE);
			
			if(result.equals("")){
				
				txtEmpty.setVisibility(View.VISIBLE);
				
			}else{
				
				// The list is made visible before parsing; fetchResult hides it again if parsing fails.
				lvVideo.setVisibility(View.VISIBLE);
				fetchResult(result);
				
			}
			
		}
		
	}
	
	
	@Override
	public void onBackPressed() {
		// Back is handed to the parent activity hosting this screen, then the incoming and
		// outgoing transition is applied.
		getParent().onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
}
