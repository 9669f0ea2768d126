/*
 * Loads a list of provinces from "list_propinsi.php" on a background task and shows it through
 * AdapterPropinsi. If there is no internet at start, the no-internet text is shown in place of the
 * progress indicator. When the response arrives, each JSON row is copied into value, 13 strings
 * per row. A click on a row starts DetilPropinsi with that row's fields as extras under the same
 * key names. The ConnectivityReceiver is bound in onResume and unbound in onPause, and it shows a
 * toast when the connection drops.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterPropinsi;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

public class Propinsi extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {

	public ConnectivityReceiver receiver;

	private ProgressBar indicator;
	public TextView txt_indicator;

	public ListView lv_propinsi;

	/**
	 * Row i holds the fields of element i of the JSON array. The table is filled in onPostExecute
	 * and is read only by the item click listener.
	 */
	private String[][] value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.propinsi);
		initWidget();
		initLib();
		initAnim();
		// initFirstThread needs the indicator and list views from initWidget. The request starts
		// here, before the empty initProcess runs.
		initFirstThread();
		initProcess();
	}

	private void initWidget() {
		// initialize widget
		lv_propinsi = (ListView) findViewById(R.id.lv_prop);
		lv_propinsi.setCacheColorHint(Color.TRANSPARENT);

		indicator = (ProgressBar) findViewById(R.id.indicator_refresh);
		txt_indicator = (TextView) findViewById(R.id.txt_indicator);
	}

	private void initLib() {
		// initialize Connectivity Receiver
		receiver = new ConnectivityReceiver(this);
	}

	private void initAnim() {
		// initialize transition effect
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private void initFirstThread() {
		// Connectivity is checked only once, at start. If the connection drops later, a toast
		// appears but the load is not retried.
		if (Utilities.haveInternet(this)) {
			// load list nama propinsi
			LoadPropinsi loadPropinsi = new LoadPropinsi();
			loadPropinsi.execute();
		} else {
			indicator.setVisibility(View.GONE);
			txt_indicator.setVisibility(View.VISIBLE);
			txt_indicator.setText(R.string.no_internet);
		}
	}

	private void initProcess() {
	}

	@Override
	public void onNetworkAvailable() {
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(Propinsi.this, R.string.connection_lost,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		receiver.bind(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		receiver.unbind(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// setting the incoming and outgoing animation for back pressed activity
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private class LoadPropinsi extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// set param
			String url = "list_propinsi.php";
			String result = "";

			try {
				result = Connection.basic_get(url);
			} catch (Exception ex) {
				// Any failure becomes an empty string, so onPostExecute shows the eror_load text
				// and the exception does not reach the task.
				result = "";
				Log.d(StaticData.APP_TAG, "LOAD PROPINSI : " + ex.getMessage());
			}

			// doInBackground runs on a worker thread, so the views are touched only in
			// onPostExecute, which runs on the UI thread.
			return result;
		}

		@Override
		public void onPostExecute(String result) {

			indicator.setVisibility(View.GONE);

			// An empty result, which a failed request produces above, hides the progress indicator
			// and shows the load error, and the list stays hidden.
			if (result.equals("")) {
				txt_indicator.setVisibility(View.VISIBLE);
				txt_indicator.setText(R.string.eror_load);
			} else {
				// The list is made visible before parsing; if parsing fails, the catch hides it
				// again.
				lv_propinsi.setVisibility(View.VISIBLE);
				try {
					// fetch json url
					JSONArray jaPropinsi = new JSONArray(result);

					// bind with custom adapter
					AdapterPropinsi ap = new AdapterPropinsi(Propinsi.this,
							jaPropinsi);
					// The adapter is set before the rows are copied into value. If a row lacks a
					// key, the catch skips the click listener below and shows the load error
					// instead of the list.
					lv_propinsi.setAdapter(ap);

					// parsing array data
					value = new String[jaPropinsi.length()][13];

					// The table is filled completely before the click listener is attached, so a
					// click can never read an unfilled row.
					for (int i = 0; i < jaPropinsi.length(); i++) {
						JSONObject joPropinsi = jaPropinsi.getJSONObject(i);

						// save listPropinsi To Values
						value[i][0] = joPropinsi.getString("id_propinsi");
						value[i][1] = joPropinsi.getString("propinsi");
						value[i][2] = joPropinsi.getString("review");
						value[i][3] = joPropinsi.getString("sejarah");
						value[i][4] = joPropinsi.getString("transportasi");
						value[i][5] = joPropinsi.getString("budaya");
						value[i][6] = joPropinsi.getString("link");
						value[i][7] = joPropinsi.getString("foto");
						value[i][8] = joPropinsi.getString("id_kantor");
						value[i][9] = joPropinsi.getString("alamat");
						value[i][10] = joPropinsi.getString("telp");
						value[i][11] = joPropinsi.getString("fax");
						value[i][12] = joPropinsi.getString("website");
					}

					lv_propinsi
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {

									Intent i = new Intent(Propinsi.this,
											DetilPropinsi.class);

									// The clicked position is used directly as the row index, so
									// value needs one row for each position the list can show.
									i.putExtra("id_propinsi", value[position][0]);
									i.putExtra("propinsi", value[position][1]);
									i.putExtra("review", value[position][2]);
									i.putExtra("sejarah", value[position][3]);
									i.putExtra("transportasi",
											value[position][4]);
									i.putExtra("budaya", value[position][5]);
									i.putExtra("link", value[position][6]);
									i.putExtra("foto", value[position][7]);
									i.putExtra("id_kantor", value[position][8]);
									i.putExtra("alamat", value[position][9]);
									i.putExtra("telp", value[position][10]);
									i.putExtra("fax", value[position][11]);
									i.putExtra("website", value[position][12]);

									// DetilPropinsi is started for a result with request code 0.
									startActivityForResult(i, 0);
								}
							});

				} catch (Exception ex) {
					Log.d(StaticData.APP_TAG, "FETCH PROPINSI RESULT : "
							+ ex.getMessage());
					// The list is hidden again and the load error is shown, even though the
					// adapter was already set.
					lv_propinsi.setVisibility(View.GONE);
					txt_indicator.setVisibility(View.VISIBLE);
					txt_indicator.setText(R.string.eror_load);
				}
			}
		}
	}
}
