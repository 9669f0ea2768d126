/*
 * Hosts two tabs, "Artikel" and "Event", each running its own activity inside the tab host, and
 * opens on the first. The same incoming and outgoing animation pair is applied when the screen
 * opens and again after back is pressed.
 */
package com.telbenia.v2;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TabHost;

public class TabBudaya extends TabActivity{

	public TabHost tabHost;	
	
	ProgressBar indicator_refresh;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_budaya);
		
		initAnim();
		initWidget();
		initTabs();
	}

	private void initAnim(){
		// Runs during onCreate, so it sets the transition for this screen's entry.
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	private void initWidget(){
		indicator_refresh = (ProgressBar)findViewById(R.id.indicator_refresh);
	}
	
	private void initTabs(){
	    Resources res = getResources();
	    
	    tabHost = getTabHost();

	    Intent intent = new Intent().setClass(this, Budaya.class);
	    
	    TabHost.TabSpec spec = tabHost.newTabSpec("budaya").setIndicator("Artikel",
	                      res.getDrawable(R.drawable.budmas))
	                  .setContent(intent);
	    tabHost.addTab(spec);
	    
	    intent = new Intent().setClass(this, Event.class);
	    spec = tabHost.newTabSpec("event").setIndicator("Event",
	    		res.getDrawable(R.drawable.event)).setContent(intent);
	    
	    tabHost.addTab(spec);
	    
	    // Index 0 is the first tab added, "Artikel".
	    tabHost.setCurrentTab(0);
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);		
	}	
	
}
