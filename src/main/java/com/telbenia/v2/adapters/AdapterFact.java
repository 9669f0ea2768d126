/*
 * Lists facts about a province, one row per PropinsiFacts. Each row shows the fact in double
 * quotes and its contributor after a "Dikirim oleh : " label. A new row creates its holder, and a
 * recycled row reads it back from its tag.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbenia.v2.R;
import com.telbenia.v2.model.PropinsiFacts;

import java.util.ArrayList;

public class AdapterFact extends BaseAdapter {

	Context context;
	int count;
	ArrayList<PropinsiFacts> listFact;

    /*
     * Constructor Adapter Fact
     */
	public AdapterFact(Context context, ArrayList<PropinsiFacts> listFact) {
		
		this.context = context;
		this.listFact = listFact;
		// The size is fixed here, so later changes to listFact do not change getCount.
		count = this.listFact.size();

	}

	@Override
	public int getCount() {

		return count;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the PropinsiFacts object.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/*
	 * ViewHolder Pattern for Caching Views
	 */
	static class ViewHolder {
		
		TextView txtFact;
		TextView txtKontributor;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder viewHolder;		
		
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			view =  inflater.inflate(R.layout.inflate_fact_propinsi, null);	
			
			viewHolder.txtFact = (TextView)view.findViewById(R.id.txtPropFact);
			viewHolder.txtKontributor = (TextView)view.findViewById(R.id.txtPropFactKontributor);

			view.setTag(viewHolder);

		} else{
			
			viewHolder = (ViewHolder)view.getTag();
			
		}
		
		// Wraps the fact in literal double quotes, so a fact abc is shown as "abc".
		viewHolder.txtFact.setText("\"" +listFact.get(position).getFact() + "\"");
		viewHolder.txtKontributor.setText("Dikirim oleh : " + listFact.get(position).getKontributor());
		
		return view;
	}

}
