/*
 * Builds the three pages of a ViewPager for one province. Page 0 lists its tourist attractions,
 * fetched from the server. Page 1 shows the province's name, review text and photo, with website
 * and share actions. Page 2 is a menu that opens fact, transport, history and culture screens, or
 * a dialog with the tourism office's contacts. The constructor stores every province and office
 * string, and instantiateItem inflates a new view for each position and adds it to the container.
 * Page 0's fetch runs in LoadObyekPropinsi, which writes into whichever page 0 views the fields
 * held last and stores the adapter and listener for reuse.
 */
package com.telbenia.v2.viewpager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telbenia.v2.DetilObyekWisata;
import com.telbenia.v2.ListWisataPropinsi;
import com.telbenia.v2.PropinsiFact;
import com.telbenia.v2.R;
import com.telbenia.v2.ReviewPropinsi;
import com.telbenia.v2.adapters.AdapterListMenuPropinsi;
import com.telbenia.v2.adapters.AdapterPropGallery;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;
import com.viewpagerindicator.TitleProvider;

import org.json.JSONArray;
import org.json.JSONObject;

public class PropinsiPager extends PagerAdapter implements TitleProvider {
	/**
	 * Tab titles read by getTitle, indexed by page position: 0 is the attraction list, 1 the info
	 * page and 2 the menu, so their order must match the branches in instantiateItem.
	 */
	protected final String[] CONTENT = new String[] { "Wisata", "Review", "Detil" };
	
	private TextView txtDetilProp;
	private ImageView imgDetilProp;
	private TextView txtDetilPropDesc;
	private ListView lvObwisProp, lvMenu;
	private TextView txtError;
	private ProgressBar indicatorRefresh;
	private ImageLoader loader;
	private LinearLayout lnWeb, lnShare;
	
	// DEKLARASI LOAD MORE
	public View vLoadMore;
	public Button btnLoadMore;
	
	// KUMPULAN ITEM GALLERY 
	public String value_item[][];
	/**
	 * Number of rows in value_item, taken from the JSON array length. Each row of value_item holds
	 * 11 strings in the fixed column order written in onPostExecute and read by the item click
	 * listener.
	 */
	public int valueItems = 0;
	// what a rebuilt attractions page shows and does again
	private AdapterPropGallery adapterPropGallery;
	/**
	 * Set in onPostExecute together with adapterPropGallery, so a rebuilt page 0 can be wired to
	 * the same data without fetching again.
	 */
	private AdapterView.OnItemClickListener galleryClick;
	/**
	 * isGalleryLoaded decides whether building page 0 starts a fetch or reuses the stored adapter
	 * and listener. isMenuLoaded is set each time page 2 is built.
	 */
	public boolean 
	isMenuLoaded = false,
	isGalleryLoaded = false;
	
	// TAMPUNG DATA SI PROP INI
	String idPropinsi, 	propinsi,	review, sejarah, transportasi, 	budaya, link, foto;
	String idKantor, alamat, telp, fax, website;

	/**
	 * Held as an Activity rather than a Context because the code calls startActivityForResult and
	 * getLayoutInflater on it.
	 */
	protected transient Activity mContext;

	public PropinsiPager(Activity mActivity, String id_propinsi,
			String propinsi, String review, String sejarah,
			String transportasi, String budaya, String link, String foto, 
			String id_kantor, String alamat, String telp, String fax, String website)
	{
		this.mContext = mActivity;
		this.idPropinsi = id_propinsi;
		this.propinsi = propinsi;
		this.review = review;
		this.sejarah = sejarah;
		this.transportasi = transportasi;
		this.budaya = budaya;
		this.link = link;
		this.foto = foto;
		this.idKantor = id_kantor;
		this.alamat = alamat;
		this.telp = telp;
		this.fax = fax;
		this.website = website;
		// One ImageLoader is created per adapter and used by every build of page 1.
		loader = new ImageLoader(mContext);
	}

	 @Override
     public void finishUpdate(View container) {}

     @Override
     public void restoreState(Parcelable state, ClassLoader loader) {}

