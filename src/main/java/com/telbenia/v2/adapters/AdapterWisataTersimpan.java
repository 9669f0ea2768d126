/*
 * Lists destinations held as ObyekWisata objects, the type WisataHelper.loadData returns, showing
 * name, province, distance and a thumbnail per row. The reference position comes in as a "lat,lng"
 * string argument. The coordinates are already doubles, so no per-row parsing is needed. Rows
 * reuse the nearby-list layout and cache their child views in a ViewHolder kept as the view's tag.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenia.v2.R;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.model.ObyekWisata;

import java.util.List;

public class AdapterWisataTersimpan extends BaseAdapter {

    private List<ObyekWisata> listObyek;
    Context context;
    ImageLoader loader;
    /**
     * Taken from the list's size at construction, so the adapter does not follow later changes to
     * the list.
     */
    private int count;
    double lat, lng;

    public AdapterWisataTersimpan(Context context,
                                  List<ObyekWisata> listObyek, String ll) {

        this.listObyek = listObyek;
        this.context = context;
        this.count = listObyek.size();
        loader = new ImageLoader(this.context);

        // For "-6.2,106.8" this gives lat -6.2 and lng 106.8. An ll without a comma throws from
        // substring.
        lat = Double.parseDouble(ll.substring(0, ll.indexOf(",")));
        lng = Double.parseDouble(ll.substring(ll.indexOf(",") + 1));

    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.inflate_wisata_terdekat, null);
            ViewHolder hold = new ViewHolder();

            hold.txt_obyek = (TextView) v.findViewById(R.id.txtObyekWis);
            hold.txt_propinsi = (TextView) v.findViewById(R.id.txtPropWis);
            hold.txt_jarak = (TextView) v.findViewById(R.id.txtJarak);
            hold.img_obyek = (ImageView) v.findViewById(R.id.img_thumb_terdekat);

            v.setTag(hold);
        }

        ViewHolder vHolder = (ViewHolder) v.getTag();

        final String jarak;

        try {

            ObyekWisata ow = listObyek.get(position);

            // Computed before any field is set, so if it throws, a recycled row keeps all of its
            // previous text and image.
            jarak = Utilities.hitung_jarak(lat, lng, ow.getLatitude(), ow.getLongitude());

            vHolder.txt_obyek.setText(ow.getObyek_wisata());
            vHolder.txt_propinsi.setText(ow.getPropinsi());
            vHolder.txt_jarak.setText(jarak);

            // The stored file name is appended to StaticData.IMAGE_DIR to form the image location.
            String link = StaticData.IMAGE_DIR + ow.getFoto();
            loader.DisplayImage(link, context, vHolder.img_obyek, 50);

        } catch (Exception e) {

            Log.d(StaticData.APP_TAG,
                    "FETCH-ADAPTER-WISATA-TERSIMPAN : " + e.getMessage());
        }

        return v;

    }

    static class ViewHolder {

        TextView txt_obyek;
        TextView txt_propinsi;
        TextView txt_jarak;
        ImageView img_obyek;

    }

}
