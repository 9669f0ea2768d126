/*
 * Shows a list of VideoModel entries, each row with a thumbnail, a title and a quoted description.
 * The thumbnail URL is StaticData.VIDEO_IMAGE_DIR joined with the entry's image name and is loaded
 * through ImageLoader. Row views are recycled through a ViewHolder kept in the view's tag.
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
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.model.VideoModel;

import java.util.ArrayList;

public class AdapterVideo extends BaseAdapter {

	int count;
	Context context;
	ImageLoader loader;
	ArrayList<VideoModel> listVideo;

	public AdapterVideo(Context context, ArrayList<VideoModel> alVideo) {
		this.context = context;
		this.listVideo = alVideo;
		// The list size is captured once, so later changes to the passed list do not alter
		// getCount.
		this.count = this.listVideo.size();
		loader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = view;
		ViewHolder vHolder = null;

		if (v == null) {
			vHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.inflate_video, null);
			vHolder.imgPic = (ImageView) v.findViewById(R.id.img_inflate_video);
			vHolder.txtTitle = (TextView) v.findViewById(R.id.txt_inflate_video_title);
			vHolder.txtDesc = (TextView) v.findViewById(R.id.txt_inflate_video_desc);
			v.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) v.getTag();
		}

		// There is no try/catch here, unlike the JSON adapters, so an out-of-range position or an
		// exception from the model getters reaches the list widget.
		vHolder.txtTitle.setText(listVideo.get(position).getTitle());
		// The description is wrapped in literal double quotes, so Hello is shown as "Hello". A
		// null description is shown as "null", quotes included, by string concatenation.
		vHolder.txtDesc.setText("\""+listVideo.get(position).getDesc()+"\"");
		loader.DisplayImage(StaticData.VIDEO_IMAGE_DIR+ listVideo.get(position).getImg(), context,vHolder.imgPic, 100);
		return v;
	}

	static class ViewHolder {
		ImageView imgPic;
		TextView txtTitle, txtDesc;
	}

}