     @Override
     public Parcelable saveState() {
             // Returning null saves nothing for this adapter, and restoreState ignores whatever it
             // is given.
             return null;
     }

     @Override
     public void startUpdate(View container) {}
	
	@Override
	public int getCount() {
		// Fixed at three; it must agree with the length of CONTENT and the positions handled in
		// instantiateItem.
		return 3;
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so an identity check is enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View v = container;
		// PAGE OBYEK WISATA
		if (position == 0) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each branch replaces v with a freshly inflated layout, so every call builds a new
			// page and reassigns the view fields for that page.
			v = inflater.inflate(R.layout.detil_propinsi_obyek, null);
			
			lvObwisProp = (ListView) v.findViewById(R.id.lv_obwis_prop);
			indicatorRefresh = (ProgressBar) v.findViewById(R.id.indicator_refresh);
			txtError = (TextView) v.findViewById(R.id.txt_eror);
						
			// INISIALISASI LOAD MORE UNTUK BUTTON
			vLoadMore = mContext.getLayoutInflater().inflate(R.layout.load_more_button, null);
			btnLoadMore = (Button)vLoadMore.findViewById(R.id.btnLoadMore);
			// The footer is added here, before any adapter is set on the list, which happens later
			// in onPostExecute or in the reuse branch below.
			lvObwisProp.addFooterView(vLoadMore);
			
			btnLoadMore.setOnClickListener( new View.OnClickListener(){
				@Override
				public void onClick(View view){
					// BUKA DAFTAR LENGKAP OBYEK WISATA PROPINSI
					Intent i = new Intent (mContext, ListWisataPropinsi.class);
					i.putExtra("id_propinsi", idPropinsi);
					i.putExtra("propinsi", propinsi);
					// Opens the full attraction list for this province, passing only its id and
					// name.
					mContext.startActivityForResult(i, 0);
				}
			});
			
			// The fetch runs only until a response has been read. Without a connection, only the
			// error text is shown and nothing is fetched. A rebuilt page shows the list read
			// before.
			if(isGalleryLoaded == false){
				if (Utilities.haveInternet(mContext))
					new LoadObyekPropinsi().execute();
				else{
					txtError.setVisibility(View.VISIBLE);
					txtError.setText(R.string.no_internet);
				}	
			}
			else {
				// Reuse path: the spinner is hidden and the list is shown at once with the adapter
				// and listener stored by the earlier fetch.
				indicatorRefresh.setVisibility(View.GONE);
				lvObwisProp.setVisibility(View.VISIBLE);
				lvObwisProp.setAdapter(adapterPropGallery);
				lvObwisProp.setOnItemClickListener(galleryClick);
			}
		}
		
