/*
 * Backs a ViewPager with a title indicator that shows four fixed pages for one tourist site: an
 * action menu, an info page, a map page and a photo gallery. The constructor takes the site's
 * fields as strings. instantiateItem inflates the layout for a position, keeps its views in public
 * fields and wires listeners that start other activities or background tasks. The gallery is
 * fetched over HTTP by LoadGallery, and the raw JSON is kept in resGallery. fetchGallery parses it
 * into listGallery, which later builds of that page reuse instead of fetching again. latitude and
 * longitude are parsed with Double.parseDouble on several pages, so they must hold numeric text.
 */
package com.telbenia.v2.viewpager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.CeritakanNegerimu;
import com.telbenia.v2.KomentarTips;
import com.telbenia.v2.ObwisDetilPhoto;
import com.telbenia.v2.R;
import com.telbenia.v2.RestaurantTerdekat;
import com.telbenia.v2.TampilMap;
import com.telbenia.v2.TerdekatObyekWisata;
import com.telbenia.v2.adapters.AdapterNavigasiObyekWisata;
import com.telbenia.v2.adapters.AdapterObwisGallery;
import com.telbenia.v2.database.WisataHelper;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.model.GalleryObwis;
import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ObyekWisataPager extends PagerAdapter implements TitleProvider {
	
    /**
     * Titles indexed by pager position, in the same order as the position branches in
     * instantiateItem.
     */
    protected final String[] CONTENT = new String[] { "Navigasi", "Review", "Lokasi", "Gallery" };
    /**
     * Must not exceed CONTENT's length, because getTitle indexes CONTENT directly with the
     * position.
     */
    private final int NUM_ITEMS = 4;
    private Activity mContext;
    public String id_obyek, obyek_wisata, alamat, keterangan, foto, rating;
	public String longitude, latitude, website, propinsi;
	public ProgressBar indicator;
	public ImageLoader loader;
	public WisataHelper wisataHelper;
	public ArrayList<GalleryObwis> listGallery;
    public GridView gvObwis;
    public TextView txtGalleryMsg;
	/**
	 * Raw body of the last non-empty gallery response, kept so a rebuilt gallery page can bind its
	 * grid without the network.
	 */
	public String resGallery = null;
	public boolean isMenuLoaded = false;
	/**
	 * Set by fetchGallery once a status-200 response is parsed; after that, instantiateItem skips
	 * the internet check for the gallery page.
	 */
	public boolean isGalleryLoaded = false;
	public ShareDialog dialog;
    
    public ListView lv_navigasi;
    public TextView txt_title, txt_rating, txt_jarak, txt_desc;
    public TextView txt_alamat, txt_driving;
    public LinearLayout ln_driving;
    public ImageView img_obyek, img_map;
	
	public ObyekWisataPager(Activity c, String id_obyek, String obyek_wisata, String keterangan, String foto, String longitude, String latitude,
			String website, String propinsi, String alamat, String rating) {
		mContext = c;
		this.id_obyek = id_obyek;
		this.obyek_wisata = obyek_wisata;
		this.keterangan = keterangan;
		this.foto = foto;
		this.longitude = longitude;
		this.latitude = latitude;
		this.website = website;
		this.propinsi = propinsi;
		this.alamat = alamat;
		this.rating = rating;
		loader = new ImageLoader(mContext);
		// open() returns the helper, which saveItem later uses for the duplicate check and insert.
		wisataHelper = new WisataHelper(mContext).open();
		listGallery = new ArrayList<GalleryObwis>();
		dialog = new ShareDialog(mContext);
	}
	
    @Override
    public int getCount() {
      return NUM_ITEMS;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public Object instantiateItem(View container, int position) {
    	// Starts as the container; each position branch replaces it with a freshly inflated
    	// layout.
    	View v = container;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        if (position == 0) {
       	 v = inflater.inflate(R.layout.detil_obyek_navigasi, null);
        lv_navigasi = (ListView) v.findViewById(R.id.lv_obyek_navigasi);
        lv_navigasi.setCacheColorHint(Color.TRANSPARENT);
        AdapterNavigasiObyekWisata aWisata = new AdapterNavigasiObyekWisata(mContext);
        // each build of this page has its own list, which needs the menu adapter
        lv_navigasi.setAdapter(aWisata);
        isMenuLoaded = true;
        
        lv_navigasi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Clicks are matched by row index 0 to 7, so reordering the rows of the menu
				// adapter changes which action runs.
				if(position == 0){
					// Cerita Traveler
					Intent i = new Intent(mContext, CeritakanNegerimu.class);
					i.putExtra("obyek_wisata", obyek_wisata);
					i.putExtra("propinsi", propinsi);
					i.putExtra("latitude", latitude);
					i.putExtra("longitude", longitude);
					i.putExtra("id_obyek_wisata", id_obyek);
					i.putExtra("source", "obyek_wisata");
					// Every launch in this listener uses request code 0, so the host activity
					// cannot tell them apart by code.
					mContext.startActivityForResult(i, 0);
				}
				
				if(position == 1){
					// Obyek wisata terdekat
					Intent i = new Intent(mContext, TerdekatObyekWisata.class);
					i.putExtra("latitude", latitude);
					i.putExtra("longitude", longitude);
					mContext.startActivityForResult(i, 0);
				}
				
				if(position == 2){
					// Restoran terdekat
					Intent i = new Intent(mContext, RestaurantTerdekat.class);
					// Sends the coordinates as one "lat,lng" string; for example, latitude "-6.2"
					// and longitude "106.8" give "-6.2,106.8".
					i.putExtra("ll", latitude+","+longitude);
					mContext.startActivityForResult(i, 0);
				}
				
				if(position == 3){
					// Jelajahi Web
					if(website.equals(""))
						Toast.makeText(mContext, R.string.no_website, Toast.LENGTH_LONG).show();
					else
						Utilities.showWeb(website, mContext);
				}

				if(position == 4){
					// Tinggalkan Komentar
					Intent intent_interaksi = new Intent(mContext, KomentarTips.class);
					intent_interaksi.putExtra("id", id_obyek);
					mContext.startActivity(intent_interaksi);
				}
				
				if(position == 5){
					// Bagikan
					dialog.dialogSosMed();
					dialog.setObyek_wisata(obyek_wisata);
					dialog.setPropinsi(propinsi);
					// The coordinates are parsed here, so non-numeric text throws when Share is
					// tapped.
					dialog.setLatitude(Double.parseDouble(latitude));
					dialog.setLongitude(Double.parseDouble(longitude));
					dialog.setType("obwis");
					dialog.setUrl(website);
				}
				
				if(position == 6){
					// Jadikan Favorit
                    if(Utilities.haveInternet(mContext)){
            			SetAsFavorit setAsFavorit = new SetAsFavorit();
            			setAsFavorit.execute();
                    }
                    else
                    	Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_LONG).show();
				}
				
				if(position == 7){
					// Simpan Obyek
					saveItem(obyek_wisata, alamat, keterangan, foto, "", rating, longitude, latitude, website, propinsi);					
				}
				
			}
        	
        });
      }
      if (position == 1) {
    	  v = inflater.inflate(R.layout.detil_obyek_info, null);

  		txt_title = (TextView) v.findViewById(R.id.txtJudul);
  		txt_rating = (TextView) v.findViewById(R.id.txtRate);
  		txt_jarak 	= (TextView) v.findViewById(R.id.txtJarak);
  		txt_desc	= (TextView) v.findViewById(R.id.txtObyekDesc);
  		Linkify.addLinks(txt_desc, Linkify.ALL);
  		img_obyek = (ImageView) v.findViewById(R.id.img_detil_obyek);
  		
  		txt_title.setText(obyek_wisata);
  		// Shows the rating value followed by " Orang"; for example, "12" becomes "12 Orang".
  		txt_rating.setText(rating+" Orang");
  		// Distance from the user's position held in StaticData to the site, as text built by
  		// hitung_jarak.
  		txt_jarak.setText(Utilities.hitung_jarak(StaticData.getUserLat(), 
  				StaticData.getUserLng(), Double.parseDouble(latitude), Double.parseDouble(longitude)));
  		// The picture is loaded from IMAGE_DIR with the site's file name appended.
  		loader.DisplayImage(StaticData.IMAGE_DIR+foto, mContext, img_obyek, 250);
  		txt_desc.setText(keterangan);
      }
      if (position == 2) {
     	 v = inflater.inflate(R.layout.detil_obyek_map, null);
     	txt_alamat = (TextView) v.findViewById(R.id.txtObyekAlamat);
     	txt_driving = (TextView) v.findViewById(R.id.txtDrivingDirection);
     	
     	txt_driving.setText(Utilities.hitung_jarak(StaticData.getUserLat(), 
     			StaticData.getUserLng(), Double.parseDouble(latitude), Double.parseDouble(longitude))+
     			" Menuju ke sini dari posisi kamu");
     	
 		Linkify.addLinks(txt_alamat, Linkify.ALL);
 		img_map = (ImageView) v.findViewById(R.id.img_detil_obyek_map);
 		ln_driving = (LinearLayout) v.findViewById(R.id.ln_driving);
        // The site's coordinates serve as both the marker and the map centre; for example, "-6.2"
        // and "106.8" give markers=color:magenta|-6.2,106.8 and center=-6.2,106.8.
        String url_map = "http://maps.google.com/maps/api/staticmap?zoom=13&size=250x187&maptype=roadmap&markers=color:magenta|" +
          		latitude + "," + longitude +
          		"&sensor=false&center=" + latitude + "," + longitude;

 		// The bold label is followed by the address and the province, joined by a space.
 		txt_alamat.setText(Html.fromHtml("<b>Alamat</b> : "+alamat+ "" + " " + propinsi));
 		loader.DisplayImage(url_map, mContext, img_map, 250);
 		ln_driving.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		// Opens driving directions from the stored user position to the site, parsing the
        		// coordinates on each tap.
        		Utilities.tampilDriveMap(StaticData.getUserLat(), 
            			StaticData.getUserLng(), 
            			Double.parseDouble(latitude), Double.parseDouble(longitude),
            			mContext);
 				
			}
		});
 		
 		img_map.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
	  			Intent m = new Intent(mContext, TampilMap.class);
        		// Unlike the menu intents, this one passes the coordinates as doubles, not as
        		// strings.
        		m.putExtra("latitude", Double.parseDouble(latitude));
        		m.putExtra("longitude", Double.parseDouble(longitude));
        		m.putExtra("obyek_wisata", obyek_wisata);
				m.putExtra("alamat", alamat);
        		mContext.startActivityForResult(m, 0);
				
			}
		});

      }
      
      if (position == 3) {
    	  v = inflater.inflate(R.layout.detil_obyek_gallery, null);
    	  
    	  gvObwis = (GridView) v.findViewById(R.id.obwis_gridview);
    	  txtGalleryMsg = (TextView) v.findViewById(R.id.txt_obwis_gallery_error);
    	  indicator = (ProgressBar) v.findViewById(R.id.indicator_refresh);
    	  
    	  // Once the gallery has been parsed, the grid is rebound from listGallery. Otherwise a
    	  // connection triggers a fetch unless listGallery already holds items, and no connection
    	  // shows a message.
    	  if(!isGalleryLoaded){
    		  if(Utilities.haveInternet(mContext)){
    			  if(listGallery.size() > 0){
    				  indicator.setVisibility(View.GONE);
    			      gvObwis.setVisibility(View.VISIBLE);
    				  fetchGallery(resGallery);
    			  }
    			  else
    				  new LoadGallery().execute();
        	  }
        	  else{
        		  indicator.setVisibility(View.GONE);
        		  txtGalleryMsg.setVisibility(View.VISIBLE);
        		  txtGalleryMsg.setText(R.string.no_internet);
        	  }
    	  }
    	  else {
    		  // a rebuilt page shows the gallery read before
    		  indicator.setVisibility(View.GONE);
    		  gvObwis.setVisibility(View.VISIBLE);
    		  fetchGallery(resGallery);
    	  }
      }
	  ((ViewPager) container).addView(v);
      return v;
    }

    
    /**
     * Does nothing, so views added by instantiateItem stay attached to the pager.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }
 
    @Override
    public void finishUpdate(View container) {}
 
    @Override
    public void restoreState(Parcelable p, ClassLoader c) {
        super.restoreState(p, c);
    }
 
    @Override
    public Parcelable saveState() {
        return super.saveState();
    }
 
    @Override
    public void startUpdate(View container) {}
    
    /**
     * Shows a progress dialog, requests input_favorit.php with the site id on a background thread,
     * and reports the outcome in a toast.
     */
    private class SetAsFavorit extends AsyncTask<Void, Void, String>{

    	/**
    	 * This field hides the outer ShareDialog named dialog inside the task.
    	 */
    	ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
		  dialog = ProgressDialog.show(mContext, "", "Set obyek wisata ini sebagai favorit");		
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = "";
			
			try{
				// Any exception becomes an empty result, which onPostExecute treats as failure.
				result = Connection.basic_get("input_favorit.php?id="+id_obyek);
			}catch(Exception e){
			 result = "";	
   		     Log.d(StaticData.APP_TAG, "DETIL OBYEK - SET SEBAGAI FAVORIT : "+e.getMessage());
			}
			
			return result;
		}
		
		protected void onPostExecute(String result){
			dialog.dismiss();
			// Only an empty response counts as failure; the body's content is not checked.
			if(result.equals(""))
				Toast.makeText(mContext, "Proses set favorit gagal. Silakan coba lagi", Toast.LENGTH_LONG).show();
			else
				Toast.makeText(mContext, "Proses set favorit berhasil.", Toast.LENGTH_LONG).show();
		}
    	
    }
    
    /**
     * Fetches the gallery JSON in the background. onPostExecute runs on the UI thread and uses
     * indicator, txtGalleryMsg and gvObwis, which the gallery page build assigns before starting
     * this task.
     */
    private class LoadGallery extends AsyncTask<Void, Void, String>{

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Void... nothing) {
			String result = "";
			try{
				result = Connection.basic_get("list_gallery_wis.php?id="+id_obyek);
			}catch(Exception e){
			  result = "";
			  Log.d(StaticData.APP_TAG, "LOAD GALLERY WISATA : "+e.getMessage());	
			}
			
			return result;
		}
		
		protected void onPostExecute(String result){
			indicator.setVisibility(View.GONE);
			// An empty result, from an exception or an empty body, shows the no-gallery message.
			if(result.equals("")){
				txtGalleryMsg.setVisibility(View.VISIBLE);
				txtGalleryMsg.setText("Maaf tidak terdapat gallery di obyek wisata ini");
			}
			else{
				// Stored before parsing so later page builds can call fetchGallery without
				// fetching again.
				resGallery = result;
				gvObwis.setVisibility(View.VISIBLE);
				fetchGallery(result);
			}
		}
    	
    }
    
    private void saveItem(String obyek_wisata, String alamat, String keterangan, String foto, 
			String id_kategori, String rating, String longitude, String latitude, String website, String propinsi){
		// A duplicate is detected by the site's name alone; an existing entry is not overwritten.
		if(wisataHelper.obyekExist(obyek_wisata))
			Toast.makeText(mContext, "Obyek wisata ini telah tersimpan sebelumnya", Toast.LENGTH_LONG).show();
		else{
			wisataHelper.createObyek(obyek_wisata, alamat, keterangan, foto, id_kategori, rating, 
					longitude, latitude, website, propinsi);
			Toast.makeText(mContext, "Item Obyek wisata ini berhasil disimpan", Toast.LENGTH_LONG).show();
		}
	}
    
    /**
     * Expects an object whose "status" is compared as the string "200" and whose "data" array
     * holds objects with id, file, id_obyek, sumber and status.
     */
    public void fetchGallery(String result) {
    	try{
    	JSONObject jsonObject = new JSONObject(result);
    	
    	if(jsonObject.getString("status").equals("200")){
    		// Parses only when the list is empty, so repeated calls during rebuilds do not add
    		// items twice.
    		if(listGallery.size() <= 0){
        		JSONArray data	= jsonObject.getJSONArray("data");
        		isGalleryLoaded = true;
        		
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsoObject = data.getJSONObject(i);

                    GalleryObwis gaObwis = new GalleryObwis(jsoObject.getString("id"), jsoObject.getString("file"),
                    		jsoObject.getString("id_obyek"), jsoObject.getString("sumber"),jsoObject.getString("status"));

                    listGallery.add(gaObwis); //add data to list
                }
    		}

    		// A new adapter is bound on every call, because each rebuild of the page inflates a
    		// new GridView.
    		AdapterObwisGallery adapterObwisGallery = new AdapterObwisGallery(mContext,listGallery);
    		gvObwis.setAdapter(adapterObwisGallery);
    		
    		gvObwis.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The list goes through StaticData rather than the intent; ObwisDetilPhoto
					// only receives the tapped index as "pos".
					StaticData.setListGallery(listGallery);
					Intent i = new Intent(mContext, ObwisDetilPhoto.class);
					i.putExtra("pos", position);
					mContext.startActivityForResult(i, 0);
				}
    			
    		});

    	} // end status 200
    	else{
    		txtGalleryMsg.setVisibility(View.VISIBLE);
    		txtGalleryMsg.setText("Maaf tidak terdapat gallery di obyek wisata ini");
    	}
    	
    	} catch (Exception e){
    		// Parse errors are only logged, and the user sees no message.
    		Log.d(StaticData.APP_TAG, "FETCH GALLERY WISATA : "+e.getMessage());
    	}
		
	}

	@Override
	public String getTitle(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return CONTENT[position];
    }

}
