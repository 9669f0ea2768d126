/*
 * A balloon map overlay whose markers come from an internal list, and a tap on a balloon opens the
 * detail activity. addOverlay appends an item and calls populate, after which the base class reads
 * the items through size and createItem. onBalloonTap reads row index of PetaWisata.value, so
 * items must be added in the same order as those rows.
 */
package com.telbenia.v2.mapsoverlays;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.telbenia.v2.DetilObyekWisata;
import com.telbenia.v2.PetaWisata;
import com.readystatesoftware.mapviewballoons.BalloonItemizedOverlay;

import java.util.ArrayList;

public class MyItemizedOverlay extends BalloonItemizedOverlay<OverlayItem> {
	
	/**
	 * Context taken from the MapView, used only to build the detail Intent; the Activity is what
	 * starts it.
	 */
	private Context c;
	private Activity activity;
	private ArrayList<OverlayItem> m_overlays = new ArrayList<OverlayItem>();

	public MyItemizedOverlay(Drawable defaultMarker, MapView mapView, Activity activity) {
		// boundCenter sets the marker's bounds so that the drawable is centred on its point.
		super(boundCenter(defaultMarker), mapView);
        c = mapView.getContext();
        this.activity = activity; 
    }
  

    public void addOverlay(OverlayItem overlay) {
        m_overlays.add(overlay);
        // populate must follow every add, or the base class keeps drawing and hit-testing the old
        // set of items.
        populate();
    }
  
    @Override
    protected OverlayItem createItem(int i) {
    	return m_overlays.get(i);
    }
  
    @Override
    public int size() {
    	return m_overlays.size();
    }
   
    @Override
    protected boolean onBalloonTap(int index, OverlayItem item) {
        // Copies columns 0-4 and 6-10 of the row into extras; column 5 is not passed. Column 7
        // goes out as longitude and column 8 as latitude.
        Intent i = new Intent(c, DetilObyekWisata.class);
        i.putExtra("id_obyek", PetaWisata.value[index][0]);
        i.putExtra("obyek_wisata", PetaWisata.value[index][1]);
        i.putExtra("keterangan", PetaWisata.value[index][2]);
        i.putExtra("foto", PetaWisata.value[index][3]);
        i.putExtra("longitude", PetaWisata.value[index][7]);
        i.putExtra("latitude", PetaWisata.value[index][8]);
        i.putExtra("website", PetaWisata.value[index][9]);
        i.putExtra("propinsi", PetaWisata.value[index][10]);
        i.putExtra("alamat", PetaWisata.value[index][4]);
        i.putExtra("rating", PetaWisata.value[index][6]);
        // Request code 0; returning true marks the tap as handled.
        activity.startActivityForResult(i, 0);
        return(true);
    }
}
