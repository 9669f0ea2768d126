/*
 * Shows a list of categories parsed from a JSON string held in StaticData and opens
 * ListWisataKategori for the tapped row. onCreate binds the list view, creates the connectivity
 * receiver, then parses the array once to feed both the adapter and a parallel id/name table that
 * the click listener reads by position. The receiver is bound only between onResume and onPause,
 * and a lost connection is reported with a toast.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterKategori;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;

import org.json.JSONArray;
import org.json.JSONObject;

public class WisataKategori extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {
	
	public ListView lv_kategori;
	public String[][] value;
	ConnectivityReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kategori);
		initWidget();
		initLib();
		initProcess();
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
	
	private void initWidget() {
		lv_kategori = (ListView) findViewById(R.id.lv_kategori);
		lv_kategori.setCacheColorHint(Color.TRANSPARENT);
	}
	
	private void initLib() {
		receiver = new ConnectivityReceiver(this);
	}
	
	/**
	 * If parsing fails, the exception is only logged, so the list is left with no adapter and no
	 * click listener.
	 */
	private void initProcess() {
		try {
			JSONArray jAr;
			AdapterKategori adapter;
			JSONObject jb;
			
			jAr = new JSONArray(StaticData.json_kategori);
			adapter = new AdapterKategori(this, jAr);
			lv_kategori.setAdapter(adapter);
			
			// each row: id_kategori, kategori
			value = new String[jAr.length()][2];
			
			// Row i of value matches adapter position i because both come from the same jAr in the
			// same order.
			for (int i = 0; i < jAr.length(); i++) {
				jb = jAr.getJSONObject(i);
				value[i][0] = jb.getString("id_kategori");
				value[i][1] = jb.getString("kategori");
			}
			
			lv_kategori.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent k = new Intent(WisataKategori.this, ListWisataKategori.class);
					// The position from the click indexes value directly, so the table must stay
					// in step with the adapter's rows.
					k.putExtra("id_kategori", value[position][0]);
					k.putExtra("kategori", value[position][1]);
					k.putExtra("id_propinsi", "");
					k.putExtra("propinsi", "");
					startActivityForResult(k, 0);
				}
			});	
		} catch(Exception e) {
			Log.d(StaticData.APP_TAG, "FETCH LIST KATEGORI : " + e.getMessage());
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
	public void onBackPressed() {
		// Back is passed to the hosting parent activity, and then the transition animation is
		// applied.
		getParent().onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
}