		// PAGE INFO
		if (position == 1) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.detil_propinsi_info, null);
			txtDetilProp = (TextView) v.findViewById(R.id.txtDetilProp);
			txtDetilPropDesc = (TextView) v.findViewById(R.id.txtPropDesc);
			imgDetilProp = (ImageView) v.findViewById(R.id.img_detil_prop);
			lnWeb = (LinearLayout) v.findViewById(R.id.ln_web);
			lnShare = (LinearLayout) v.findViewById(R.id.ln_share);
			
			txtDetilProp.setText(propinsi);
			txtDetilPropDesc.setText(review);
			// The image path is formed by appending foto to StaticData.PROV_IMAGE_DIR.
			loader.DisplayImage(StaticData.PROV_IMAGE_DIR+foto,mContext, 
					imgDetilProp,250);
			
			// onClick Website
			lnWeb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Opens the link field, while the share action below passes website instead.
					Utilities.showWeb(link, mContext);
				}
			});
			
			// onClick Share
			lnShare.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					// The share dialog is given the province name, the website field as its URL,
					// and the type "propinsi".
					ShareDialog shareDialog = new ShareDialog(mContext);
					shareDialog.dialogSosMed();
					shareDialog.setPropinsi(propinsi);
					shareDialog.setUrl(website);
					shareDialog.setType("propinsi");
				}
			});
			
		}
		
		// PAGE MENU
		if (position == 2) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.list_menu_propinsi, null);
			lvMenu = (ListView) v.findViewById(R.id.lv_menu_propinsi);
			AdapterListMenuPropinsi adaPropinsi = new AdapterListMenuPropinsi(mContext);
			// Each build of this page gets its own list, so each gets the menu adapter.
			lvMenu.setAdapter(adaPropinsi);
			// Set on every build of page 2.
			isMenuLoaded = true;
			
			lvMenu.setOnItemClickListener( new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// Here position is the tapped menu row, not the page position. Rows 0 to 4 map
					// to fact, transport, history, culture and the office dialog, and any other
					// row does nothing.
					switch (position) {
					case 0: // FAKTA
						// PropinsiFact receives only the province id. The next three cases all
						// open ReviewPropinsi with a title and text taken from the constructor.
						Intent fact = new Intent(mContext, PropinsiFact.class);
						fact.putExtra("id", idPropinsi);
						mContext.startActivityForResult(fact, 0);
						break;
					case 1: // TRANSPORT
						Intent transport =  new Intent(mContext, ReviewPropinsi.class);
						transport.putExtra("title","Transportasi");
						transport.putExtra("review",transportasi);
						mContext.startActivityForResult(transport, 0);
						break;
					case 2: // SEJARAH
						Intent history =  new Intent(mContext, ReviewPropinsi.class);
						history.putExtra("title","Sejarah");
						history.putExtra("review",sejarah);
						mContext.startActivityForResult(history, 0);

						break;
					case 3: // SOSBUD
						Intent social =  new Intent(mContext, ReviewPropinsi.class);
						social.putExtra("title","Sosial dan Budaya");
						social.putExtra("review",budaya);
						mContext.startActivityForResult(social, 0);
						break;
					case 4: // DETIL
						showDialogDetil();
						break;

					default:
						break;
					}				
				}
			});

		}
		((ViewPager) container).addView(v);
		// The returned view is the key that isViewFromObject compares against.
		return v;
	}
	
	/**
	 * doInBackground runs off the UI thread and does only the network call. onPostExecute runs on
	 * the UI thread and touches the views.
	 */
	private class LoadObyekPropinsi extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected String doInBackground(Void... params) {
			// Relative request path with the province id appended; for id "12" it is
			// "list_gallery_prop.php?id=12".
			String url = "list_gallery_prop.php?id="+idPropinsi;
			String hasil = "";
			try {
				hasil = Connection.basic_get(url);
			} catch (Exception e) {
				// Any failure becomes an empty string, which onPostExecute treats as an error.
				hasil = "";
				Log.d(StaticData.APP_TAG, "LOAD DATA GALLERY PROP : "+e.getMessage());
			}
			return hasil;
		}

		@Override
		protected void onPostExecute(String result) {
			// The spinner is hidden in every outcome, whether the result is an error or a list.
			indicatorRefresh.setVisibility(View.GONE);
			// An empty string, from an exception in doInBackground or an empty body, and a body
			// that won't parse both show the error text, and isGalleryLoaded stays false, so the
			// next time page 0 is built it fetches again.
			if (result.equals("")) {
				txtError.setVisibility(View.VISIBLE);
			}
			else{
				lvObwisProp.setVisibility(View.VISIBLE);
				
				try {
					JSONArray jArray = new JSONArray(result);
					adapterPropGallery = new AdapterPropGallery(mContext, jArray);
					// The adapter is attached before the rows are copied into value_item, so the
					// list can already show rows even if copying later fails.
					lvObwisProp.setAdapter(adapterPropGallery);
					
					valueItems = jArray.length();
					// One row per object with 11 columns, so 3 objects give a 3 by 11 array.
					value_item = new String[valueItems][11];
					
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jObject = jArray.getJSONObject(i);
						// getString throws on a missing key. That skips the rest of the loop and
						// the click listener below, and the catch shows the error instead.
						value_item[i][0] = jObject.getString("id_obyek");
						value_item[i][1] = jObject.getString("obyek_wisata");
						value_item[i][2] = jObject.getString("keterangan");
						value_item[i][3] = jObject.getString("foto");
						value_item[i][4] = jObject.getString("alamat");
						value_item[i][5] = jObject.getString("id_kategori");
						value_item[i][6] = jObject.getString("rating");
						value_item[i][7] = jObject.getString("longitude");
						value_item[i][8] = jObject.getString("latitude");
						value_item[i][9] = jObject.getString("website");
						value_item[i][10] = jObject.getString("propinsi");
					}
					
					// The assignment inside the call also keeps the listener in galleryClick for
					// the reuse branch. posisi indexes value_item directly, so the list rows must
					// follow the JSON order.
					lvObwisProp.setOnItemClickListener(galleryClick = new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int posisi, long arg3) {
							Intent i = new Intent(mContext, DetilObyekWisata.class);
							i.putExtra("id_obyek", value_item[posisi][0]);
							i.putExtra("obyek_wisata", value_item[posisi][1]);
							i.putExtra("keterangan", value_item[posisi][2]);
							i.putExtra("foto", value_item[posisi][3]);
							i.putExtra("longitude", value_item[posisi][7]);
							i.putExtra("latitude", value_item[posisi][8]);
							i.putExtra("website", value_item[posisi][9]);
							i.putExtra("propinsi", value_item[posisi][10]);
							i.putExtra("alamat", value_item[posisi][4]);
							i.putExtra("rating", value_item[posisi][6]);
							mContext.startActivityForResult(i, 0);
						}
					});
					// Set only after every row has been copied and the listener attached, so a
					// rebuild never reuses a half-filled result.
					isGalleryLoaded = true;
					
				} catch (Exception e) {
					Log.d(StaticData.APP_TAG,
							"FETCH RESPONSE LOAD GALLERY PROP : "
									+ e.getMessage());
					lvObwisProp.setVisibility(View.GONE);
					txtError.setVisibility(View.VISIBLE);
				}
			}
		}
		
	}
	
	/**
	 * Builds and shows a dialog from the office fields passed to the constructor. Only the phone
	 * and web rows are made clickable.
	 */
	private void showDialogDetil() {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Kantor Dinas Wisata");
		dialog.setContentView(R.layout.detil_propinsi_kantor_wisata);
		
		// INISIALISASI LN
		LinearLayout ln_alamat = (LinearLayout) dialog.findViewById(R.id.ln_alamat);
		LinearLayout ln_fax = (LinearLayout) dialog.findViewById(R.id.ln_fax);
		LinearLayout ln_telp = (LinearLayout) dialog.findViewById(R.id.ln_kantor_telp);
		LinearLayout ln_web = (LinearLayout) dialog.findViewById(R.id.ln_kantor_web);
		
		// INISIALISASI TXT
		TextView txt_website  = (TextView)dialog.findViewById(R.id.txt_kantor_website);
		TextView txt_fax = (TextView)dialog.findViewById(R.id.txt_kantor_fax);
		TextView txt_telp = (TextView)dialog.findViewById(R.id.txt_kantor_telp);
		TextView txt_alamat = (TextView)dialog.findViewById(R.id.txt_kantor_alamat);
		
		// INISIALISASI BUTTON
		Button btnClose = (Button) dialog.findViewById(R.id.btnPropinsiKantorClose);
		
		txt_alamat.setText(alamat);
		// The fax number gets a "(Fax)" suffix with no space, so "123" shows as "123(Fax)".
		txt_fax.setText(fax+"(Fax)");
		txt_telp.setText(telp);
		txt_website.setText(website);
		
		// ONCLICK NYA
		ln_telp.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View view){				
				// Tapping the phone row hands telp to Utilities.telp.
				Utilities.telp(telp, mContext);
			}
		});
		ln_web.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View view){				
				Utilities.showWeb(website, mContext);
			}
		});
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is declared final so this listener can dismiss it.
				dialog.dismiss();
			}
		});
		
		dialog.show();

	}

	@Override
	public String getTitle(int position) {
		
		// A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return CONTENT[position];
	}
}
