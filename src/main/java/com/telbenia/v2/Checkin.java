/*
 * Lets the user post a check-in for a tourist place, passed in through the launching Intent, to
 * Twitter, Facebook or both. onCreate builds the helpers, then the widgets, reads the Intent and
 * wires the listeners. The checkboxes start from the connection state kept by Credential and are
 * resynced to it. A check-in goes out only when Utilities.hitungDuaTitik returns at most 500 for
 * the user's stored position and the place, and at least one box is ticked; the texts and map
 * links are built here and handed to ShareDialog. Ticking a box for an unconnected account offers
 * to open Pengaturan, and a ConnectivityReceiver bound while resumed warns when the network drops.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.lib.data.Credential;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;

public class Checkin extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{
	
	public TextView txt_obyek,txt_propinsi, txtCounter ;
	public EditText edt_comment ;
	public CheckBox check_twitter, check_fb ;
	public Button btn_checkin ;
	
	/**
	 * Place name, province and coordinates copied from the Intent extras in initIntent; the
	 * coordinates stay as strings and are parsed only when the check-in button is pressed.
	 */
	private String latitude, longitude, obyek_wisata, propinsi;
	
	ConnectivityReceiver receiver ;
	Credential credential ;
	ShareDialog dialog ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.checkin);
	    // initLib must run before initWidget, which reads credential, and before initIntent, which
	    // hands the place name to the ShareDialog it creates; initProcess comes last because its
	    // texts and listeners need both the widgets and the extras.
	    initAnim();
	    initLib();
	    initWidget();
	    initIntent();
	    initProcess();
	}
	
	private void initAnim(){
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);  
	}
	
	private void initWidget(){
		txt_obyek          = (TextView) findViewById(R.id.txt_obyek_wisata) ;
		txt_propinsi       = (TextView) findViewById(R.id.txt_propinsi_wisata) ;
		txtCounter 		   = (TextView) findViewById(R.id.txtCounter);
		edt_comment        = (EditText) findViewById(R.id.edt_comment) ;
		edt_comment.addTextChangedListener(mEditorTextWatcher);
		check_fb           = (CheckBox) findViewById(R.id.checkin_box_fb) ;
		check_twitter      = (CheckBox) findViewById(R.id.checkin_box_twitter) ;
		btn_checkin        = (Button) findViewById(R.id.btn_checkin) ;
		
		//set default checkbox social
		if(credential.getFacebookState()){
			check_fb.setChecked(true);  
		}
		else{
			check_fb.setChecked(false);  
		}
		
		if(credential.getTwitterState()){
			check_twitter.setChecked(true);  
		}
		else{
			check_twitter.setChecked(false);  
		}
	}
	
	private void initLib(){
		receiver   = new ConnectivityReceiver(this) ;
		credential = new Credential(this);
		dialog     = new ShareDialog(this);
	}
	
	private void initIntent(){
		Intent i = getIntent() ;
	    obyek_wisata = i.getStringExtra("obyek_wisata");
	    propinsi     = i.getStringExtra("propinsi");
	    latitude     = i.getStringExtra("latitude");
	    longitude    = i.getStringExtra("longitude");
	    dialog.setObyek_wisata(obyek_wisata);
	}
	
	private void initProcess(){
		txt_obyek.setText("Check-In @ "+obyek_wisata);
		txt_propinsi.setText(propinsi);
		
		btn_checkin.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				// Compares the position cached in StaticData against the place's coordinates from
				// the Intent; the result gates the whole check-in.
				float jarak = Utilities.hitungDuaTitik(StaticData.getUserLat(), StaticData.getUserLng(), 
						Double.parseDouble(latitude), Double.parseDouble(longitude)) ;
				
				if(jarak <= 500){
					if(check_twitter.isChecked() || check_fb.isChecked()){
						String checkin_comment = edt_comment.getText().toString();
						// Facebook gets the full comment plus the place and province, and is
						// paired with the static map image link built below.
						String teks_fb         = checkin_comment+" @ "+obyek_wisata+" di "+propinsi+" | Nusantara Beta " ;
	
						String url_image 	   = "http://maps.google.com/maps/api/staticmap?zoom=15&size=600x400&maptype=roadmap&markers=color:magenta|"+latitude+","+longitude+"&sensor=false&center="+latitude+","+longitude;
						String url_map         = "http://maps.google.com/maps?q="+latitude+","+longitude ;
					 
						String teks_twitter    = "";
						// Twitter text is shortened: a comment over 80 characters keeps only its
						// first 75, so a 100-character comment becomes 75 characters plus the
						// place and province suffix; shorter comments are used whole.
						if(checkin_comment.length() > 80){
							teks_twitter       = checkin_comment.substring(0,75)+" @ "+obyek_wisata+" di "+propinsi+" via @TelbeNia";
						}else{
							teks_twitter       = checkin_comment+" @ "+obyek_wisata+" di "+propinsi+" via @TelbeNia ";
						}
						
						// Each ticked target is posted on its own, so both run when both boxes are
						// ticked; Twitter receives the map link and Facebook the image link.
						if(check_twitter.isChecked()){
							dialog.checkinToTwitter(url_map, teks_twitter, "checkin");
						}
						
						if(check_fb.isChecked()){
							dialog.checkinToFacebook(url_image, teks_fb, "checkin");
						}
					}else{
						Toast.makeText(Checkin.this, "Upps anda harus mengaktifkan salah satu tujuan social media" ,Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(Checkin.this, "Upps jarak anda terlalu jauh dari obyek wisata ini" ,Toast.LENGTH_LONG).show();
				}
				
				
			}
		});
		
		check_fb.setOnClickListener(new View.OnClickListener() { 
			
			@Override
			public void onClick(View view) {
				// is the facebook connection exist?
    			if(!credential.getFacebookState()){
    				// The click has already toggled the box; the dialog's cancel path unticks it
    				// again if the user does not connect.
    				showAlertDialog("facebook");
    			}
			}
		});
		
		check_twitter.setOnClickListener(new View.OnClickListener() { 
			
			@Override
			public void onClick(View view) {
				// is the twitter connection exist?
    			if(!credential.getTwitterState()){
    				showAlertDialog("twitter");
    			}
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Bound in onResume and unbound in onPause, so connection-loss toasts appear only while
		// this screen is in front.
		receiver.bind(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		receiver.unbind(this);
	}
	
	@Override
	public void onNetworkAvailable() {
		
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}   
	
	@Override  
	public void onBackPressed() {
		super.onBackPressed();  
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}  
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 is the one showAlertDialog uses to open Pengaturan; on return the boxes
		// are reset to whatever Credential now reports, whatever the result code.
		if(requestCode == 10){  
			if(credential.getFacebookState()){
				check_fb.setChecked(true);  
			}
			else{
				check_fb.setChecked(false);  
			}
			
			if(credential.getTwitterState()){
				check_twitter.setChecked(true);  
			}
			else{
				check_twitter.setChecked(false);  
			}
		}
	}
	
	private final TextWatcher mEditorTextWatcher = new TextWatcher() {

	    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
	    public void onTextChanged(CharSequence s, int start, int before, int count){ 

	    }
	    public void afterTextChanged(Editable s) {
	        // The counter shows how many of 80 characters are left, so 85 typed shows -5. From 80
	        // characters on, the button is made unclickable and unfocusable, and shortening the
	        // text below 80 restores it.
	        txtCounter.setText(String.valueOf(80-s.length())); 
	        if(s.length()>=80){
				btn_checkin.setClickable(false); 
				btn_checkin.setFocusable(false);  
			}else{
				btn_checkin.setClickable(true); 
				btn_checkin.setFocusable(true);  
			}
	    }
	};
	
	/**
	 * Asks whether to connect the named account now; Yes opens Pengaturan with request code 10,
	 * which onActivityResult handles.
	 */
	public void showAlertDialog(String item) { 
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Akun "+ item +" belum terkoneksi dengan nusantara beta. Ingin mengkoneksikannya sekarang?")
		       .setCancelable(true)
		       .setIcon(R.drawable.speaker)
		       .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                Intent i = new Intent(Checkin.this, Pengaturan.class);
		        		startActivityForResult(i, 10); 
		           }
		       })
		       .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                // cancel() fires the OnCancelListener below, so No takes the same
		                // unticking path as dismissing the dialog.
		                dialog.cancel();   
		           }
		       })
		       .setOnCancelListener(new DialogInterface.OnCancelListener() {
		           public void onCancel(DialogInterface dialog) {
		                // Declining, or leaving the dialog by back or an outside tap, unchecks every
		                // box whose account is still unconnected, not only the one that opened it.
		                if(!credential.getFacebookState()){
		    				check_fb.setChecked(false);  
		    			}
		    			
		    			if(!credential.getTwitterState()){
		    				check_twitter.setChecked(false);  
		    			}
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
    }
}
