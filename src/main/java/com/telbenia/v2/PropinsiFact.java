/*
 * Loads the facts for one province, using the id from the intent extra "id", by calling
 * "list_fact.php" on a background task. Each JSON element becomes a PropinsiFacts made from its
 * fact and kontributor strings, and AdapterFact lists them. The same message text appears for a
 * null, empty or "null" response, an empty array, or a parse failure. Without internet at start,
 * the no-internet text is shown and nothing is requested. The ConnectivityReceiver is bound in
 * onResume and unbound in onPause, and it shows a toast when the connection drops.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterFact;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.model.PropinsiFacts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PropinsiFact extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {

	private ListView lvFact;
	private ProgressBar indicator;
	private TextView txtError;
	private String idPropinsi;

	private ConnectivityReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_fact_propinsi);

		// initViews and initIntent must run before initRun, because the task needs the views and
		// builds its URL from idPropinsi.
		initLib();
		initIntent();
		initViews();
		initRun();
	}

	private void initIntent() {
		// get id propinsi from previous activity thru intent
		idPropinsi = getIntent().getStringExtra("id");
	}

	private void initLib() {
		// initialize Connnectivity Receiver
		receiver = new ConnectivityReceiver(this);
	}

	private void initViews() {
		lvFact = (ListView) findViewById(R.id.lvFactPropinsi);
		txtError = (TextView) findViewById(R.id.txtNoFactFound);
		indicator = (ProgressBar) findViewById(R.id.indicator_fact);
	}

	private void initRun() {
		// Connectivity is checked only once; the request is not retried if the connection comes
		// back later.
		if (Utilities.haveInternet(this))
			new LoadFactPropinsi().execute();
		else {
			txtError.setVisibility(View.VISIBLE);
			txtError.setText(R.string.no_internet);
		}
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
	public void onNetworkAvailable() {
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(PropinsiFact.this, R.string.connection_lost,
				Toast.LENGTH_LONG).show();
	}

	private class LoadFactPropinsi extends AsyncTask<Void, Void, String> {

		/**
		 * The URL is built when the task object is created in initRun, after initIntent has run;
		 * an id of "12" gives "list_fact.php?id=12".
		 */
		String url = "list_fact.php?id=" + idPropinsi;
		String result = "";

		@Override
		protected String doInBackground(Void... params) {

			try {
				result = Connection.basic_get(url);
			} catch (Exception e) {
				// Any failure becomes an empty string, which onPostExecute treats as no data.
				result = "";
				Log.d(StaticData.APP_TAG, "LOAD FACT PROPINSI : "
						+ e.getMessage());
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			indicator.setVisibility(View.GONE);

			// Three cases show the no-data message: null, an empty string from a failed request,
			// and the literal text "null" from the server.
			if (result == null || result.equals("") || result.equals("null")) {
				txtError.setVisibility(View.VISIBLE);
				txtError.setText("Maaf, fakta pada propinsi ini sedang dalam tahap penginputan");
			} else {

				// set data to Fact Class
				ArrayList<PropinsiFacts> listFacts = new ArrayList<PropinsiFacts>();

				try {

					JSONArray jArray = new JSONArray(result);

					// With an empty array, the no-data message is shown and no adapter is set.
					if (jArray.length() > 0) {

						// The list is shown before the rows are parsed. If an element lacks fact
						// or kontributor, the catch shows the message while the list stays visible
						// with no adapter.
						lvFact.setVisibility(View.VISIBLE);

						for (int i = 0; i < jArray.length(); i++) {
							JSONObject joFact = jArray.getJSONObject(i);

							PropinsiFacts pFacts = new PropinsiFacts(
									joFact.getString("fact"),
									joFact.getString("kontributor"));

							// Facts keep the order of the JSON array.
							listFacts.add(pFacts);
						}

						AdapterFact aFact = new AdapterFact(PropinsiFact.this,
								listFacts);
						lvFact.setAdapter(aFact);

					} else {
						txtError.setVisibility(View.VISIBLE);
						txtError.setText("Maaf, fakta pada propinsi ini sedang dalam tahap penginputan");
					}
				} catch (Exception e) {
					Log.d(StaticData.APP_TAG, "FETCH FACT PROPINSI : "
							+ e.getMessage());
					txtError.setVisibility(View.VISIBLE);
					txtError.setText("Maaf, fakta pada propinsi ini sedang dalam tahap penginputan");
				}
			}
		}
	}
}
