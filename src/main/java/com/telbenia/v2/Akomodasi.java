/*
 * Lists accommodation entries supplied by AdapterAkomodasi and reacts to a tap on only one of
 * them, which opens a fixed website in a browser. It uses the same entry and back animations as
 * the other screens.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telbenia.v2.adapters.AdapterAkomodasi;

public class Akomodasi extends Activity {
	
	private ListView lv_akomodasi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.akomodasi);
		initAnim();
		initWidget();
		initProcess();
	}

	private void initProcess() {
		lv_akomodasi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are zero-based, so case 5 is the sixth row the adapter supplies. Taps
				// on any other row fall through the switch and do nothing.
				switch (position){
				case 5 :
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.kereta-api.co.id/")));
					break;
				}
			}
		});
	}

	private void initWidget() {
		lv_akomodasi = (ListView) findViewById(R.id.lv_akomodasi);
		lv_akomodasi.setAdapter(new AdapterAkomodasi(this));
	}

	private void initAnim() {
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	@Override
    public void onBackPressed() {
    	super.onBackPressed();
    	overridePendingTransition(R.anim.incoming, R.anim.outgoing);
    }

}
