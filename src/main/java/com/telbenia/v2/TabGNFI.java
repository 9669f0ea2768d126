/*
 * Builds a three-tab screen with Headline, Twitt and 365 Indonesia, each tab running its own
 * activity, on the same layout as TabBudaya, and opens on Headline. The incoming and outgoing
 * animation pair is applied on entry and again after back is pressed.
 */
package com.telbenia.v2;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TabHost;

public class TabGNFI extends TabActivity{

	public TabHost tabHost;	
	
	public ProgressBar indicator_refresh;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_budaya);
		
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
		
		Intent intent = new Intent().setClass(this, GnfiHeadline.class);
		// The first argument of newTabSpec is the tab's tag; the setIndicator text is the label
		// shown.
		TabHost.TabSpec spec = tabHost.newTabSpec("headline").setIndicator("Headline", 
				res.getDrawable(R.drawable.tips)).setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, GnfiTwitt.class);
		spec = tabHost.newTabSpec("latest_twitt").setIndicator("Twitt", 
				res.getDrawable(R.drawable.twitter)).setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, Gnfi365Indonesia.class);
		spec = tabHost.newTabSpec("365Indonesia").setIndicator("365 Indonesia", 
				res.getDrawable(R.drawable.pantai)).setContent(intent);
		tabHost.addTab(spec);
		
		// Selects Headline, the first tab added.
		tabHost.setCurrentTab(0);
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);		
	}
		
}
