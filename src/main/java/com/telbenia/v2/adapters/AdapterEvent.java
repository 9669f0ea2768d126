/*
 * Shows a list of events, one row per EventModel, with its name, province, a date range and a
 * photo. The list and its size are captured at construction. getView reads each field by position
 * and passes the photo URL to a shared ImageLoader, which fills the ImageView. Recycled rows get
 * their widgets from the holder stored in the view tag.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenia.v2.R;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.model.EventModel;

import java.util.ArrayList;

public class AdapterEvent extends BaseAdapter {

    // Context
    Context context;
    // Event list
    ArrayList<EventModel> listEvent;
    // Number of events
    int count = 0;
    // Image Loader Lazy
    ImageLoader loader;

    public AdapterEvent(Context context, ArrayList<EventModel> listEvent) {
        this.context = context;
        this.listEvent = listEvent;
        // The size is taken once, so items added to or removed from the list later are not
        // reflected in getCount.
        count = this.listEvent.size();

        // One loader per adapter, shared by every row.
        loader = new ImageLoader(context);
    }

    @Override
    public int getCount() {

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the EventModel at this position.
        return listEvent.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    /*
     * ViewHolder Pattern untuk caching listview item ketika mengklik inflate
     */
    static class ViewHolder {

        ImageView imgEvent;
        TextView txtName;
        TextView txtProp;
        TextView txtTgl;

    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        View view = v;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.inflate_event, null);

            ViewHolder holder = new ViewHolder();

            holder.imgEvent = (ImageView) view.findViewById(R.id.img_inflate_event);
            holder.txtName = (TextView) view.findViewById(R.id.txt_inflate_event_title);
            holder.txtProp = (TextView) view.findViewById(R.id.txt_inflate_event_prop);
            holder.txtTgl = (TextView) view.findViewById(R.id.txt_inflate_event_date);

            view.setTag(holder);

        }

        ViewHolder holder = (ViewHolder) view.getTag();

        holder.txtName.setText(listEvent.get(position).getNama());
        holder.txtProp.setText("Di Propinsi : " + listEvent.get(position).getPropinsi());
        // Both dates go through Utilities.dateConversion and are joined with " sampai ", giving
        // text such as "<converted start> sampai <converted end>".
        holder.txtTgl.setText(Utilities.dateConversion(listEvent
                .get(position).getMulai())
                + " sampai "
                + Utilities.dateConversion(listEvent
                .get(position).getSelesai()));

        // The photo is requested on each bind, so a recycled row's ImageView is pointed at the
        // current row's image.
        loader.DisplayImage(listEvent.get(position).getFoto(), context,
                holder.imgEvent, 100);

        return view;
    }

}
