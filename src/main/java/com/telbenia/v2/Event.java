/*
 * Shows a list of events fetched as JSON from a server endpoint, and opens a detail screen for the
 * tapped event. onCreate creates the receiver, image loader and event list, finds the views,
 * starts LoadEvent when Utilities reports a connection, and attaches the row click handler.
 * LoadEvent fetches the text off the UI thread. Its onPostExecute hides the progress indicator,
 * then either shows the empty-state text or passes the text to fetchResult, which fills listEvent
 * and sets an AdapterEvent over it.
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

import com.telbenia.v2.adapters.AdapterEvent;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.model.EventModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Event extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {
	private ListView lvEvent;
	private ProgressBar indicator;
	private ImageLoader loader;
	private TextView txtEmpty;

	/**
	 * Bound in onResume and unbound in onPause, so network callbacks reach this activity only
	 * while it is in the foreground.
	 */
	ConnectivityReceiver receiver;

	/**
	 * Only fetchResult fills this list, and the adapter and the row click handler share it. It is
	 * created once in initLib and is not cleared, so rows keep the order of the JSON array.
	 */
	ArrayList<EventModel> listEvent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event);

		initLib();
		initWidget();
		initRun();
		initProcess();
	}

	private void initLib() {
		this.receiver = new ConnectivityReceiver(this);
		this.loader = new ImageLoader(this);
		listEvent = new ArrayList<EventModel>();
	}

	private void initWidget() {
		lvEvent = (ListView) findViewById(R.id.lv_event);
		txtEmpty = (TextView) findViewById(R.id.txt_event_empty);
		indicator = (ProgressBar) findViewById(R.id.indicator_refresh);
	}

	/**
	 * When offline, only a toast appears. No task runs, so the indicator, list and empty text keep
	 * the visibility the layout gives them.
	 */
	private void initRun() {
		if (Utilities.haveInternet(this))
			new LoadEvent().execute();
		else
			Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ImageLoader created in initLib.
		loader.stopThread();
	}

	private void initProcess() {
		lvEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each field of the tapped event goes under a fixed extra key, so the detail
				// activity must read the same keys. The request code is 0.
				Intent i = new Intent(Event.this, DetilEvent.class);
				// position indexes listEvent directly. This holds because the adapter in
				// fetchResult is built over this same list.
				i.putExtra("id", listEvent.get(position).getId());
				i.putExtra("nama", listEvent.get(position).getNama());
				i.putExtra("mulai", listEvent.get(position).getMulai());
				i.putExtra("selesai", listEvent.get(position).getSelesai());
				i.putExtra("foto", listEvent.get(position).getFoto());
				i.putExtra("deskripsi", listEvent.get(position).getDeskripsi());
				i.putExtra("latitude", listEvent.get(position).getLatitude());
				i.putExtra("longitude", listEvent.get(position).getLongitude());
				i.putExtra("propinsi", listEvent.get(position).getPropinsi());
				i.putExtra("sumber", listEvent.get(position).getSumber());
				i.putExtra("website", listEvent.get(position).getWebsite());
				startActivityForResult(i, 0);
			}
		});
	}

	private class LoadEvent extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// Because the result starts empty, any exception from basic_get leaves it empty, and
			// onPostExecute treats that as no data.
			String result = "";
			try {
				String url = "list_event.php";
				result = Connection.basic_get(url);
			} catch (Exception e) {
				Log.d(StaticData.APP_TAG, "LOAD EVENT : " + e.getMessage());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			indicator.setVisibility(View.GONE);
			// A non-empty reply that is not a valid JSON array still goes to fetchResult, whose
			// catch block hides the list and shows the empty text.
			if (result.equals(""))
				txtEmpty.setVisibility(View.VISIBLE);
			else {
				lvEvent.setVisibility(View.VISIBLE);
				fetchResult(result);
			}
		}
	}

	/**
	 * Expects a top-level JSON array of objects, each with all eleven keys. For example, an array
	 * of two complete objects appends two EventModels in array order and then sets one adapter
	 * over listEvent.
	 */
	private void fetchResult(String result) {
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// getString throws on any missing key, which ends the loop. Events added before it
				// stay in listEvent, but no adapter is set, and the empty-state text is shown.
				EventModel eventModel = new EventModel(
						jsonObject.getString("id_event"),
						jsonObject.getString("nama"),
						jsonObject.getString("tanggal_mulai"),
						jsonObject.getString("tanggal_selesai"),
						jsonObject.getString("deskripsi"),
						jsonObject.getString("foto"),
						jsonObject.getString("latitude"),
						jsonObject.getString("longitude"),
						jsonObject.getString("propinsi"),
						jsonObject.getString("sumber"),
						jsonObject.getString("website")
						);
				listEvent.add(eventModel);
			}
			// The adapter is attached only after every object has parsed.
			AdapterEvent adapterEvent = new AdapterEvent(this, listEvent);
			lvEvent.setAdapter(adapterEvent);

		} catch (Exception e) {
			Log.d(StaticData.APP_TAG, "FETCH EVENT : " + e.getMessage());
			lvEvent.setVisibility(View.GONE);
			txtEmpty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Left empty, so regaining a connection does not reload the events.
	 */
	@Override
	public void onNetworkAvailable() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		receiver.bind(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		receiver.unbind(this);
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onBackPressed() {
		// Back is passed to the parent activity that hosts this one, and then the transition
		// animation is overridden.
		getParent().onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
}
