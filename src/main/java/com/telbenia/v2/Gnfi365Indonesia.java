/*
 * Downloads an RSS feed off the UI thread, parses it with a SAX reader into an RssFeed, and lists
 * each item's title and description. Tapping a row stores its position and pops up a three-entry
 * quick action menu. The entries open the item's link, fill a share dialog, or save the item to
 * the local article database unless its title is already stored. myRssFeed is shared by the
 * background task, the adapter and the menu handler, and it stays null if loading fails. The
 * database is opened in onCreate and closed in onDestroy. The connectivity receiver is bound only
 * between onResume and onPause.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.database.ArticleDbHelper;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.quicaction.ActionItem;
import com.telbenia.v2.quicaction.QuickAction;
import com.telbenia.v2.rss.RSSHandler;
import com.telbenia.v2.rss.RssFeed;
import com.telbenia.v2.rss.RssItem;

import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Gnfi365Indonesia extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {
	/**
	 * readRss writes this on the background thread. The UI thread reads it only after
	 * onPostExecute, so the list and menu see a finished feed.
	 */
	private RssFeed myRssFeed = null;

	public ListView lv_budaya;
	public ProgressBar indicator;
	private TextView txtEror;
	public ConnectivityReceiver receiver;
	/**
	 * Index into myRssFeed's item list. The row click handler sets it just before the menu shows,
	 * and the menu handler reads it.
	 */
	private int selectedItem = 0;

	private QuickAction quickAction;
	protected ArticleDbHelper articleDbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.budaya);

		// initWidget must run before startReadRss, whose offline branch touches indicator and
		// txtEror. initQuickAction must run before initProcess, which sets the menu's listener.
		initWidget();
		initLib();
		initQuickAction();
		startReadRss();
		initProcess();
	}

	/**
	 * The order of addActionItem calls fixes the positions the menu listener receives: Detil is 0,
	 * Share is 1, Simpan is 2. Reordering or adding items means updating the switch in initProcess
	 * to match.
	 */
	private void initQuickAction() {
		ActionItem lihat = new ActionItem();
		lihat.setIcon(getResources().getDrawable(R.drawable.kirim_info));
		lihat.setTitle("Detil");

		ActionItem share = new ActionItem();
		share.setIcon(getResources().getDrawable(R.drawable.speaker));
		share.setTitle("Share");

		ActionItem save = new ActionItem();
		save.setIcon(getResources().getDrawable(R.drawable.simpan));
		save.setTitle("Simpan");

		quickAction = new QuickAction(this);
		quickAction.addActionItem(lihat);
		quickAction.addActionItem(share);
		quickAction.addActionItem(save);
	}

	private void initProcess() {
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(int pos) {
				switch (pos) {
				case 0:
					// ACTION_VIEW with the item's link hands it to whichever installed app handles
					// that URI.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(myRssFeed.getList().get(selectedItem)
									.getLink())));
					break;
				case 1:
					ShareDialog dialog = new ShareDialog(
							Gnfi365Indonesia.this);
					dialog.dialogAll();
					dialog.setTitle(myRssFeed.getList().get(selectedItem).getTitle());
					dialog.setTeks(myRssFeed.getList().get(selectedItem).getDescription());
					dialog.setUrl(myRssFeed.getList().get(selectedItem).getLink());
					dialog.setType("artikel");
					dialog.setSource_artikel("gnfi");
					break;
				case 2:
					saveItem(myRssFeed.getList().get(selectedItem).getTitle(), myRssFeed
					.getList().get(selectedItem).getDescription(),myRssFeed
					.getList().get(selectedItem).getLink());
					break;
				default:
					break;
				}
			}
		});

		lv_budaya.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is stored before show, because the menu callback has no other way
				// to know which row was tapped.
				selectedItem = position;
				quickAction.show(view);
			}
		});
	}

	private void initWidget() {
		indicator = (ProgressBar) findViewById(R.id.indicator_refresh);
		lv_budaya = (ListView) findViewById(R.id.lv_budaya);
		lv_budaya.setCacheColorHint(Color.TRANSPARENT);
		txtEror = (TextView) findViewById(R.id.txtEmpty);
	}

	private void initLib() {
		receiver = new ConnectivityReceiver(this);
		articleDbHelper = new ArticleDbHelper(this);
		// Opened here and closed in onDestroy. saveItem relies on it being open.
		articleDbHelper.open();
	}

	private void saveItem(String title, String desc, String link) {
		// Duplicates are detected by title alone. If two items share a title but have different
		// links, the second is refused and only the toast appears.
		if (articleDbHelper.newsExist(title)) {
			Toast.makeText(this, "Item ini sudah tersimpan sebelumnya",
					Toast.LENGTH_LONG).show();
		} else {
			// The fourth argument tags the saved row with its feed source.
			articleDbHelper.createNews(title, desc, link,"gnfi");
			Toast.makeText(this, "Satu item artikel berhasil tersimpan",
					Toast.LENGTH_LONG).show();
		}
	}

	private void startReadRss() {
		// Offline, no task starts, so myRssFeed stays null and only the no-internet text shows in
		// place of the list.
		if (Utilities.haveInternet(this))
			new RssLoadingTask().execute();
		else {
			indicator.setVisibility(View.GONE);
			txtEror.setVisibility(View.VISIBLE);
			txtEror.setText(R.string.no_internet);
		}
	}

	public void onResume() {
		super.onResume();
		receiver.bind(this);
	}

	public void onPause() {
		super.onPause();
		receiver.unbind(this);
	}

	public void onDestroy() {
		super.onDestroy();
		if (articleDbHelper != null) {
			articleDbHelper.close();
		}
	}

	/**
	 * Empty, so a restored connection does not retry the feed.
	 */
	@Override
	public void onNetworkAvailable() {
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * readRss runs on a worker thread, and displayRss runs afterwards on the UI thread, so views
	 * are touched only from the UI thread.
	 */
	private class RssLoadingTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			readRss();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			displayRss();
		}

		private void displayRss() {
			indicator.setVisibility(View.GONE);
			// myRssFeed is still null when readRss failed, and the error text is then shown.
			if (myRssFeed != null) {
				lv_budaya.setVisibility(View.VISIBLE);
				MyCustomAdapter adapter = new MyCustomAdapter(
						Gnfi365Indonesia.this, R.layout.row, myRssFeed.getList());
				lv_budaya.setAdapter(adapter);
			} else {
				txtEror.setVisibility(View.VISIBLE);
				txtEror.setText(R.string.eror_load);
			}
		}
	}

	private void readRss() {
		try {
			URL rssUrl = new URL(
					"http://goodnewsfromindonesia.org/category/travel-tourism/365indonesia/feed/");
			SAXParserFactory mSaxParserFactory = SAXParserFactory.newInstance();
			SAXParser mSaxParser = mSaxParserFactory.newSAXParser();
			XMLReader mXmlReader = mSaxParser.getXMLReader();
			// the feed comes from the network, so external entities are not resolved
			mXmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mXmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			RSSHandler mRssHandler = new RSSHandler();
			mXmlReader.setContentHandler(mRssHandler);
			// The stream is opened here and closed in the finally block, even when parsing throws.
			InputSource mInputSource = new InputSource(rssUrl.openStream());
			try {
				mXmlReader.parse(mInputSource);
			} finally {
				mInputSource.getByteStream().close();
			}
			// Assigned only after parsing completes, so any exception above leaves the feed null.
			myRssFeed = mRssHandler.getFeed();

		} catch (Exception e) {
			Log.d(StaticData.APP_TAG,
					"GNFI 365 Indonesia : " + e.getMessage());
		}
	}

	/**
	 * getView reads titles and descriptions straight from myRssFeed by position. This matches
	 * because the same list is passed to the constructor.
	 */
	private class MyCustomAdapter extends ArrayAdapter<RssItem> {

		public MyCustomAdapter(Context context, int textViewResourceId,
				List<RssItem> objects) {
			super(context, textViewResourceId, objects);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// A recycled row is reused, and only its two text views are refilled.
			if (row == null)
				row = getLayoutInflater().inflate(R.layout.row, parent, false);

			TextView listTitle = (TextView) row.findViewById(R.id.listtitle);
			listTitle.setText(myRssFeed.getList().get(position).getTitle());
			TextView listpubdate = (TextView) row
					.findViewById(R.id.listpubdate);
			// The description is shown in the row's second text view.
			listpubdate.setText((myRssFeed.getList().get(position)
					.getDescription()));
			return row;
		}
	}

	@Override
	public void onBackPressed() {
		// Back is forwarded to the hosting parent activity, then the transition animation is
		// overridden.
		getParent().onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

}
