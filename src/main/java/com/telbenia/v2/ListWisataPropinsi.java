/*
 * Shows a province's tourist attractions on two swipeable pages. Page 0 fetches the attraction
 * list from the server in the background, and page 1 lists categories parsed from JSON held in
 * StaticData. The activity reads the province from its intent, resolves a location string and
 * builds an action popup. The nested static fragments reach that state only through static fields,
 * so each new activity instance overwrites what they see. Tapping an attraction opens the popup,
 * whose chosen action reads that row from a parsed string table.
 */
package com.telbenia.v2;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterKategori;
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
import com.viewpagerindicator.TitlePageIndicator;
import com.viewpagerindicator.TitleProvider;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListWisataPropinsi extends FragmentActivity implements
		ConnectivityReceiver.onNetworkAvailableListener {
	public ConnectivityReceiver receiver;
	/**
	 * Row of the last tapped attraction; the list click handler writes it and the popup handler
	 * reads it to pick a row of value.
	 */
	static int selectedRow = 0;
	/**
	 * Built once in initQuickAction; its action listener is replaced each time the attraction list
	 * finishes loading.
	 */
	static QuickAction quickAction = null;
	private ImageLoader loader;
	static TextView txtNamaPropinsi, txt_eror;
	static ProgressBar indicator;
	/**
	 * Province id and name from the launching intent; the id goes into the request path and both
	 * are forwarded to the category screen.
	 */
	static String propinsi, id_propinsi;

	public ViewPager pager;
	public TitlePageIndicator tabPageIndicator;
	AdapterWisataPropinsi adapterWisataPropinsi;
	private TextView txt_header_logo;

	static ListView lv_wisata_prop, lv_kategori;
	/**
	 * value_kat holds id_kategori and kategori per category, value holds twelve string columns per
	 * attraction, both indexed by list position.
	 */
	static String[][] value_kat, value;
	static GetLocation getLocation;
	/**
	 * Location string sent as the ll query parameter.
	 */
	static String ll = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wisata_propinsi);
		// initIntent must run before initProcess, which displays the province name read here.
		initIntent();
		initLib();
		initAnim();
		initWidget();
		initQuickAction();
		initProcess();

	}

	private void initIntent() {
		Intent i = getIntent();
		id_propinsi = i.getStringExtra("id_propinsi");
		propinsi = i.getStringExtra("propinsi");
	}

	private void initLib() {
		receiver = new ConnectivityReceiver(this);
		loader = new ImageLoader(this);
		getLocation = new GetLocation(this);
		// The location kept in StaticData is preferred; GetLocation is asked only when that is the
		// empty string.
		ll = StaticData.getLatLong();
		if (ll.equals("")) {
			ll = getLocation.ObtainLocation();
		}

	}

	private void initAnim() {
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private void initWidget() {
		txt_header_logo = (TextView) findViewById(R.id.txtNamaPropinsi);
		pager = (ViewPager) findViewById(R.id.wisata_propinsi_pager);
		tabPageIndicator = (TitlePageIndicator) findViewById(R.id.title_page_indicator);
		adapterWisataPropinsi = new AdapterWisataPropinsi(
				getSupportFragmentManager());
		pager.setAdapter(adapterWisataPropinsi);
		// The pager already has its adapter here, and the indicator takes its page titles from it.
		tabPageIndicator.setViewPager(pager);
		pager.setCurrentItem(0);
	}

	private void initProcess() {
		txt_header_logo.setText(propinsi);
	}

	@Override
	public void onNetworkAvailable() {
	}

	@Override
	public void onNetworkUnAvailable() {
		// Only loss of connection is reported, as a long toast.
		Toast.makeText(ListWisataPropinsi.this, R.string.connection_lost,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The receiver is bound only between onResume and onPause, so network callbacks arrive
		// only while the activity is in the foreground.
		receiver.unbind(ListWisataPropinsi.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		receiver.bind(ListWisataPropinsi.this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after the back press so leaving uses the same animations as entering.
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	/**
	 * Page count and titles both come from CONTENT, so adding a title adds a page, and the
	 * fragment must then handle that position.
	 */
	public static class AdapterWisataPropinsi extends FragmentPagerAdapter
			implements TitleProvider {
		protected final String[] CONTENT = new String[] { "Wisata", "Kategori" };

		public AdapterWisataPropinsi(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return FragmentWisataPropinsi.newInstance(position);
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		public String getTitle(int position) {
			// Positions come from the pager, so they stay within CONTENT.
			return CONTENT[position];
		}

	}

	static final int NUM_ITEMS = 2;

	/**
	 * One class serves both pages, choosing its layout and loading by the num argument.
	 */
	static class FragmentWisataPropinsi extends Fragment {
		int mNum;

		static FragmentWisataPropinsi newInstance(int num) {
			FragmentWisataPropinsi fragment = new FragmentWisataPropinsi();

			Bundle args = new Bundle();
			// Kept in the arguments bundle so the framework can restore it when it recreates the
			// fragment.
			args.putInt("num", num);
			fragment.setArguments(args);

			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mNum = getArguments().getInt("num");
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = null;
			// Page 0 stores its list, error text and spinner in the static fields
			// LoadWisataPropinsi uses; page 1 only the category list; any other number yields a
			// null view.
			if (mNum == 0) {
				v = inflater.inflate(R.layout.wisata_per_propinsi, container,
						false);
				lv_wisata_prop = (ListView) v
						.findViewById(R.id.lv_wisata_per_propinsi);
				lv_wisata_prop.setCacheColorHint(Color.TRANSPARENT);
				txt_eror = (TextView) v.findViewById(R.id.txt_error);
				indicator = (ProgressBar) v.findViewById(R.id.indicator_refresh);
			}

			if (mNum == 1) {
				v = inflater.inflate(R.layout.kategori, container, false);
				lv_kategori = (ListView) v.findViewById(R.id.lv_kategori);
				lv_kategori.setCacheColorHint(Color.TRANSPARENT);

			}

			return v;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			if (mNum == 0) {
				new LoadWisataPropinsi().execute();
			}
			if (mNum == 1) {
				try {
					// Categories come from the cached JSON string with no network call; any
					// exception is only logged.
					JSONArray json_kategori = new JSONArray(
							StaticData.json_kategori);

					AdapterKategori adapterKategori = new AdapterKategori(
							getActivity(), json_kategori);
					lv_kategori.setAdapter(adapterKategori);
					// Row i mirrors adapter position i, so tapping the third row forwards
					// value_kat[2][0] and value_kat[2][1].
					value_kat = new String[json_kategori.length()][2];
					for (int i = 0; i < json_kategori.length(); i++) {
						JSONObject json_value = json_kategori.getJSONObject(i);
						value_kat[i][0] = json_value.getString("id_kategori");
						value_kat[i][1] = json_value.getString("kategori");

					}

					lv_kategori
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(
										AdapterView<?> parentView,
										View childView, int position, long id) {
									Intent i = new Intent(getActivity(),
											ListWisataKategori.class);
									i.putExtra("id_kategori",
											value_kat[position][0]);
									i.putExtra("kategori",
											value_kat[position][1]);
									i.putExtra("id_propinsi", id_propinsi);
									i.putExtra("propinsi", propinsi);
									startActivityForResult(i, 0);
								}

							});
				} catch (Exception e) {
					Log.d(StaticData.APP_TAG, "FETCH LIST KATEGORI : "
							+ e.getMessage());
				}
			}

		}

		/**
		 * Fetches the JSON off the UI thread, then fills the attraction list on it.
		 */
		class LoadWisataPropinsi extends AsyncTask<Void, Void, String> {

			@Override
			protected String doInBackground(Void... arg0) {
				// With id_propinsi 5 the path is list_wisata_propinsi_new.php?id=5&ll= followed by
				// ll as is, with no URL encoding.
				String url = "list_wisata_propinsi_new.php?id=" + id_propinsi
						+ "&ll=" + ll;
				String json_wisata = "";
				try {
					json_wisata = Connection.basic_get(url);
				} catch (Exception e) {
					// Any failure becomes an empty result, which onPostExecute shows as the error
					// text.
					json_wisata = "";
					Log.d(StaticData.APP_TAG, "LOAD WISATA PROPINSI : "
							+ e.getMessage());
				}
				return json_wisata;
			}

			@Override
			protected void onPostExecute(String result) {
				// The spinner is hidden in both outcomes.
				indicator.setVisibility(View.GONE);
				if (result.equals("") || result == null) {

					txt_eror.setVisibility(View.VISIBLE);

				} else {
					// The list is made visible before parsing, so a JSON error is only logged.
					lv_wisata_prop.setVisibility(View.VISIBLE);
					try {
						JSONArray json_wisata = new JSONArray(result);
						AdapterWisataTerdekat adapterWisata = new AdapterWisataTerdekat(
								getActivity(), json_wisata);
						lv_wisata_prop.setAdapter(adapterWisata);
						// Columns: 0 id_obyek, 1 obyek_wisata, 2 keterangan, 3 foto, 4 alamat, 5
						// id_kategori, 6 rating, 7 longitude, 8 latitude, 9 website, 10 propinsi,
						// 11 distance; getString throws on a missing key, which ends the loop.
						value = new String[json_wisata.length()][12];
						for (int i = 0; i < json_wisata.length(); i++) {
							JSONObject json_value = json_wisata
									.getJSONObject(i);
							value[i][0] = json_value.getString("id_obyek");
							value[i][1] = json_value.getString("obyek_wisata");
							value[i][2] = json_value.getString("keterangan");
							value[i][3] = json_value.getString("foto");
							value[i][4] = json_value.getString("alamat");
							value[i][5] = json_value.getString("id_kategori");
							value[i][6] = json_value.getString("rating");
							value[i][7] = json_value.getString("longitude");
							value[i][8] = json_value.getString("latitude");
							value[i][9] = json_value.getString("website");
							value[i][10] = json_value.getString("propinsi");
							value[i][11] = json_value.getString("distance");

						}

						lv_wisata_prop
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parentView,
											View childView, int position,
											long id) {
										selectedRow = position;
										// The popup is anchored to the tapped row view.
										quickAction.show(childView);

									}

								});

						// positions follow the order the action items were added
						quickAction
								.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

									@Override
									public void onItemClick(int pos) {
										
										
										switch (pos) {
										case 0:
											// Arguments follow showWis's parameter order, not
											// column order: longitude (7) precedes latitude (8),
											// and alamat (4) and rating (6) come last.
											showWis(value[selectedRow][0], value[selectedRow][1], 
											value[selectedRow][2], value[selectedRow][3], 
											value[selectedRow][7], value[selectedRow][8],
											value[selectedRow][9], value[selectedRow][10],
											value[selectedRow][4], value[selectedRow][6]);
											
											break;
										case 1:
											// The destination is latitude column 8 then longitude
											// column 7; the start is the user position kept in
											// StaticData.
											Utilities.tampilDriveMap(
													StaticData.getUserLat(),
													StaticData.getUserLng(),
													Double.parseDouble(value[selectedRow][8]),
													Double.parseDouble(value[selectedRow][7]),
													getActivity());
											
											break;
										case 2:
											// The share dialog gets the row's province, name,
											// website and coordinates, tagged with type obwis.
											ShareDialog shareDialog = new ShareDialog(
													getActivity());
											shareDialog.setPropinsi(value[selectedRow][10]);
											shareDialog.setObyek_wisata(value[selectedRow][1]);
											shareDialog.setUrl(value[selectedRow][9]);
											shareDialog.setType("obwis");
											shareDialog.setLatitude(Double.parseDouble(value[selectedRow][8]));
											shareDialog.setLongitude(Double.parseDouble(value[selectedRow][7]));
											shareDialog.dialogSosMed();
											break;
										case 3:
											// Column 9 holds the website.
											Utilities.showWeb(value[selectedRow][9], getActivity());
											break;
										default:
											break;

										}

									}

								});

					} catch (Exception e) {
						Log.d(StaticData.APP_TAG,
								"FETCH WISATA PROPINSI : " + e.getMessage());
					}
				}

			}

		}

		/**
		 * Packs one attraction's fields as string extras under keys equal to the parameter names
		 * and opens DetilObyekWisata.
		 */
		public void showWis(String id_obyek, 
				String obyek_wisata, 
				String keterangan, 
				String foto, 
				String longitude,
				String latitude, 
				String website,
				String propinsi,
				String alamat,
				String rating) {
			Intent i = new Intent(getActivity(), DetilObyekWisata.class);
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
			startActivityForResult(i, 0);
		}

	}

	private void initQuickAction() {
		ActionItem detil = new ActionItem();
		detil.setTitle("Detil");
		detil.setIcon(getResources().getDrawable(R.drawable.kirim_info));
		// Create action item
		ActionItem driving = new ActionItem();
		driving.setTitle("Direction");
		driving.setIcon(getResources().getDrawable(R.drawable.driving_map));
		// Create action item
		ActionItem browser = new ActionItem();
		browser.setTitle("Web");
		browser.setIcon(getResources().getDrawable(R.drawable.website));
		ActionItem share = new ActionItem();
		share.setTitle("Share");
		share.setIcon(getResources().getDrawable(R.drawable.speaker));
		quickAction = new QuickAction(this);

		// Add order, not creation order, sets the indices: Detil 0, Direction 1, Share 2, Web 3,
		// which the switch in LoadWisataPropinsi relies on.
		quickAction.addActionItem(detil);
		quickAction.addActionItem(driving);
		quickAction.addActionItem(share);
		quickAction.addActionItem(browser);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Stops the ImageLoader's thread together with the activity.
		loader.stopThread();
	}

}
