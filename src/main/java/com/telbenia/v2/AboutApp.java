/*
 * Shows a fixed "about" screen. It has a short HTML description drawn in one text view and six
 * tappable panels. Each panel opens its own fixed web address in whatever app handles ACTION_VIEW.
 * onCreate sets the layout and applies the transition animation. It then binds the views and wires
 * the text and listeners. Binding has to come first because the wiring step uses the view fields.
 * Leaving by back uses the same pair of animations as entering.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutApp extends Activity {
	
	/**
	 * Set by initWidget, then filled with the rendered HTML in initProcess.
	 */
	private TextView txtDesc;
	/**
	 * One panel per linked website; initProcess gives each panel exactly one click listener.
	 */
	private RelativeLayout rlBudpar, rlGnfi, rlIndTravel, rlPalingInd, rlUin, rlToresto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
		// overridePendingTransition here replaces the default animation for the transition into
		// this screen.
		initAnim();
		initWidget();
		// Must stay after initWidget: every field used inside is null until the lookups have run.
		initProcess();
	}

	private void initWidget() {
		txtDesc = (TextView) findViewById(R.id.txtAbout);
		rlBudpar = (RelativeLayout) findViewById(R.id.rlBudpar);
		rlGnfi = (RelativeLayout) findViewById(R.id.rlAboutAppGnfi);
		rlIndTravel = (RelativeLayout) findViewById(R.id.rlIndTravel);
		rlPalingInd = (RelativeLayout) findViewById(R.id.rlPalingIndonesia);
		rlUin = (RelativeLayout) findViewById(R.id.rlUIN);
		rlToresto = (RelativeLayout) findViewById(R.id.rlToresto);
	}

	private void initProcess() {
		// The markup uses only h3, i, b and br tags. Html.fromHtml turns these into styled text
		// instead of showing the tags literally.
		String teks = "<h3>Tentang Aplikasi</h3>" +
				"Nusantara Beta adalah aplikasi berbasis mobile yang dikembangkan dengan semangat idealisme dedikasi para pemuda untuk bangsanya yang " +
				"ingin mengenalkan segala keindahan Indonesia dari mulai Wisata, Budaya, Sejarah, dan segala Fakta-fakta baik tentang Indonesia melalui " +
				"beberapa Platform teknologi. Aplikasi ini sepenuhnya didedikasikan untuk mendukung program"
				+ "kampanye kunjungan wisatawan Nasional atau Internasional dan untuk mengenalkan segala kelebihan yang dimiliki Indonesia," +
				" serta hadir sebagai salah satu alternative solusi media yang mampu memudahkan wisatawan untuk menjelajahi dan mengenal Indonesia. " +
				"<i>Mari Kenalkan Nusantara Beta, Karna Ini Nusantara Saya</i><br><br>" +
				"<h3>Terima Kasih</h3>Pengembangan aplikasi ini tidak terlepas dari dukungan semua pihak oleh karna itu kami menghartukan ucapan terima " +
				" kasih sebesar-besarnya kepada semua pihak yang telah membantu memberikan dukungan dan selalu memotivasi kami.<br>" +
				"<br><b>Nusantara Beta Are</b><br>" +
				"<br>Adi Contoh, Bima Sampel, Citra Contoh, Dimas Sampel, Eka Contoh, Fajar Sampel, " +
				"Gita Contoh, Hadi Sampel, Intan Contoh, Joko Sampel, Kirana, Lukas Contoh<br>" +
				"<br><b>Didukung Oleh</b>" ;
		txtDesc.setText(Html.fromHtml(teks));
		// Each listener builds a new ACTION_VIEW intent for its own address. If no installed app
		// can open http links, startActivity throws ActivityNotFoundException.
		rlBudpar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.budpar.go.id")); 
				startActivity(i);
			}
		});
		rlGnfi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.goodnewsfromindonesia.org")); 
				startActivity(intent);
				
			}
		});
		rlIndTravel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.indonesia.travel")); 
				startActivity(intent);
				
			}
		});
		rlUin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.uin.ac.id")); 
				startActivity(intent);
				
			}
		});
		rlPalingInd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.palingindonesia.com")); 
				startActivity(intent);
				
			}
		});
		rlToresto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.toresto.com")); 
				startActivity(i);
			}
		});
	}

	private void initAnim() {
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
		
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity first, then the override swaps the default
		// exit animation for the same pair used on entry.
		super.onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

}
