/*
 * Full-screen photo pager over the gallery list held in StaticData, opened at the index passed as
 * the pos extra, or 0 if absent. initWidget must run before initProcess, which sets the adapter on
 * the pager found there.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterObwisDetilPhoto;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.model.GalleryObwis;

import java.util.ArrayList;

public class ObwisDetilPhoto extends Activity {
	private ViewPager viewPager;
	private ArrayList<GalleryObwis> listPhotos;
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

	private void initLib() {
		
	}

	private void initWidget() {
		this.viewPager = (ViewPager) findViewById(R.id.pager);
	}

	private void initIntent() {
		this.listPhotos = StaticData.getListGallery();
		pos=getIntent().getIntExtra("pos", 0);
	}

	private void initProcess() {
		
		// A swipe hint is shown each time the screen opens.
		Toast.makeText(this, "Geser ke kanan ke kiri", Toast.LENGTH_LONG).show();
		AdapterObwisDetilPhoto adaDetilPhoto = new AdapterObwisDetilPhoto(
				this, listPhotos);
		viewPager.setAdapter(adaDetilPhoto);
		// Called after setAdapter so the pager can jump to pos.
		viewPager.setCurrentItem(pos);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	

}
