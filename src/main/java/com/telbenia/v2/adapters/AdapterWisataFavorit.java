/*
 * Shows a list of tourist sites from a JSON array, one row per object, with name, province, rating
 * count, distance from the user and a thumbnail. The constructor parses the user's position once
 * from a "lat,lng" string held by StaticData. getView then measures each row's distance from that
 * position through Utilities.hitung_jarak. A new view is inflated only when no recycled one is
 * passed in, and its child views are cached in a ViewHolder stored as the view's tag.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterWisataFavorit extends BaseAdapter {

    private JSONArray jsonArray;
    Context context;
    ImageLoader loader;
    /**
     * Taken once from the array's length, so items added to the array later are not shown until a
     * new adapter is built.
     */
    int count;
    double lat, lng;

    public AdapterWisataFavorit(Context context, JSONArray array) {
        this.context = context;
        this.jsonArray = array;
        this.count = array.length();
        loader = new ImageLoader(this.context);

        // Splits at the first comma: for "-6.2,106.8" lat is -6.2 and lng is 106.8. With no comma,
        // substring throws and the constructor fails.
        lat = Double.parseDouble(StaticData.getLatLong().substring(0, StaticData.getLatLong().indexOf(",")));
        lng = Double.parseDouble(StaticData.getLatLong().substring(StaticData.getLatLong().indexOf(",") + 1));

    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from jsonArray by position, so no item object is handed out.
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
            v = inflater.inflate(R.layout.inflate_wisata_favorit, null);
            ViewHolder hold = new ViewHolder();

            hold.txt_obyek = (TextView) v.findViewById(R.id.txtObyekWis);
            hold.txt_propinsi = (TextView) v.findViewById(R.id.txtPropWis);
            hold.txt_jarak = (TextView) v.findViewById(R.id.txtJarak);
            hold.img_obyek = (ImageView) v.findViewById(R.id.img_thumb_favorit);
            hold.txtRating = (TextView) v.findViewById(R.id.txtRate);

            // The holder is saved as the tag so a recycled view skips the findViewById lookups
            // below.
            v.setTag(hold);
        }

        ViewHolder vHolder = (ViewHolder) v.getTag();

        final String jarak;

        try {

            JSONObject obj = jsonArray.getJSONObject(position);

            // The fields are set before the distance is computed. A missing or unparsable
            // coordinate therefore leaves this row with no distance.
            vHolder.txt_obyek.setText(obj.getString("obyek_wisata"));
            vHolder.txt_propinsi.setText(obj.getString("propinsi"));
            // A rating of "12" is shown as "12 orang".
            vHolder.txtRating.setText(obj.getString("rating") + " orang");
            // Cleared first so a recycled row does not keep the previous row's distance if the
            // computation below throws.
            vHolder.txt_jarak.setText("");
            jarak = Utilities.hitung_jarak(lat, lng, Double.parseDouble(obj.getString("latitude")), Double.parseDouble(obj.getString("longitude")));
            vHolder.txt_jarak.setText(jarak);

            // Runs after the distance, so a bad coordinate also skips the photo load.
            String link = StaticData.IMAGE_DIR + obj.getString("foto");
            loader.DisplayImage(link, context, vHolder.img_obyek, 50);


        } catch (Exception e) {

            Log.d(StaticData.APP_TAG, "FETCH-ADAPTER-TERDEKAT-FAVORIT : " + e.getMessage());
        }

        return v;

    }

    static class ViewHolder {

        TextView txt_obyek;
        TextView txt_propinsi;
        TextView txt_jarak;
        ImageView img_obyek;
        TextView txtRating;
    }
}
