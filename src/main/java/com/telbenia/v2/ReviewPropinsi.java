/*
 * Displays a title and a review text taken from the launching intent's "title" and "review"
 * extras; onCreate looks up the two text views, reads the extras, then copies them in, so the
 * views must exist before initProcess runs.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class ReviewPropinsi extends Activity {

	String title, review;
	private TextView txtTitle, txtReview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detil_propinsi_artikel);
		
		initWidget();
		initIntent();
		initProcess();
	}
	
	private void initWidget(){
		txtTitle = (TextView)findViewById(R.id.txtTitleReview);
		txtReview = (TextView)findViewById(R.id.txtReview);
	}
	
	private void initIntent(){
		Intent i = getIntent();
		title = i.getStringExtra("title");
		review = i.getStringExtra("review");
	}
	
	private void initProcess(){
		txtTitle.setText(title);
		txtReview.setText(review);
	}

}
