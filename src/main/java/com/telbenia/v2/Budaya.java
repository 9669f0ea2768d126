/*
 * Downloads an RSS feed on a background thread, parses it with SAX into an RssFeed, and lists each
 * item's title and description. A tap records the row and opens a popup with three actions that
 * read that RssItem from the feed. The actions open its link in a browser, share it, or save it to
 * the local article database unless an article with the same title is already stored. When loading
 * ends, the progress indicator is hidden and either the list or an error message takes its place.
 * With no connection at start, the feed is never requested. onCreate looks up views and opens the
 * database before loading, because both the no-network path and the save action depend on them.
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

public class Budaya extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {

	/**
	 * Stays null until a parse succeeds. displayRss treats null as a failed load, and both the
	 * adapter and the popup actions read items from it by position.
	 */
	private RssFeed myRssFeed = null;
	public ArticleDbHelper articleDbHelper;
	public ListView lv_budaya;
	private QuickAction quickAction;
	/**
	 * Zero-based position of the last tapped row, used as the index into the feed's item list.
	 */
	private int selectedItem = 0;
	public ConnectivityReceiver receiver;
	private TextView txtEror;
	public ProgressBar indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.budaya);
		initWidget();
		initLib();
		initQuickAction();
		// Runs after initWidget because the no-internet branch writes to indicator and txtEror.
		startReadRss();
		initProcess();
	}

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

			public void onItemClick(int pos) {
				// Indexes follow the order in initQuickAction: 0 opens the link in a browser, 1
				// shares, 2 saves. myRssFeed is non-null here, because the list only gets an
				// adapter once the feed has loaded.
				switch (pos) {
				case 0:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(myRssFeed.getList().get(selectedItem)
									.getLink())));
					break;
				case 1:
					ShareDialog dialog = new ShareDialog(Budaya.this);
					dialog.dialogAll();
					dialog.setTeks(myRssFeed.getList().get(selectedItem)
							.getDescription());
					dialog.setTitle(myRssFeed.getList().get(selectedItem)
							.getTitle());
					dialog.setUrl(myRssFeed.getList().get(selectedItem)
							.getLink());
					dialog.setType("artikel");
					dialog.setSource_artikel("palingindonesia");
					break;
				case 2:
					saveItem(myRssFeed.getList().get(selectedItem).getTitle(),
							myRssFeed.getList().get(selectedItem)
									.getDescription(),
							myRssFeed.getList().get(selectedItem).getLink());
					break;
				}
			}
		});
		lv_budaya.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedItem = position;
				quickAction.show(view);

			}
		});
	}

	/**
	 * Duplicates are detected by title alone. For example, saving the same item twice stores it
	 * once, and the second attempt only shows a toast. The source column always gets the same
	 * fixed label.
	 */
	protected void saveItem(String title, String description, String link) {

		if (articleDbHelper.newsExist(title)) {
			Toast.makeText(Budaya.this,
					"Item ini sudah tersimpan sebelumnya", Toast.LENGTH_LONG)
					.show();
		} else {
			articleDbHelper.createNews(title, description, link,
					"palingindonesia");
			Toast.makeText(this, "Satu item artikel berhasil tersimpan",
					Toast.LENGTH_LONG).show();
		}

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
		articleDbHelper.open();

	}

	private void startReadRss() {
		// Checked once, at creation; nothing else in this class starts another load later.
		if (Utilities.haveInternet(this)) {
			// The task does the network and parsing work off the main thread. Results reach the
			// views only in onPostExecute, which runs on the main thread.
			new RssLoadingTask().execute();
		} else {
			indicator.setVisibility(View.GONE);
			txtEror.setVisibility(View.VISIBLE);
			txtEror.setText(R.string.no_internet);
		}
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
	protected void onDestroy() {
		super.onDestroy();
		if (articleDbHelper != null) {
			articleDbHelper.close();
		}
	}

	@Override
	public void onNetworkAvailable() {

	}

	@Override
	public void onNetworkUnAvailable() {
		// Only warns; an already loaded list stays on screen.
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG)
				.show();

	}

	private void readRss() {
		try {
			// Create RSS reader
			URL rssUrl = new URL("http://palingindonesia.com/feed/rss/");
			SAXParserFactory mSaxParserFactory = SAXParserFactory
					.newInstance();
			SAXParser mSaxParser = mSaxParserFactory.newSAXParser();
			XMLReader mXmlReader = mSaxParser.getXMLReader();
			// Do not resolve external entities from the remote feed
			mXmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mXmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Create a new RssHandler to parse and store the RSS
			RSSHandler mRssHandler = new RSSHandler();
			// Set the ContentHandler of the XMLReader to our RssHandler
			mXmlReader.setContentHandler(mRssHandler);
			// Create an InputSource with the RSS URL(create InputStream)
			InputSource mInputSource = new InputSource(rssUrl.openStream());
			// Parse the RSS
			try {
				// The finally closes the stream opened by openStream whether parsing finishes or
				// throws. The feed is read from the handler only after a parse that does not
				// throw.
				mXmlReader.parse(mInputSource);
			} finally {
				mInputSource.getByteStream().close();
			}
			// Get the parsed RSS articles
			myRssFeed = mRssHandler.getFeed();

		} catch (Exception e) {
			// Any failure, such as a network error or malformed XML, is only logged. myRssFeed
			// then stays null, so displayRss shows the load error.
			Log.d(StaticData.APP_TAG, "BUDAYA : " + e.getMessage());
		}
	}

	@Override
	public void onBackPressed() {
		// The containing activity from getParent() handles back, so this screen expects to be
		// embedded in another activity.
		getParent().onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private class RssLoadingTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a worker thread and writes myRssFeed, which onPostExecute reads on the main
			// thread after this returns.
			readRss();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			displayRss();
		}

		private void displayRss() {

			// The indicator hides in both outcomes, and exactly one of the list or the error text
			// becomes visible.
			indicator.setVisibility(View.GONE);
			if (myRssFeed != null) {
				lv_budaya.setVisibility(View.VISIBLE);
				MyCustomAdapter adapter = new MyCustomAdapter(Budaya.this,
						R.layout.row, myRssFeed.getList());
				lv_budaya.setAdapter(adapter);
			} else {
				txtEror.setVisibility(View.VISIBLE);
				txtEror.setText(R.string.eror_load);
			}
		}
	}

	private class MyCustomAdapter extends ArrayAdapter<RssItem> {

		public MyCustomAdapter(Context context, int textViewResourceId,
				List<RssItem> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when the ListView supplies one, and inflates R.layout.row
			// only when it does not.
			View row = convertView;
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.row, parent, false);
			}
			TextView listTitle = (TextView) row.findViewById(R.id.listtitle);
			// Text comes straight from the feed item at this position: the title goes into
			// listtitle and the description into listpubdate.
			listTitle.setText(myRssFeed.getList().get(position).getTitle());
			TextView listpubdate = (TextView) row.findViewById(R.id.listpubdate);
			listpubdate.setText(myRssFeed.getList().get(position)
					.getDescription());
			return row;
		}
	}
}
