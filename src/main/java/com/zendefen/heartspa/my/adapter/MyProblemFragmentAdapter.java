/*
 * Fills a list with 17 rows of one problem-entry layout, styling each row from its position alone
 * and not from any data list. getView inflates the layout only when no recycled row is passed in,
 * caches the row's child views in a YViewHodler stored as the view tag, and reads that holder back
 * on later calls. Rows where position % 5 == 2 get a red, collapsed style; all other rows get a
 * green, expanded style filled with fixed text and a fixed drawable.
 */
package com.zendefen.heartspa.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;

public class MyProblemFragmentAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	/**
	 * Kept so getView can read strings, colors and drawables on every bind without looking them up
	 * through the Context again.
	 */
	private Resources resources;
	
	public MyProblemFragmentAdapter(Context context) {
		inflater=LayoutInflater.from(context);
		resources=context.getResources();
	}

	@Override
	public int getCount() {
		// The row count is fixed at 17, so positions 0 to 16 are bound no matter what data exists
		// elsewhere.
		return 17;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YViewHodler  viewHodler=null;
		// On a fresh row each findViewById runs once and the holder is attached with setTag; a
		// recycled row skips all lookups by reading the tag back.
		if(convertView==null){
			viewHodler=new YViewHodler();
			convertView=inflater.inflate(R.layout.myproblem_fragment_adapter_itmes, null);
			viewHodler.age=(TextView) convertView.findViewById(R.id.MyProblemFragmentAdapter_age);
			viewHodler.head=(ImageView) convertView.findViewById(R.id.MyProblemFragmentAdapter_head);
			viewHodler.jianyi=(TextView) convertView.findViewById(R.id.MyProblemFragmentAdapter_jianyi);
			viewHodler.name=(TextView) convertView.findViewById(R.id.MyProblemFragmentAdapter_name);
			viewHodler.time=(TextView) convertView.findViewById(R.id.MyProblemFragmentAdapter_time);
			viewHodler.why=(TextView) convertView.findViewById(R.id.MyProblemFragmentAdapter_why);
			viewHodler.t1=(TextView) convertView.findViewById(R.id.MyProblemFragmentAdapter_t1);
			viewHodler.t2=(TextView) convertView.findViewById(R.id.MyProblemFragmentAdapter_t2);
			viewHodler.view=convertView.findViewById(R.id.MyProblemFragmentAdapter_view);
			viewHodler.yes=(TextView) convertView.findViewById(R.id.MyProblemFragmentAdapter_yes);
			viewHodler.view1=convertView.findViewById(R.id.MyProblemFragmentAdapter_view1);
			viewHodler.renz=(ImageView) convertView.findViewById(R.id.MyProblemFragmentAdapter_renz);
			viewHodler.jian=(ImageView) convertView.findViewById(R.id.MyProblemFragmentAdapter_jian);
			viewHodler.yess=(LinearLayout) convertView.findViewById(R.id.MyProblemFragmentAdapter_yess);
			viewHodler.nos=(LinearLayout) convertView.findViewById(R.id.MyProblemFragmentAdapter_nos);
			convertView.setTag(viewHodler);
		}else{
			viewHodler=(YViewHodler) convertView.getTag();
		}
		// Positions 2, 7 and 12 take this branch, e.g. 12 % 5 = 2. Rows are recycled, so both
		// branches set view, view1, yes, nos and yess; this way a row never keeps the other
		// branch's state for those views.
		if(position%5==2)
		{
			viewHodler.view.setVisibility(View.GONE);
			viewHodler.yes.setText(resources.getString(R.string.HeartServiceActivity6));
			viewHodler.yes.setTextColor(resources.getColor(R.color.LightGray));
			viewHodler.nos.setVisibility(View.VISIBLE);
			viewHodler.yess.setVisibility(View.GONE);
			viewHodler.view1.setBackgroundColor(resources.getColor(R.color.red));
		}else
		{
			viewHodler.view1.setBackgroundColor(resources.getColor(R.color.Greens));
			viewHodler.nos.setVisibility(View.GONE);
			viewHodler.yess.setVisibility(View.VISIBLE);
			viewHodler.view.setVisibility(View.VISIBLE);
			viewHodler.yes.setText(resources.getString(R.string.HeartServiceActivity5));
			viewHodler.yes.setTextColor(resources.getColor(R.color.Greens));
			// Age, suggestion, name and head image are written only in this branch, as fixed
			// values.
			viewHodler.age.setText("20");
			viewHodler.jianyi.setText("跳楼吧");
			viewHodler.name.setText("你大爷");
			viewHodler.head.setImageDrawable(resources.getDrawable(R.drawable.all_pic_test));
			viewHodler.renz.setVisibility(View.GONE);
		}
		// Set after the branch, so rows of both styles show the same fixed time and reason text.
		viewHodler.time.setText("07-15 20：20");
		viewHodler.why.setText("吃多了");
		return convertView;
	}
	/**
	 * Holds one inflated row's child views so they are found once and reused through the row's
	 * tag.
	 */
	private class YViewHodler{
		public TextView age,time,why,t1,t2,yes,name,jianyi;
		public View view,view1;
		public ImageView head,renz,jian;
		public LinearLayout yess,nos;
	}

	
}
