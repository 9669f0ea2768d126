/*
 * Hosts two tabs, "Obyek Wisata" backed by ObyekWisataTersimpan and "Artikel" backed by
 * ArtikelTersimpan, and opens on the first. The animation pair is applied on entry; unlike the
 * other tab screens, back uses the default transition.
 */
package com.telbenia.v2;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TabHost;

public class TabItemTersimpan extends TabActivity{

	public TabHost tabHost;	
	
	public ProgressBar indicator_refresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_tersimpan);
		
		initAnim();
		initWidget();
		initTab();
	}

	private void initAnim(){
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	private void initWidget(){
		indicator_refresh = (ProgressBar)findViewById(R.id.indicator_refresh);
	}
	
	private void initTab(){
		
		Resources res = getResources();
		
		tabHost = getTabHost();		
		
		Intent intent = new Intent().setClass(this, ObyekWisataTersimpan.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("obyek_wisata").setIndicator("Obyek Wisata", 
				res.getDrawable(R.drawable.obwis_saved)).setContent(intent);
		tabHost.addTab(spec);	
		
		intent = new Intent().setClass(this, ArtikelTersimpan.class);
		spec = tabHost.newTabSpec("artikel").setIndicator("Artikel", 
				res.getDrawable(R.drawable.artikel)).setContent(intent);
		
		tabHost.addTab(spec);
		
		// Index 0 is the "Obyek Wisata" tab.
		tabHost.setCurrentTab(0);
	}
	
}
