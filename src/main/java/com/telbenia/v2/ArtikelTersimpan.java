/*
 * Lists articles saved in the local database and lets the user open, share or delete each one
 * through a popup action menu. onCreate opens the database helper before fillData queries it, and
 * builds the menu before initProcess attaches its listener, so these calls must keep this order. A
 * tap stores the row position in selectedItem. The menu handler later moves the shared cursor to
 * that position to read the row's columns. A connectivity receiver is bound only while the screen
 * is resumed, and it is used only to warn when the network drops.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.database.ArticleDbHelper;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.quicaction.ActionItem;
import com.telbenia.v2.quicaction.QuickAction;

public class ArtikelTersimpan extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {
	
	ArticleDbHelper articleDbHelper;
	private Cursor cursor;
	String[] from;
	/**
	 * Position of the last tapped row. It indexes both the list and the cursor, because the
	 * adapter is built directly over that same cursor.
	 */
	int selectedItem = 0;
	public ListView lv_item;
	QuickAction quickAction;
	ConnectivityReceiver receiver;
	private TextView txtEror;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.artikel);
		
		initAnim();
		initWidget();
		initLib();
		initQuickAction();
		fillData();
		initProcess();
		
	}

	private void initProcess() {
		lv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stored before the popup opens because the action handler gets only the action
				// index, not the row.
				selectedItem = position;
				quickAction.show(view);
				
			}
		});
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			public void onItemClick(int pos) {
				// point the cursor at the row the user picked
				cursor.moveToPosition(selectedItem);
				// Indexes follow the order items were added in initQuickAction: 0 detail, 1 share,
				// 2 delete.
				switch (pos){
				case 0 :
					Utilities.showWeb(cursor.getString(
								cursor.getColumnIndexOrThrow(ArticleDbHelper.KEY_LINK)), ArtikelTersimpan.this);
					break;
				case 1 :
					// The share dialog is filled from the cursor row selected above; setType marks
					// the share as an article.
					ShareDialog shareDialog = new ShareDialog(ArtikelTersimpan.this);
					shareDialog.dialogAll();
					shareDialog.setTitle(cursor.getString(
								cursor.getColumnIndexOrThrow(ArticleDbHelper.KEY_TITLE)));
					shareDialog.setUrl(cursor.getString(
								cursor.getColumnIndexOrThrow(ArticleDbHelper.KEY_LINK)));
					shareDialog.setTeks(cursor.getString(
							cursor.getColumnIndexOrThrow(ArticleDbHelper.KEY_DESC)));
					shareDialog.setSource_artikel(cursor.getString(
							cursor.getColumnIndexOrThrow(ArticleDbHelper.KEY_SOURCE)));
					shareDialog.setType("artikel");
					break;
				case 2 :	
					// Deletes by the row's stored id, not by list position, then re-queries so the
					// list matches the table. If that was the last row, fillData hides the list
					// and shows the empty message.
					articleDbHelper.deleteNews(
							cursor.getInt(
								cursor.getColumnIndexOrThrow(ArticleDbHelper.KEY_ROWID)));
					fillData();
					Toast.makeText(ArtikelTersimpan.this, "Satu item berhasil terhapus", Toast.LENGTH_LONG).show();
					break;
				}
			}

		});
		
	}

	private void initQuickAction() {
		ActionItem view = new ActionItem();
		view.setIcon(getResources().getDrawable(R.drawable.kirim_info));
		view.setTitle("Detil");
		ActionItem share = new ActionItem();
		share.setIcon(getResources().getDrawable(R.drawable.speaker));
		share.setTitle("Share");
		ActionItem hapus = new ActionItem();
		hapus.setIcon(getResources().getDrawable(R.drawable.ic_up));
		hapus.setTitle("Hapus");
		quickAction = new QuickAction(this);
		quickAction.addActionItem(view);
		quickAction.addActionItem(share);
		quickAction.addActionItem(hapus);
	}

	private void initAnim() {
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
		
	}

	private void initWidget() {
		lv_item = (ListView) findViewById(R.id.lv_artikel);
		lv_item.setCacheColorHint(Color.TRANSPARENT);
		txtEror = (TextView) findViewById(R.id.txt_eror);
	}

	private void initLib() {
		receiver = new ConnectivityReceiver(this);
		articleDbHelper = new ArticleDbHelper(this);
		// Opened once here and closed in onDestroy; every query and delete in between goes through
		// this helper.
		articleDbHelper.open();
		
	}
		
	private void fillData() {
		try {			
			// fetch all data from database
			cursor = articleDbHelper.fetchAllNews();			
			// An empty table leaves the list without an adapter and shows the error text in its
			// place.
			if(cursor.getCount()>0) {				
				// Ties the cursor to the activity lifecycle so the activity deactivates, requeries
				// and finally closes it.
				startManagingCursor(cursor);
				//from is the column we want to get
				from = new String[] {ArticleDbHelper.KEY_TITLE,
						ArticleDbHelper.KEY_DESC, ArticleDbHelper.KEY_LINK, 
								ArticleDbHelper.KEY_SOURCE};
				SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.row, cursor, from, new int[] {
				   R.id.listtitle,
				   R.id.listpubdate
				});
				
				lv_item.setAdapter(adapter);
			} else {
				lv_item.setVisibility(View.GONE);
				txtEror.setVisibility(View.VISIBLE);
			}
			
		}catch(Exception e){
			// A failure in the query or adapter setup is only logged, and the list keeps whatever
			// state it had before.
			Log.d(StaticData.APP_TAG, "FETCH ARTIKEL DATABASE : " + e.getMessage());
		}
	}

	@Override
	public void onNetworkAvailable() {
		
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with unbind in onPause, so the receiver listens only while this screen is in the
		// foreground.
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
		if(articleDbHelper!=null) {
			articleDbHelper.close();
		}
	}
	
	@Override
    public void onBackPressed() {
    	// Back handling goes to the containing activity returned by getParent(), so this screen
    	// expects to run embedded inside another activity.
    	getParent().onBackPressed();
    	overridePendingTransition(R.anim.incoming, R.anim.outgoing);
    }
}
