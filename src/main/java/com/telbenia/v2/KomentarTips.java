/*
 * Shows two swipeable pages, comments and tips, for the object whose id arrives in the "id" extra.
 * A FragmentPagerAdapter builds one FragmentKomentar per position, titled from CONTENT for the
 * TitlePageIndicator. Each fragment inflates its own layout and stores its list, error text and
 * progress bar in static fields of the activity. When online, it starts an AsyncTask that fetches
 * a JSON array and gives it to AdapterInteraksi. The connectivity receiver is bound in onResume
 * and unbound in onPause, and reacts only when the connection drops, with a toast.
 */
package com.telbenia.v2;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterInteraksi;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.Utilities;
import com.viewpagerindicator.TitlePageIndicator;
import com.viewpagerindicator.TitleProvider;

import org.json.JSONArray;

public class KomentarTips extends FragmentActivity implements
		ConnectivityReceiver.onNetworkAvailableListener {
	public TitlePageIndicator tabPageIndicator;
	public ViewPager pager;
	public String[][] value;

	/**
	 * Page count; it must match the length of CONTENT and the mNum values 0 and 1 handled in
	 * FragmentKomentar, or getTitle goes out of bounds and onCreateView returns a null view.
	 */
	static final int NUM_ITEMS = 2;

	public ConnectivityReceiver receiver;
	AdapterKomentarTips adapterKomentarTips;
	/**
	 * Static so the nested static fragment and its tasks can read it; it holds only the id of the
	 * most recently created KomentarTips.
	 */
	static String id_obyek;

	/**
	 * Filled by whichever fragment last created its view and written again by the tasks in
	 * onPostExecute, so each field refers to the newest view for its page.
	 */
	static ListView lv_interaksi, lv_interaksi_tips;
	static TextView txtEror, txtEror_tips, txtPengirim, txtJam, txtPesan,
			txt_waktu;
	static ProgressBar indicator, indicator_tips;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.komentar_tips);

		initIntent();
		initLib();
		initAnim();
		initWidget();
		initProcess();

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_interaksi, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		default:
			// Every item is reported as handled, with no action taken.
			return true;
		}
	}

	private void initIntent() {
		id_obyek = getIntent().getStringExtra("id");
	}

	private void initLib() {
		receiver = new ConnectivityReceiver(this);
	}

	private void initAnim() {
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private void initWidget() {
		pager = (ViewPager) findViewById(R.id.komentar_tips_pager);
		tabPageIndicator = (TitlePageIndicator) findViewById(R.id.title_page_indicator);
		adapterKomentarTips = new AdapterKomentarTips(
				getSupportFragmentManager());

		pager.setAdapter(adapterKomentarTips);

		tabPageIndicator.setViewPager(pager);
		// Opens on position 0, the comment page.
		pager.setCurrentItem(0);
	}

	private void initProcess() {

	}

	public static class AdapterKomentarTips extends FragmentPagerAdapter
			implements TitleProvider {
		/**
		 * Titles by position: index 0 is the comment page, index 1 the tips page.
		 */
		protected final String[] CONTENT = { "Komentar", "Tips" };

		public AdapterKomentarTips(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The position becomes the fragment's num, which picks its layout and which task it
			// runs.
			return FragmentKomentar.newInstance(position);
		}

		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

		@Override
		public String getTitle(int position) {
			return CONTENT[position];
		}
	}

	static class FragmentKomentar extends Fragment {
		int mNum;

		/**
		 * Keeping num in the arguments bundle lets it survive when the framework recreates the
		 * fragment, which a constructor field would not.
		 */
		static FragmentKomentar newInstance(int num) {
			FragmentKomentar frKomentar = new FragmentKomentar();

			// Supply num input as an argument.
			Bundle args = new Bundle();
			args.putInt("num", num);
			frKomentar.setArguments(args);

			return frKomentar;
		}

		/**
		 * When creating, retrieve this instance's number from its arguments.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Instances made without newInstance have no arguments, and this call would then
			// throw.
			mNum = getArguments().getInt("num");
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = null;

			if (mNum == 0) {
				v = inflater.inflate(R.layout.interaksi, container, false);
				lv_interaksi = (ListView) v.findViewById(R.id.lv_interaksi);
				lv_interaksi.setCacheColorHint(Color.TRANSPARENT);
				txtEror = (TextView) v.findViewById(R.id.txt_error);
				indicator = (ProgressBar) v.findViewById(R.id.indicator_refresh);
			}
			if (mNum == 1) {
				v = inflater.inflate(R.layout.interaksi_tips, container, false);
				lv_interaksi_tips = (ListView) v
						.findViewById(R.id.lv_interaksi_tips);
				lv_interaksi_tips.setCacheColorHint(Color.TRANSPARENT);
				txtEror_tips = (TextView) v.findViewById(R.id.txt_error_tips);
				indicator_tips = (ProgressBar) v.findViewById(R.id.indicator_tips);
			}
			return v;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			if (mNum == 0) {
				// Offline, no task runs: the spinner is hidden and the no-internet text shown,
				// while the list stays hidden.
				if (Utilities.haveInternet(getActivity())) {
					LoadInteraksiKomentar loadInteraksi = new LoadInteraksiKomentar();
					loadInteraksi.execute();
				} else {
					indicator.setVisibility(View.GONE);
					txtEror.setVisibility(View.VISIBLE);
					txtEror.setText(R.string.no_internet);
				}
			}
			
			if (mNum == 1) {
				if (Utilities.haveInternet(getActivity())) {
					LoadInteraksiTips loadInteraksi = new LoadInteraksiTips();
					loadInteraksi.execute();
				} else {
					indicator_tips.setVisibility(View.GONE);
					txtEror_tips.setVisibility(View.VISIBLE);
					txtEror_tips.setText(R.string.no_internet);
				}
			}
		}

		class LoadInteraksiKomentar extends AsyncTask<Void, Void, String> {

			@Override
			protected String doInBackground(Void... params) {
				String url = "list_komentar.php?id=" + id_obyek;
				// Any exception from the request is only logged, and the empty string is returned,
				// which onPostExecute treats as a failed load.
				String result = "";
				try {
					result = Connection.basic_get(url);
				} catch (Exception e) {
					Log.d(StaticData.APP_TAG,
							"LOAD KOMENTAR : " + e.getMessage());
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				// The spinner is hidden in every case. A non-empty result shows the list and is
				// parsed as a JSON array. If parsing throws, it is only logged and the list stays
				// visible with no adapter. A null or empty result shows the error text instead.
				indicator.setVisibility(View.GONE);

				if (result != null && !result.equals("")) {
					lv_interaksi.setVisibility(View.VISIBLE);
					try {
						JSONArray jsonArray = new JSONArray(result);
						AdapterInteraksi adapterInteraksi = new AdapterInteraksi(
								getActivity(), jsonArray, "komentar");
						lv_interaksi.setAdapter(adapterInteraksi);

					} catch (Exception e) {
						Log.d(StaticData.APP_TAG,
								"FETCH RESPONSE KOMENTAR : " + e.getMessage());
					}
				} else {
					txtEror.setVisibility(View.VISIBLE);
				}
			}

		}

		/**
		 * Same flow as LoadInteraksiKomentar, but it requests list_tips.php, writes to the
		 * tips-page views and passes "tips" to AdapterInteraksi.
		 */
		class LoadInteraksiTips extends AsyncTask<Void, Void, String> {

			@Override
			protected String doInBackground(Void... params) {
				String url = "list_tips.php?id=" + id_obyek;
				String result = "";
				try {
					result = Connection.basic_get(url);
				} catch (Exception e) {
					Log.d(StaticData.APP_TAG, "LOAD TIPS : " + e.getMessage());
				}
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				indicator_tips.setVisibility(View.GONE);

				if (result != null && !result.equals("")) {
					lv_interaksi_tips.setVisibility(View.VISIBLE);
					try {
						JSONArray jsonArray = new JSONArray(result);
						AdapterInteraksi adapterInteraksi = new AdapterInteraksi(
								getActivity(), jsonArray, "tips");
						lv_interaksi_tips.setAdapter(adapterInteraksi);

					} catch (Exception e) {
						Log.d(StaticData.APP_TAG,
								"FETCH RESPONSE TIPS : " + e.getMessage());
					}
				} else {
					txtEror_tips.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	@Override
	public void onNetworkAvailable() {

	}

	@Override
	public void onNetworkUnAvailable() {
		// Only a lost connection gives feedback; onNetworkAvailable is empty, so pages showing the
		// no-internet text are not reloaded when the network returns.
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with bind in onResume, so the activity listens for connectivity changes only
		// while it is between onResume and onPause.
		receiver.unbind(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		receiver.bind(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reuses the entry animation pair for the exit transition.
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

}
