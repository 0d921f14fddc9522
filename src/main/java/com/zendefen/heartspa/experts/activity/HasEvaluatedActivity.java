/*
 * Shows the detail of one evaluation: onCreate binds the views, shows the loading dialog and
 * requests the evaluation named by the "evaluationId" extra. getResult then fills in time,
 * content, tags, a level label with its color, and a row of five star images.
 */
package com.zendefen.heartspa.experts.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.action.HasEvaluatedAction;
import com.zendefen.heartspa.my.response.HasEvaluatedResponse;
import com.zendefen.heartspa.tagview.widget.Tag;
import com.zendefen.heartspa.tagview.widget.TagListView;

import java.util.ArrayList;
import java.util.List;

public class HasEvaluatedActivity extends BaseActivity  {
    private TagListView mTagListView;
    /**
     * Tags built from the response; appended to on each successful response and handed to
     * mTagListView as a whole.
     */
    private final List<Tag> mTags = new ArrayList<Tag>();
    private TextView time,content,state;
    private LinearLayout lin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     setContentView(R.layout.hasevaluated_activity);
	     setTitles("评价详情");
	     mTagListView=(TagListView) findViewById(R.id.HasEvaluatedActivity_tagview);
	     time=(TextView) findViewById(R.id.HasEvaluatedActivity_time);
	     content=(TextView) findViewById(R.id.HasEvaluatedActivity_content);
	     lin=(LinearLayout) findViewById(R.id.hasevaluated_lin);
	     state=(TextView) findViewById(R.id.hasevaluated_state);
	     barDiaLog.setShow(getString(R.string.jiaz));
	     getMessage();
	}
	 /**
	  * Appends five images to lin, the first show of them filled and the rest empty, e.g. show 3
	  * gives three baryes then two barno; show 0 or less leaves all empty and 5 or more fills all.
	  * lin is not cleared first.
	  */
	 public void addMyView(int show){
		 for (int i = 0; i < 5; i++) {
			    ImageView im=new ImageView(this);
			    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			    im.setLayoutParams(layoutParams);
			    im.setPadding(10, 0, 10, 0);      
			    if (i < show) {
			    	 im.setImageResource(R.drawable.baryes);
				}else {
					 im.setImageResource(R.drawable.barno); 
				}
			    lin.addView(im);
		}
	}			
  public void getMessage() {
	  HasEvaluatedAction action = new HasEvaluatedAction(getIntent().getStringExtra("evaluationId"));
	  HasEvaluatedResponse response = new HasEvaluatedResponse();
	  getHttpJsonF(action, response, 367);
  }
  @Override
  public void getResult(int type, HttpResponse r) {
      super.getResult(type, r);
      switch (type) {
      case 367:
			HasEvaluatedResponse evaluatedResponse = (HasEvaluatedResponse)r;
			if (evaluatedResponse.code==0) {
				 time.setText(evaluatedResponse .createTime);
				 content.setText(evaluatedResponse .content);
				 if (evaluatedResponse .tags!=null) {
					 // Tags arrive as one ";"-separated string, e.g. "a;b" becomes two unchecked
					 // tags with ids 0 and 1; an empty string splits to a single empty piece,
					 // which hides the tag view instead. A null tags field leaves the view
					 // untouched.
					 String[] titles = evaluatedResponse .tags.split(";");
					 if (!(titles[0].toString()).equals("")) {
					  for (int i = 0; i < titles.length; i++) {
				            Tag tag = new Tag();
				            tag.setId(i);
				            tag.setChecked(false);
				            tag.setTitle(titles[i]);
				            mTags.add(tag);
					}
					  mTagListView.setTags(mTags);
				}
					 else {
						 mTagListView.setVisibility(View.GONE);
				}
					 }	 
				 // Levels 1 to 4 each have their own label and color; any other level, 5 included,
				 // falls to the last branch, and the same level then sets the star count.
				 if (evaluatedResponse.level==1) {
				state.setText("差");
				state.setBackgroundResource(R.color.color2);
				}else if (evaluatedResponse.level==2) {
					state.setText("一般");
					state.setBackgroundResource(R.color.color3);
				}else if (evaluatedResponse.level==3) {
					state.setText("较满意");
					state.setBackgroundResource(R.color.color5);
				}else if (evaluatedResponse.level==4) {
					state.setText("满意");
					state.setBackgroundResource(R.color.color4);
				}else{
					state.setText("非常满意");
					state.setBackgroundResource(R.color.titles_bg);
				}
	             addMyView(evaluatedResponse.level);
			}
			break;
	  default:
			break;
	}
}
}
