/*
 * Hosts two tabs, each running its own activity inside the tab host: index 0 runs
 * CeritakanIndonesia under the "ceritakan_indonesia" tag, and index 1 runs Video under the "video"
 * tag. onCreate must set the layout before the widget lookup and getTabHost, since both read views
 * from it.
 */
package com.telbenia.v2;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TabHost;

/**
 * Two tabs, each its own activity: 0 photo stories, 1 videos.
 */
public class TabCeritakanNegerimu extends TabActivity{

	public TabHost tabHost;	
	
	public ProgressBar indicator_refresh;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_ceritakan_negerimu);
		
		initAnim();
		initWidget();
		initTabs();
	}

	private void initAnim(){
		// Called right after setContentView, so the opening transition uses the incoming and
		// outgoing animations.
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	private void initWidget(){
		indicator_refresh = (ProgressBar)findViewById(R.id.indicator_refresh);
	}
	
	private void initTabs(){
	    Resources res = getResources();
	    
	    tabHost = getTabHost();

	    Intent intent = new Intent().setClass(this, CeritakanIndonesia.class);
	    TabHost.TabSpec spec = tabHost.newTabSpec("ceritakan_indonesia").setIndicator("Ceritakan Indonesia",
	                      res.getDrawable(R.drawable.gambar))
	                  .setContent(intent);
	    tabHost.addTab(spec);
	    
	    intent = new Intent().setClass(this, Video.class);
	    spec = tabHost.newTabSpec("video").setIndicator("Video",
	    		res.getDrawable(R.drawable.video)).setContent(intent);
	    tabHost.addTab(spec);
	    
	    // Opens on the photo story tab; tab indices follow the order of the addTab calls above.
	    tabHost.setCurrentTab(0);
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// This runs after super.onBackPressed has finished the activity, which is when an override
		// of the closing transition takes effect.
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);		
	}	
	
}
