/*
 * Lists story photos. Each row shows a caption and a date, both parsed as HTML, plus an image that
 * ImageLoader loads from the URL returned by getPhoto250. New rows create and tag a holder, and
 * recycled rows reuse it, so findViewById runs only when a row is inflated.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenia.v2.R;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.model.CeritakanImages;

import java.util.ArrayList;

public class AdapterImages extends BaseAdapter {

    ArrayList<CeritakanImages> listImages;
    Context context;
    int count;
    ImageLoader loader;

    /*
     * Constructor Adapter Image
     */
    public AdapterImages(Context context, ArrayList<CeritakanImages> listImages) {
        this.listImages = listImages;
        this.context = context;
        // The size is fixed at construction, so later changes to listImages do not affect
        // getCount.
        count = this.listImages.size();
        // A single loader is shared by every row of this adapter.
        loader = new ImageLoader(context);
    }

    @Override
    public int getCount() {

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the CeritakanImages model at this position.
        return listImages.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /*
     * ViewHolder Pattern for Caching Views
     */
    static class ViewHolder {

        ImageView img;
        TextView txtCerita;
        TextView txtDate;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        View view = v;

        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.inflate_image, null);
            holder = new ViewHolder();

            holder.img = (ImageView) view.findViewById(R.id.img_ceritakan);
            holder.txtCerita = (TextView) view.findViewById(R.id.txtCeritakanIndonesia);
            holder.txtDate = (TextView) view.findViewById(R.id.txtDate);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Html.fromHtml turns tags and entities into styled text, so a caption of "a &amp; b" is
        // shown as "a & b".
        holder.txtCerita.setText(Html.fromHtml(listImages.get(position).getPhotoCaption()));
        holder.txtDate.setText(Html.fromHtml(listImages.get(position).getDate()));
        // Requested again on every bind, so a recycled row's ImageView is retargeted at this row's
        // photo.
        loader.DisplayImage(listImages.get(position).getPhoto250(), context,
                holder.img, 100);

        return view;
    }

}
