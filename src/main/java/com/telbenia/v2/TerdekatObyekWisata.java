/*
 * Shows the venues near the coordinates that arrive in the launch Intent, behind a side menu that
 * slides out. onCreate reads the coordinates, finds the views, creates the image loader and
 * connectivity receiver, then wires the menus and starts LoadAllNearby. LoadAllNearby fetches a
 * venue search on a worker thread. Back on the UI thread it fills the list and a parallel
 * nearbyData table, which the row click handler reads to open a route. The side menu opens a
 * category screen with the same coordinates, or a dialog of map searches. openOptions and
 * closeOptions slide the main layout by mFinalXPosition, and mOpenState, which the menu button,
 * menu key and back button all check, records which side is showing.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterSideBaseMenu;
import com.telbenia.v2.adapters.AdapterTerdekatObyekWisata;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

public class TerdekatObyekWisata extends Activity implements ConnectivityReceiver.onNetworkAvailableListener
{
	/**
	 * Set to true only when the open animation ends and to false only when the close animation
	 * ends, so during a slide it still holds the previous state.
	 */
	private boolean mOpenState = false; 
	/**
	 * Duration in milliseconds, shared by the open and close slides.
	 */
	private static int mTranslateDuration = 400; 
	/**
	 * Offset in pixels that the main layout slides to when the options open: 80 percent of the
	 * screen width plus one, so a 480 px wide screen gives 384 + 1 = 385.
	 */
	private int mFinalXPosition; 
	
	private ImageLoader loader;
	private ConnectivityReceiver receiver;
	
	private View mViewLayout, mViewOptions;
	private Button btnMenu;
	private ListView lv_side_menu;
	private ListView lv_terdekat;
	private TextView txt_eror;
	private ProgressBar indicator;
	
	/**
	 * Kept as strings from the intent extras, added to the search URL as they are, and parsed to
	 * doubles only when a venue row is tapped.
	 */
	private String latitude,longitude;
	/**
	 * Stays null until a non-empty venue list is parsed; the list click listener that reads it is
	 * attached only after it is filled.
	 */
	private String[][] nearbyData;
	
	/**
	 * The ll parameter is left open; doInBackground appends "latitude,longitude" to complete it.
	 */
	static String url_fsq_based = "https://api.foursquare.com/v2/venues/search.json?" +
			"oauth_token=YOUR_FOURSQUARE_OAUTH_TOKEN&ll=";
	
	/**
	 * Parallel to icon; the positions 0 to 4 here are the cases in the side menu click switch.
	 */
	private String menus[] = {"Hotel", "Restoran", "Rumah Sakit", "Kepolisian", "Lihat dari peta"};
	private int icon[] = {R.drawable.hotel, R.drawable.restoran, R.drawable.rumah_sakit, 
			R.drawable.polisi, R.drawable.peta};
	
	/**
	 * Positions 0 to 7 map to the query words in dialogSekitar's switch; position 8 opens the
	 * free-text search dialog instead.
	 */
	private String[] sekitar_saya = {"Atm", "Hotel/Penginapan",
			"Rumah Makan", "SPBU", "Mini Market", "Bengkel", "Rumah Sakit", "Kepolisian", "Pencarian Lanjut"};
	/**
	 * Field rather than local, so a position with no case keeps the previous query.
	 */
	private String q = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView(R.layout.terdekat_obyek_wisata);
		
		// Order matters: the coordinates must be read before initProcess builds the URL and the
		// category intents, and the views must be found before listeners attach to them.
		initIntent();
		initWidget();
		initLib();
		initProcess();
	}
	
	// initialize intent
    private void initIntent()
    {
    	Intent i = getIntent();
    	latitude = i.getStringExtra("latitude");
    	longitude = i.getStringExtra("longitude");
    }
    
    // widget instantiate
    private void initWidget()
    {
    	mViewLayout = findViewById( R.id.ViewLayout );
		mViewOptions = findViewById( R.id.ViewOptions );
		// Starts disabled; the options only become enabled and clickable when the open slide
		// finishes.
		mViewOptions.setEnabled( false );
		
		lv_side_menu = (ListView)findViewById(R.id.lv_terdekat_obyek_menu);
		lv_terdekat = (ListView)findViewById(R.id.lv_terdekat_obyek_all);
		indicator = (ProgressBar)findViewById(R.id.indicator_refresh);
		txt_eror = (TextView)findViewById(R.id.txt_eror);
		btnMenu = (Button)findViewById(R.id.btn_menu);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		// Integer pixels; see getFinalXPosition for the rounding.
		mFinalXPosition = getFinalXPosition( metrics.widthPixels, 80 );
		mFinalXPosition += 1;
    }
    
    private void initLib()
    {
    	loader = new ImageLoader(this);
    	receiver = new ConnectivityReceiver(this);
    }
    
    private void initProcess()
    {
    	btnMenu.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick( View arg0 )
			{
				onShowClick();
			}
		});
		
		// Same adapter as the dialog list, here with icons and Color.WHITE; dialogSekitar passes
		// no icons and Color.BLACK.
		AdapterSideBaseMenu asb = new AdapterSideBaseMenu(TerdekatObyekWisata.this, menus, icon, Color.WHITE);
		lv_side_menu.setAdapter(asb);
		
		// create event handler for each menus
		lv_side_menu.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				
				// arg2 is the row position. Cases 0 to 3 differ only in title and category id, and
				// each passes the current coordinates on to TerdekatObyekWisataKategory.
				switch (arg2)
				{
				case 0:
					Intent hotel = new Intent(TerdekatObyekWisata.this,TerdekatObyekWisataKategory.class);
					hotel.putExtra("title", "Penginapan Terdekat");
					// foursquare id for string TYPE ID Hotel
					hotel.putExtra("id", "4bf58dd8d48988d1fa931735");
					hotel.putExtra("latitude", latitude);
					hotel.putExtra("longitude", longitude);
					startActivityForResult(hotel, 0);
					break;
				
				case 1:
					Intent resto = new Intent(TerdekatObyekWisata.this,TerdekatObyekWisataKategory.class);
					resto.putExtra("title", "Rumah Makan Terdekat");
					// foursquare id for string TYPE ID Restaurant
					resto.putExtra("id", "4bf58dd8d48988d1c4941735");
					resto.putExtra("latitude", latitude);
					resto.putExtra("longitude", longitude);
					startActivityForResult(resto, 0);
					break;
				
				case 2:
					Intent rumah_sakit = new Intent(TerdekatObyekWisata.this,TerdekatObyekWisataKategory.class);
					rumah_sakit.putExtra("title", "Rumah Sakit Terdekat");
					// foursquare id for string TYPE ID Hospital
					rumah_sakit.putExtra("id", "4bf58dd8d48988d196941735");
					rumah_sakit.putExtra("latitude", latitude);
					rumah_sakit.putExtra("longitude", longitude);
					startActivityForResult(rumah_sakit, 0);
					break;
				
				case 3:
					Intent polisi = new Intent(TerdekatObyekWisata.this,TerdekatObyekWisataKategory.class);
					polisi.putExtra("title", "Kepolisian");
					// foursquare id for string TYPE ID Police Station
					polisi.putExtra("id", "4bf58dd8d48988d12e941735");
					polisi.putExtra("latitude", latitude);
					polisi.putExtra("longitude", longitude);
					startActivityForResult(polisi, 0);
					break;
					
				case 4:
					// Open dialog for some facilicity or lainnya
					dialogSekitar();
					break;

				default:
					break;
				}

			}
		});
		// Runs once per onCreate; if it fails, the error text stays until the activity is created
		// again.
		new LoadAllNearby().execute();
    }
    
    private class LoadAllNearby extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... arg0) {
			// For example, latitude "-6.9" and longitude "107.6" produce ...&ll=-6.9,107.6.
			String url = url_fsq_based + latitude + "," + longitude;
			String result = "";
			try{
				// Any exception becomes an empty string, which onPostExecute treats as failure;
				// the cause only reaches the log.
				result = Connection.get(url);
			}catch(Exception e){
				result = "";
				Log.d(StaticData.APP_TAG, "FETCH - ALL NEARBY DATA : " + e.getMessage());
			}
			return result;
		}	
		
		@Override
		protected void onPostExecute(String result) {
			// The progress indicator is hidden in every outcome, before the code picks between the
			// list and the error text.
			indicator.setVisibility(View.GONE);
			if(result.equals(""))
			{
				txt_eror.setVisibility(View.VISIBLE);
			}else{
				try{
					JSONObject jo = new JSONObject(result);
					JSONArray dekat = jo.getJSONObject("response").getJSONArray("groups");
					JSONArray terdekat = null;
					// Takes the first group whose type is "nearby" and ignores the rest. If no
					// group matches, terdekat stays null, the length check below throws, and the
					// outer catch shows the error text.
					for(int i = 0; i < dekat.length(); i++){
						JSONObject jo_d = dekat.getJSONObject(i);
						if(jo_d.getString("type").equals("nearby")){
							terdekat = jo_d.getJSONArray("items");
							break;
						}
					}
					// An empty items array also shows the error text instead of an empty list.
					if(terdekat.length() > 0)
					{
						lv_terdekat.setVisibility(View.VISIBLE);
						AdapterTerdekatObyekWisata ta =
								new AdapterTerdekatObyekWisata(TerdekatObyekWisata.this, terdekat);
						lv_terdekat.setAdapter(ta);
						
						// Rows of nearbyData follow the order of terdekat, so the click position arg2 picks
						// the same venue the adapter shows at that row. A missing address is left
						// empty; any other missing field throws and stops filling that row, so the
						// later columns stay null.
						nearbyData = new String[terdekat.length()][6];
						for(int j = 0; j < terdekat.length(); j++){
							try {
								JSONObject object = terdekat.getJSONObject(j);
								nearbyData[j][0] = object.getString("name");
								nearbyData[j][1] = object.getJSONObject("location").optString("address");
								nearbyData[j][2] = object.getJSONObject("location").getString("lat");
								nearbyData[j][3] = object.getJSONObject("location").getString("lng");
								nearbyData[j][4] = object.getJSONObject("location").getString("distance");
								
							} catch(Exception e){}
						}
						
						lv_terdekat.setOnItemClickListener(new OnItemClickListener()
						{
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3)
							{
								// arg2 indexes nearbyData directly. Both coordinates must be
								// present to build a route from the current position; a row whose
								// parsing stopped early gets the toast.
								if(nearbyData[arg2][2] != null && nearbyData[arg2][3] != null)
								{
									// show the direction between current location and destination location
									Utilities.tampilDriveMap(	Double.parseDouble(latitude),
																Double.parseDouble(longitude),
																Double.parseDouble(nearbyData[arg2][2]),
																Double.parseDouble(nearbyData[arg2][3]),
																TerdekatObyekWisata.this);
								}else{
									Toast.makeText(TerdekatObyekWisata.this, "Koordinat tidak tersedia", 
											Toast.LENGTH_LONG).show();
								}
							}
						});
						
					}else{
						txt_eror.setVisibility(View.VISIBLE);
					}
				}catch(Exception e){
					// Reached for malformed JSON or a missing response or groups key, as well as
					// the null terdekat case.
					Log.d(StaticData.APP_TAG, "FETCH DATA BEFORE ADAPTER - TERDEKAT DARI WISATA : " + e.getMessage());
					txt_eror.setVisibility(View.VISIBLE);
				}
			}
		}
	}
    
	// util method

	public interface ViewChangeListener 
	{
		public void onOptionsOpened();
		public void onOptionsClosed();
	}
	
	private ViewChangeListener mChangeListener;
	
	/**
	 * Toggle shared by the menu button and the menu key; mOpenState decides the direction.
	 */
	public void onShowClick() 
	{ 
		if ( !mOpenState ) 
		{
			openOptions();
		}
		else
		{
			closeOptions();
		}
	} 
	
	public void closeOptions() 
	{
		// Slides from the open offset back to 0. fillAfter keeps the layout at the end position
		// once the animation stops.
		TranslateAnimation ta = new TranslateAnimation(mFinalXPosition, 0, 0, 0 ); 
		ta.setDuration( mTranslateDuration );
		ta.setFillEnabled( true );
		ta.setFillAfter( true );
		ta.setAnimationListener( new AnimationListener() 
		{
			
			@Override
			public void onAnimationStart( Animation animation ) 
			{
				// Raised at the start so the layout is drawn over the options while it slides
				// back.
				mViewLayout.bringToFront();
			}
			
			@Override
			public void onAnimationRepeat( Animation animation ) 
			{
				
			}
			
			@Override
			public void onAnimationEnd( Animation animation ) 
			{
				// The options are disabled only after the slide, so they stay usable until the
				// layout covers them.
				mOpenState = false;
				mViewOptions.setEnabled( false );
				mViewOptions.setClickable( false );
				
				if ( mChangeListener != null )
					mChangeListener.onOptionsClosed();
			}
		} );
		
		mViewLayout.startAnimation( ta );
		
	}
	
	public void openOptions() 
	{ 
		// Slides the main layout right from 0 to mFinalXPosition, uncovering the options
		// underneath.
		TranslateAnimation ta = new TranslateAnimation(0, mFinalXPosition, 0, 0 ); 
		ta.setDuration( mTranslateDuration );
		ta.setFillEnabled( true );
		ta.setFillAfter( true ); 
		ta.setAnimationListener( new AnimationListener() 
		{
			
			@Override
			public void onAnimationStart( Animation animation ) 
			{
			}
			
			@Override
			public void onAnimationRepeat( Animation animation ) 
			{
				
			}
			
			@Override
			public void onAnimationEnd( Animation animation ) 
			{
				// Raised only after the slide so the options, not the shifted layout, receive
				// touches.
				mViewOptions.bringToFront();
				mViewOptions.setEnabled( true );
				mViewOptions.setClickable( true );
				mOpenState = true;
				
				if ( mChangeListener != null )
					mChangeListener.onOptionsOpened();
				
				// Registered again on every open, replacing the earlier listener, so tapping the
				// shifted layout closes the panel.
				mViewLayout.setOnClickListener( new OnClickListener() 
				{
					@Override
					public void onClick( View v ) 
					{
						if ( mOpenState ) 
						{
							closeOptions();
						}
					}
				} );
			}
		} ); 
		mViewLayout.startAnimation( ta );
	} 

	private int getFinalXPosition( int screenWidth, int percentage )
	{
	    // Integer division truncates: 80 * 1080 / 100 = 864, and 80 * 481 / 100 = 384.
	    return ( percentage * screenWidth ) / 100;
	}
	
	@Override
	public void onBackPressed() 
	{
		// Back first closes an open panel; only a back press while it is closed leaves the
		// activity, with the custom transition.
		if ( mOpenState ) 
		{ 
			closeOptions(); 
		}
		else 
		{
			super.onBackPressed();
			overridePendingTransition(R.anim.incoming, R.anim.outgoing);
		}
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) 
	{
		// The menu key toggles the panel and consumes the event.
		if ( keyCode == KeyEvent.KEYCODE_MENU ) 
		{ 
			onShowClick(); 
			return true; 
		} 
		else 
		{
			return super.onKeyDown( keyCode, event );
		}
	}

	// connection method
	@Override
	public void onNetworkAvailable() {
	}

	@Override
	public void onNetworkUnAvailable() {
		// Runs only between onResume and onPause, while the receiver is bound.
		Toast.makeText(this, R.string.connection_lost,Toast.LENGTH_LONG).show();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Bound here and unbound in onPause, so connectivity callbacks arrive only while the
		// activity is in the foreground.
		receiver.bind(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		receiver.unbind(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the loader thread created in initLib.
		loader.stopThread();
	}
	
	// personal dialog
	
	private void open_search_dialog()
	{
		// A new dialog is built on every call, and it stays open after the search is launched.
		Dialog dialog_search = new Dialog(TerdekatObyekWisata.this);
		dialog_search.setContentView(R.layout.layout_search_lanjut);
		dialog_search.setTitle("Pencarian Lainnya");
		final EditText edt_q = (EditText)dialog_search.findViewById(R.id.edt_search_lanjut);
		Button btn_search = (Button)dialog_search.findViewById(R.id.btn_edt_search_lanjut);
		btn_search.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				// Centred on the user coordinates from StaticData, not on the intent's latitude
				// and longitude. Uri.encode keeps spaces and symbols inside q, so "pantai indah"
				// becomes q=pantai%20indah.
				Uri uri = Uri.parse( "geo:" + StaticData.getUserLat() + 
						"," + StaticData.getUserLng() + "?q=" + 
						Uri.encode(edt_q.getText().toString()));
				Intent i = new Intent(android.content.Intent.ACTION_VIEW, uri);
				startActivity(i);
			}
		});
		dialog_search.show();
	}
	
	private void dialogSekitar()
	{
		Dialog dialog_sekitar = new Dialog(TerdekatObyekWisata.this);
		dialog_sekitar.setContentView(R.layout.side_base_menu);
		dialog_sekitar.setTitle("Sekitar Obyek Wisata");
		ListView lvSekitar = (ListView)dialog_sekitar.findViewById(R.id.lv_side_base_menu);
		AdapterSideBaseMenu amc = new AdapterSideBaseMenu(TerdekatObyekWisata.this, sekitar_saya, null, Color.BLACK);
		lvSekitar.setAdapter(amc);
		lvSekitar.setCacheColorHint(Color.TRANSPARENT);
		
		lvSekitar.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3)
			{
				// Position 8 is handled before the switch because it asks the user for a query
				// instead of using a fixed word.
				if(arg2 == 8)
				{
					open_search_dialog();
				}else{
					switch (arg2)
					{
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
					default:
						break;
					}
					// Builds, for example, geo:lat,lng?q=spbu; ACTION_VIEW lets an installed maps
					// app run the search.
					Uri uri = Uri.parse( "geo:" + StaticData.getUserLat() + 
							"," + StaticData.getUserLng() + "?q=" + q );
					Intent i = new Intent(android.content.Intent.ACTION_VIEW, uri);
					startActivity(i);
				}
			}
		});
		dialog_sekitar.show();
	}
}
