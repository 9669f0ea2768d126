/*
 * Main menu screen with a grid of items and a side menu revealed by sliding the main layout to the
 * right. openOptions and closeOptions animate mViewLayout between 0 and mFinalXPosition, and
 * mOpenState, set only when an animation ends, records which side is showing. The menu button, the
 * hardware menu key, back and taps on the layout all route through these two methods. A side-menu
 * choice becomes a destination string that is acted on only after the close animation finishes, by
 * starting another activity or by showing the emergency-phone or nearby-places dialog. Those
 * dialogs hand off to the phone dialer or to a geo: map intent built from the position stored in
 * StaticData.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telbenia.v2.adapters.AdapterDashboard;
import com.telbenia.v2.adapters.AdapterSideBaseMenu;
import com.telbenia.v2.adapters.AdapterSideMenu;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.location.GetLocation;

public class Dashboard extends Activity {
	
	/**
	 * Optional observer of opening and closing; it is notified at the end of each animation, and
	 * only when non-null.
	 */
	private ViewChangeListener mChangeListener;
	
	private View mViewLayout, mViewOptions; 
	private ListView lvSideMenu ; 
	private Button btnSideMenu, btnCari ; 
	private RelativeLayout rl_menu ;
	
	public GridView gridView ; 
	
	/**
	 * Horizontal offset in pixels that the main layout slides to while the menu is open, computed
	 * once in initWidget.
	 */
	private int mFinalXPosition;  
	/**
	 * True only from the end of openOptions' animation until the end of closeOptions' animation;
	 * during either animation it still holds the previous state.
	 */
	private boolean mOpenState = false;
	private static int mTranslateDuration = 400;
	
	/**
	 * Destination keys passed from the side menu to closeOptions and compared with equals when its
	 * animation ends; NO_DEST closes without navigating. q holds the last nearby-places query.
	 */
	private String ITEM_TERSIMPAN = "item_tersimpan", 
				   AKOMODASI = "akomodasi",
				   SEKITAR_SAYA = "sekitar_saya",
				   TELP_DARURAT = "telp_darurat", 
				   ABOUT = "about", 
				   KONFIGURASI = "setting",
				   CERITAKAN_NEGERIMU = "ceritakan_negerimu", 
				   NO_DEST = "", 
				   q = "";

	/**
	 * telp_darurat and no_telp_darurat are parallel: the clicked row index picks the number, so
	 * both arrays must keep the same order and length (nine each).
	 */
	private String [] telp_darurat        = {"Darurat","Ambulance","Polisi","Pemadam Kebakarang","SAR (Search and Rescue)","Posko Kewaspadaan Nasional","Palang Merah Indonesia","Sentra Informasi Keracunan","Pencegahan Bunuh Diri"} ; 
	private String [] no_telp_darurat     = {"112","118","110","113","115","122","021-4207051","021-4250767","021-7256526"};
	/**
	 * Nine nearby categories; rows 0 to 7 map to fixed query words in dialogSekitar, and the last
	 * row opens the free-text search.
	 */
	private String [] sekitar_saya        = {"Atm","Hotel/Penginapan","Rumah Makan","SPBU","Mini Market","Bengkel","Rumah Sakit","Kepolisian","Pencarian Lanjut"} ; 
	private int    [] icon                = {}; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		
		// initWidget must run first: initProcess attaches listeners to btnCari and btnSideMenu
		// found there.
		initWidget(); 
		initProcess();
	}
	
	private void initProcess(){
		// Sekitar Saya and the search read the position stored in StaticData.
		if(StaticData.getLatLong().equals("")) new GetLocation(this).ObtainLocation();
		
		btnCari.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onSearchRequested();
			}
		});
		  
		btnSideMenu.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View view) {
				onShowClick();
			}
		});
	}
	
	private void initWidget(){
		mViewLayout = findViewById(R.id.ViewLayout);
		mViewOptions = findViewById(R.id.ViewOptions);
		// The options stay disabled until openOptions finishes.
		mViewOptions.setEnabled(false); 
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The slide distance is 80 percent of the screen width plus one pixel; a 480-pixel-wide
		// screen gives 384 + 1 = 385.
		mFinalXPosition = getFinalXPosition(metrics.widthPixels, 80) + 1;
		
		System.out.println("mViewOptions width: " + mViewOptions.getLayoutParams().width);
		System.out.println("mFinalXPosition: " + mFinalXPosition);
		System.out.println("metrics.density: " + metrics.density);
		System.out.println("metrics.densityDpi: " + metrics.densityDpi);
		System.out.println("metrics.widthPixels: " + metrics.widthPixels);
		System.out.println("metrics.heightPixels: " + metrics.heightPixels);
		
		rl_menu  = (RelativeLayout) findViewById(R.id.rl_menu);
		lvSideMenu  = (ListView) findViewById(R.id.lv_side_menu); 
		btnSideMenu = (Button) findViewById(R.id.btn_menu) ; 
		
		/**
		 * Set Adapter For Menu Grid View
		 */
		gridView = (GridView) findViewById(R.id.menu_gridview);
		AdapterDashboard adapterDashboard = new AdapterDashboard(this);
		gridView.setAdapter(adapterDashboard);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
				
			}
		});
		
		btnCari    = (Button) findViewById(R.id.btn_cari) ; 
		  
		/**
		 * Set Adapter For Menu ListView 
		 */
		AdapterSideMenu adapterSideMenu = new AdapterSideMenu(this); 
		lvSideMenu.setAdapter(adapterSideMenu);
		lvSideMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				String dest = null ;
				// Positions 0 to 6 follow the side menu adapter's order; changing that order means
				// changing this switch as well.
				switch (position) {
					case 0:
						dest = ITEM_TERSIMPAN ;
						break;
					case 1:
						dest = AKOMODASI ;
						break;
					case 2:
						dest = SEKITAR_SAYA ;
						break;
					case 3:
						dest = TELP_DARURAT ;
						break; 
					case 4:
						dest = ABOUT ;
						break;
					case 5:
						dest = KONFIGURASI ;
						break;
					case 6:
						dest = CERITAKAN_NEGERIMU ;
						break; 
				} 
				// Navigation waits for the close animation, so the menu slides shut before the
				// next screen or dialog appears.
				closeOptions(dest);
				
			}
		});
	}
	
	/**
	 * Toggle used by the menu button and the menu key; a press during an animation acts on the
	 * state from before it.
	 */
	public void onShowClick() {
		if (!mOpenState) {
			openOptions();
		} else {
			closeOptions(NO_DEST);
		}
	}
	
	public void closeOptions(final String dest) {  
		TranslateAnimation ta = new TranslateAnimation(mFinalXPosition, 0, 0, 0);
		ta.setDuration(mTranslateDuration);
		ta.setFillEnabled(true);
		// The animation only shifts how the layout is drawn, so without fillAfter it would snap
		// back to its start position when the animation ends.
		ta.setFillAfter(true);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Bringing the main layout to the front at the start lets it cover the options as
				// it slides back.
				mViewLayout.bringToFront();
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				// Nothing
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Re-enables the grid and the search button that openOptions disabled while the
				// menu was open.
				mOpenState = false;
				mViewOptions.setEnabled(false);
				
				mViewOptions.setClickable(false);
				gridView.setEnabled(true);
				gridView.setClickable(true);
				btnCari.setClickable(true);
				
				if (mChangeListener != null) {
					mChangeListener.onOptionsClosed();
				}
				
				if(!dest.equals(NO_DEST)){
					if(dest.equals(ITEM_TERSIMPAN)){
						Intent i = new Intent(Dashboard.this, TabItemTersimpan.class);
						startActivity(i); 
					}
					else if(dest.equals(AKOMODASI)){
						Intent i = new Intent(Dashboard.this, Akomodasi.class);
						startActivity(i); 
					}
					else if(dest.equals(SEKITAR_SAYA)){
						dialogSekitar();
					}
					else if(dest.equals(TELP_DARURAT)){
						dialogTelepon();
					}
					else if(dest.equals(ABOUT)){
						Intent i = new Intent(Dashboard.this, AboutApp.class);
						startActivity(i); 
					}
					else if(dest.equals(KONFIGURASI)){
						Intent setting = new Intent(Dashboard.this, Pengaturan.class);
			    	    startActivity(setting); 
					}
					else if(dest.equals(CERITAKAN_NEGERIMU)){ 
					    Intent i = new Intent(Dashboard.this, CeritakanNegerimu.class);
					    i.putExtra("obyek_wisata", ""); 
					    i.putExtra("propinsi", ""); 
					    i.putExtra("latitude", "");  
					    i.putExtra("longitude", ""); 
					    i.putExtra("id_obyek_wisata",""); 
					    i.putExtra("source","free"); 
					    // Starts CeritakanNegerimu in free mode with every place extra left blank.
					    startActivityForResult(i,0); 
					}
				}
			}	
		});
		mViewLayout.startAnimation(ta);
	}
	
	public void openOptions() {
		TranslateAnimation ta = new TranslateAnimation(0, mFinalXPosition, 0, 0);
		ta.setDuration(mTranslateDuration);
		ta.setFillEnabled(true);
		ta.setFillAfter(true);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Nothing
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				// Nothing
			}
			@Override
			public void onAnimationEnd(Animation animation) { 
				 
				// The options come to the front only after the slide ends, so during opening the
				// main layout still covers them.
				mViewOptions.bringToFront();
				mViewOptions.setEnabled(true);
				
				mViewOptions.setClickable(true);
				gridView.setEnabled(false);
				gridView.setClickable(false);
				btnCari.setClickable(false);
				
				mOpenState = true;
				if (mChangeListener != null) {
					mChangeListener.onOptionsOpened();
				}
				 
				// The tap-to-close listeners are installed on every open; their mOpenState check
				// makes taps after closing do nothing.
				rl_menu.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (mOpenState) {
							closeOptions(NO_DEST);   
							mViewOptions.clearFocus();
						}
					}
				}); 
				
				mViewLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						if (mOpenState) {
							closeOptions(NO_DEST);
							mViewOptions.clearFocus();  
						} 
					}
				});
			}
		});
		mViewLayout.startAnimation(ta);
	}
	
	private int getFinalXPosition(int screenWidth, int percentage) {
		// Multiplying before dividing keeps integer precision, and the result is truncated: 80 ×
		// 719 / 100 = 575.
		return (percentage * screenWidth) / 100;
	}
	
	@Override
	public void onBackPressed() {
		// Back closes an open menu first; only a press made while the menu is closed leaves the
		// screen.
		if (mOpenState) {
			closeOptions(NO_DEST);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The hardware menu key toggles the side menu and is reported as handled; other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			onShowClick();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	private void dialogTelepon(){
		Dialog dialog_tlp = new Dialog (Dashboard.this);
		dialog_tlp.setContentView(R.layout.side_base_menu);
		dialog_tlp.setTitle("Telepon Darurat");
		ListView lvTelp = (ListView) dialog_tlp.findViewById(R.id.lv_side_base_menu); 
		AdapterSideBaseMenu amc = new AdapterSideBaseMenu(this, telp_darurat, icon, Color.BLACK); 
		lvTelp.setAdapter(amc); 	 
		lvTelp.setCacheColorHint(Color.TRANSPARENT);  
		lvTelp.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) { 
				// ACTION_DIAL fills the dialer with the chosen number without placing the call.
				Uri uri = Uri.parse("tel:" + no_telp_darurat[position]);
				Intent i = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(i); 
			}
		});	
        dialog_tlp.show();
	}
	 
	private void dialogSekitar(){
		Dialog dialog_sekitar = new Dialog (Dashboard.this);
		dialog_sekitar.setContentView(R.layout.side_base_menu);
		dialog_sekitar.setTitle("Sekitar Obyek Wisata");

		ListView lvSekitar = (ListView) dialog_sekitar.findViewById(R.id.lv_side_base_menu); 
		AdapterSideBaseMenu amc = new AdapterSideBaseMenu(this, sekitar_saya, null, Color.BLACK); 
		lvSekitar.setAdapter(amc); 	 
		lvSekitar.setCacheColorHint(Color.TRANSPARENT);  
		
		lvSekitar.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Row 8, the last category, opens the free-text search instead of a preset query.
				if(position == 8){
					open_search_dialog();
				}else{
					switch (position) { 
						case 0:
							q = "atm";
							break; 
						case 1:
							q = "penginapan";
							break;
						case 2:
							q = "restoran";
							break;
						case 3:
							q = "spbu";
							break;
						case 4:
							q = "mini market";
							break; 
						case 5:
							q = "bengkel";
							break; 
						case 6:
							q = "rumah sakit";
							break; 
						case 7:
							q = "pos polisi";
							break;  	
					}
					// The query word is appended to a geo: URI centred on the user's stored
					// position; for example, position 6 gives q=rumah sakit.
					Uri uri = Uri.parse("geo:"+ StaticData.getUserLat() +"," + StaticData.getUserLng() + "?q=" + q);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				}
			}
		});	
		
		dialog_sekitar.show();
		  
	}
	
	private void open_search_dialog(){
		Dialog dialog_search = new Dialog (Dashboard.this);
		dialog_search.setContentView(R.layout.layout_search_lanjut); 
		dialog_search.setTitle("Pencarian Lainnya"); 
		
		final EditText edt_q = (EditText) dialog_search.findViewById(R.id.edt_search_lanjut) ;
		Button btn_search    = (Button) dialog_search.findViewById(R.id.btn_edt_search_lanjut) ;
		btn_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The free text goes through Uri.encode so that spaces and symbols survive in the
				// query part.
				Uri uri = Uri.parse("geo:"+ StaticData.getUserLat() +"," + StaticData.getUserLng() +"?q=" + Uri.encode(edt_q.getText().toString())); 
				Intent i = new Intent(Intent.ACTION_VIEW, uri); 
				startActivity(i); 
			}
		}); 
		dialog_search.show();
	}
	
	/**
	 * Callbacks fired through mChangeListener at the end of the open and close animations.
	 */
	public interface ViewChangeListener {
		public void onOptionsOpened();
		public void onOptionsClosed();
	}
}
