/*
 * Shows a list of tourist places for one category, optionally narrowed to one province, sorted or
 * annotated by the user's location. onCreate reads the intent extras, binds views, resolves the
 * location string, builds a four-entry quick-action popup and starts a background GET. A non-empty
 * response goes to fetchResponse, which fills the list adapter and a parallel string table; the
 * popup's handlers read that table by the last tapped row. The Refresh menu item repeats the same
 * request with a separate progress bar. A ConnectivityReceiver is bound while the screen is
 * resumed and shows a toast when the network drops.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterWisataTerdekat;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.location.GetLocation;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.quicaction.ActionItem;
import com.telbenia.v2.quicaction.QuickAction;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListWisataKategori extends Activity implements
		ConnectivityReceiver.onNetworkAvailableListener {

	public ListView lv_wisata;
	private TextView txtKategori;
	public TextView txt_error;
	public JSONArray result_terdekat = null;
	/**
	 * One row per JSON element with 12 columns in the order fetchResponse fills them; quick-action
	 * handlers read columns by index, so the column order and those indexes must change together.
	 */
	public String[][] value;
	public QuickAction quickAction = null;
	/**
	 * List position of the last tapped row, set just before the popup opens and used as the row
	 * index into value.
	 */
	private int selectedRow = 0;
	private String id_kategori = "";
	private String kategori = "";
	private String id_propinsi = "";
	private String propinsi = "";
	private ProgressBar indicator_refresh;
	/**
	 * Location string sent as the ll query parameter, taken from StaticData or, failing that, from
	 * GetLocation.
	 */
	private String ll = "";
	private GetLocation getLocation;

	public ImageLoader loader;
	public ConnectivityReceiver receiver;

	/**
	 * Initial load; on completion it hides the indicator bar rather than indicator_refresh.
	 */
	private class LoadWisataTerdekat extends AsyncTask<Void, Void, String> {

		@Override
		public void onPreExecute() {
		}

		@Override
		protected String doInBackground(Void... arg0) {

			// An empty string marks failure; any exception leaves it empty, and onPostExecute then
			// shows the error view.
			String result = "";

			try {

				String url;
				// Empty province id and name choose the category-wide endpoint, e.g.
				// list_wisata_kategori.php?ll=<ll>&id=<id_kategori>; otherwise the province-scoped
				// endpoint gets both ids.
				if (id_propinsi.equals("") && propinsi.equals("")) {
					url = "list_wisata_kategori.php?" + "ll=" + ll
							+ "&id=" + id_kategori;
				} else {
					url = "list_wisata_katprop_new.php?"
							+ "id_prop=" + id_propinsi + "&id_kat="
							+ id_kategori + "&ll=" + ll;
				}

				result = Connection.basic_get(url);

			} catch (Exception e) {
				Log.d(StaticData.APP_TAG, "LOAD WISATA PER KATEGORI : "
						+ e.getMessage());
			}

			return result;
		}

		@Override
		public void onPostExecute(String result) {
			indicator.setVisibility(View.GONE);
			// The error text is not set here, so it keeps its layout text or an earlier
			// no_internet message.
			if (result.equals("")) {
				txt_error.setVisibility(View.VISIBLE);
			} else {
				fetchResponse(result);
			}
		}
	}

	/**
	 * Progress bar for the first load only; refreshes use indicator_refresh.
	 */
	private ProgressBar indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wisata_per_kategori);

		// Order matters: extras and views must exist before the title and the request use them,
		// and initLib must set ll before the background task builds its URL.
		initAnim();
		initIntent();
		initWidget();
		initLib();
		initQuickAction();
		initFirstThread();
		initProcess();
	}

	private void initAnim() {
		this.overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private void initIntent() {
		Intent i = getIntent();
		id_kategori = i.getStringExtra("id_kategori");
		kategori = i.getStringExtra("kategori");
		id_propinsi = i.getStringExtra("id_propinsi");
		propinsi = i.getStringExtra("propinsi");
	}

	private void initQuickAction() {
		ActionItem detil = new ActionItem();

		detil.setTitle("Detil");
		detil.setIcon(getResources().getDrawable(R.drawable.kirim_info));

		ActionItem driving = new ActionItem();

		driving.setTitle("Direction");
		driving.setIcon(getResources().getDrawable(R.drawable.driving_map));

		ActionItem browser = new ActionItem();

		browser.setTitle("Web");
		browser.setIcon(getResources().getDrawable(R.drawable.website));

		ActionItem share = new ActionItem();
		share.setTitle("Share");
		share.setIcon(getResources().getDrawable(R.drawable.speaker));

		quickAction = new QuickAction(this);

		// Items are added as Detil, Direction, Share, Web, giving positions 0 to 3 that the switch
		// in fetchResponse relies on.
		quickAction.addActionItem(detil);
		quickAction.addActionItem(driving);

		quickAction.addActionItem(share);
		quickAction.addActionItem(browser);
	}

	private void initWidget() {
		lv_wisata = (ListView) findViewById(R.id.lv_wisata_per_kategori);
		lv_wisata.setCacheColorHint(Color.TRANSPARENT);
		indicator = (ProgressBar) findViewById(R.id.indicator_refresh);
		txt_error = (TextView) findViewById(R.id.txt_error);
		txtKategori = (TextView) findViewById(R.id.txtNamaKategori);
		indicator_refresh = (ProgressBar) findViewById(R.id.refresh);
	}

	private void initLib() {
		loader = new ImageLoader(this);
		receiver = new ConnectivityReceiver(this);
		getLocation = new GetLocation(this);
		// get user location from static data
		ll = StaticData.getLatLong();

		// A null or empty stored location falls back to asking GetLocation directly.
		if (ll == null || ll.equals("") || ll.equals(null)) {
			// get user location from current location
			ll = getLocation.ObtainLocation();
		}
	}

	private void initFirstThread() {
		// Without internet no task starts, so the indicator is hidden here and the no_internet
		// message is shown instead.
		if (Utilities.haveInternet(this)) {
			LoadWisataTerdekat loadWisataTerdekat = new LoadWisataTerdekat();
			loadWisataTerdekat.execute();
		} else {
			indicator.setVisibility(View.GONE);
			txt_error.setVisibility(View.VISIBLE);
			txt_error.setText(R.string.no_internet);
		}
	}

	private void initProcess() {
		// With no province the title is the category alone; otherwise e.g. "Beach" and "Bali" give
		// "Beach @ Bali".
		if (id_propinsi.equals("") && propinsi.equals("")) {
			txtKategori.setText(kategori);
		} else {
			txtKategori.setText(kategori + " @ " + propinsi);
		}
	}

	@Override
	public void onNetworkAvailable() {
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The receiver is bound only between onResume and onPause, so connection-lost toasts
		// appear only while the screen is in front.
		receiver.bind(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		receiver.unbind(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		// ImageLoader.stopThread runs in both onStop and onDestroy.
		loader.stopThread();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		loader.stopThread();
	}

	private void fetchResponse(String result) {

		// The list is shown and the error hidden before parsing; the catch block reverses this if
		// parsing fails.
		lv_wisata.setVisibility(View.VISIBLE);
		txt_error.setVisibility(View.GONE);

		try {

			// Unparseable text, or any row missing one of the keys read below, throws and reaches
			// the catch. Because the adapter is set first, a bad row still hides the whole list.
			JSONArray jsonArray = new JSONArray(result);

			AdapterWisataTerdekat adapterWisataTerdekat = new AdapterWisataTerdekat(
					this, jsonArray);

			lv_wisata.setAdapter(adapterWisataTerdekat);

			result_terdekat = jsonArray;

			value = new String[jsonArray.length()][12];

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject object = jsonArray.getJSONObject(i);

				value[i][0] = object.getString("id_obyek");
				value[i][1] = object.getString("obyek_wisata");
				value[i][2] = object.getString("keterangan");
				value[i][3] = object.getString("foto");
				value[i][4] = object.getString("alamat");
				value[i][5] = object.getString("id_kategori");
				value[i][6] = object.getString("rating");
				value[i][7] = object.getString("longitude");
				value[i][8] = object.getString("latitude");
				value[i][9] = object.getString("website");
				value[i][10] = object.getString("propinsi");
				value[i][11] = object.getString("distance");

			}

			// Both listeners are reattached on every successful response, so they always index the
			// latest value table.
			lv_wisata
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							selectedRow = arg2;

							quickAction.show(arg1);
						}
					});
			quickAction
					.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

						@Override
						public void onItemClick(int pos) {
							switch (pos) {
							case 0:
								// The argument order differs from the column order: longitude (7)
								// comes before latitude (8), and address (4) and rating (6) come
								// last.
								showWis(value[selectedRow][0],
										value[selectedRow][1],
										value[selectedRow][2],
										value[selectedRow][3],
										value[selectedRow][7],
										value[selectedRow][8],
										value[selectedRow][9],
										value[selectedRow][10],
										value[selectedRow][4],
										value[selectedRow][6]);
								break;
							case 1:
								// The user's coordinates from StaticData are the origin; the
								// place's latitude (column 8) is passed before its longitude
								// (column 7).
								Utilities.tampilDriveMap(StaticData
										.getUserLat(), StaticData.getUserLng(),
										Double
												.parseDouble(value[selectedRow][8]),
										Double
												.parseDouble(value[selectedRow][7]),
										ListWisataKategori.this);
								break;
							case 2:
								// Shares the province, name, website and coordinates of the
								// selected row, typed as "obwis".
								ShareDialog dialog = new ShareDialog(
										ListWisataKategori.this);
								dialog.setPropinsi(value[selectedRow][10]);
								dialog
										.setObyek_wisata(value[selectedRow][1]);
								dialog.setUrl(value[selectedRow][9]);
								dialog.setType("obwis");
								dialog
										.setLatitude(Double
												.parseDouble(value[selectedRow][8]));
								dialog
										.setLongitude(Double
												.parseDouble(value[selectedRow][7]));

								dialog.dialogSosMed();
								break;
							case 3:
								Utilities.showWeb(value[selectedRow][9],
										ListWisataKategori.this);
								break;
							}
						}
					});

		} catch (Exception e) {

			Log.d(StaticData.APP_TAG, "FETCH RESP WISATA PER KATEGORI: "
					+ e.getMessage());

			lv_wisata.setVisibility(View.GONE);
			txt_error.setVisibility(View.VISIBLE);
		}
	}

	public void showWis(String id_obyek, String obyek_wisata,
			String keterangan, String foto, String longitude, String latitude,
			String website, String propinsi, String alamat, String rating) {

		Intent i = new Intent(this, DetilObyekWisata.class);
		i.putExtra("id_obyek", id_obyek);
		i.putExtra("obyek_wisata", obyek_wisata);
		i.putExtra("keterangan", keterangan);
		i.putExtra("foto", foto);
		i.putExtra("longitude", longitude);
		i.putExtra("latitude", latitude);
		i.putExtra("website", website);
		i.putExtra("propinsi", propinsi);
		i.putExtra("alamat", alamat);
		i.putExtra("rating", rating);

		// Opens the detail screen with request code 0.
		startActivityForResult(i, 0);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reuses the same transition animation as on opening.
		this.overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_kategori_wisata, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_refresh:

			// Without internet the list is hidden and the no_internet message shown, leaving the
			// old data in value.
			if (Utilities.haveInternet(this)) {
				new Refresh().execute();
			} else {
				lv_wisata.setVisibility(View.GONE);
				txt_error.setVisibility(View.VISIBLE);
				txt_error.setText(R.string.no_internet);
			}

			break;
		}

		// Returns true for every item, including ones this switch does not handle.
		return true;
	}

	/**
	 * Sends the same request as LoadWisataTerdekat but drives indicator_refresh; on success
	 * fetchResponse replaces the adapter and the value table.
	 */
	private class Refresh extends AsyncTask<Void, Void, String> {

		@Override
		public void onPreExecute() {
			indicator_refresh.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(Void... arg0) {

			String result = "";

			try {

				String url;
				if (id_propinsi.equals("") && propinsi.equals("")) {
					url = "list_wisata_kategori.php?" + "ll=" + ll
							+ "&id=" + id_kategori;
				} else {
					url = "list_wisata_katprop_new.php?"
							+ "id_prop=" + id_propinsi + "&id_kat="
							+ id_kategori + "&ll=" + ll;
				}

				result = Connection.basic_get(url);

			} catch (Exception e) {
				Log.d(StaticData.APP_TAG, "LOAD WISATA PER KATEGORI : "
						+ e.getMessage());
			}

			return result;
		}

		@Override
		public void onPostExecute(String result) {
			indicator_refresh.setVisibility(View.GONE);
			if (result.equals("")) {
				txt_error.setVisibility(View.VISIBLE);
			} else {
				fetchResponse(result);
			}
		}
	}

}
