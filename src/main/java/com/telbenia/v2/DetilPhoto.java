/*
 * Shows swipeable photos in a ViewPager. The list comes from StaticData rather than from the
 * Intent, and the pager opens at the index passed as the pos extra.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterDetilPhoto;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.model.CeritakanImages;

import java.util.ArrayList;

public class DetilPhoto extends Activity{

	private ViewPager viewPager;
	private ArrayList<CeritakanImages> listPhotos;
	private int pos=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obwis_detil_photo);
		initLib();
		initWidget();
		initIntent();
		initProcess();
	}
	
	private void initLib(){}
	
	private void initWidget(){
		viewPager = (ViewPager) findViewById(R.id.pager);
	}
	
	private void initIntent(){
		// The list is whatever StaticData holds at this moment, and it is handed unchanged to the
		// adapter.
		listPhotos = StaticData.getListItem();
		// With no pos extra the pager starts at index 0, the first photo.
		pos = getIntent().getIntExtra("pos", 0);
	}
	
	private void initProcess(){
		Toast.makeText(this, "Silakan Geser ke kanan ke kiri", Toast.LENGTH_LONG).show();
		AdapterDetilPhoto adaDetilPhoto = new AdapterDetilPhoto(this, listPhotos);
		viewPager.setAdapter(adaDetilPhoto);
		viewPager.setCurrentItem(pos);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
