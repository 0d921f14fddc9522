/*
 * Lists evaluation items under a header that holds an auto-scrolling banner, three entry links and
 * a row of page dots. initView puts that header above the inherited list, then sends the banner
 * request (code 404) and the first list page (code 403), and getResult routes each reply by its
 * code. Opening an item from the banner or the list sends a 406 request and starts
 * EnterMessgeActivity. It also records the item's index and the fromHead flag, so the 406 reply
 * raises the right view_count and initNoti can later set reply_count. The data lists, the list
 * adapter and both indices are static, shared by this instance and initNoti.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.ShouBaseActivity;
import com.zendefen.heartspa.WebMyEvaluationActivity;
import com.zendefen.heartspa.evaluation.action.EvaluationAction;
import com.zendefen.heartspa.evaluation.action.EvaluationHeadAction;
import com.zendefen.heartspa.evaluation.action.EvaluationOneAction;
import com.zendefen.heartspa.evaluation.adapter.EvaluationAdapter;
import com.zendefen.heartspa.evaluation.data.EvaluationData;
import com.zendefen.heartspa.evaluation.data.EvaluationHeadData;
import com.zendefen.heartspa.evaluation.response.EvaluationHeadResponse;
import com.zendefen.heartspa.evaluation.response.EvaluationOneResponse;
import com.zendefen.heartspa.evaluation.response.EvaluationResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.DepthPageTransformer;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.model.TimeHandler;
import com.zendefen.heartspa.model.TimeRunnable;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.view.DecoratorViewPager;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends ShouBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {
	private DecoratorViewPager viewPager;
	/**
	 * Static so the static initNoti can reach it; onCreate replaces it with a fresh empty list
	 * each time the activity is created.
	 */
	private static List<EvaluationData> list;
	private TextView xc, qc, zc;
	private ImageView lastimg;
	private LayoutInflater inflater;
	private LinearLayout lin;
	private MyAdapter myadapter;
	private static EvaluationAdapter adapter;
	private TimeRunnable runnable;
	private String formActivity;

	private static List<EvaluationHeadData> headlist;
	/**
	 * Index of the last item opened from the list (itemPosition) or the banner (headoPosition),
	 * used by the 406 reply and by initNoti.
	 */
	private static int itemPosition, headoPosition;
	/**
	 * Set in onCreate and onResume and cleared in onDestroy, so it is null once this screen has
	 * been destroyed.
	 */
	public static EvaluationActivity activity;
	//判断动画是否进行
	private boolean isOpen = false;
	// Whether the last opened item came from the banner rather than the list.
	private boolean fromHead = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		activity = this;
		list = new ArrayList<EvaluationData>();
		headlist = new ArrayList<EvaluationHeadData>();
		inflater = LayoutInflater.from(this);
		// Appending "" turns a missing extra into the text "null", so the later equals calls never
		// run on a null reference.
		formActivity = getIntent().getStringExtra("formActivity") + "";
		
		initView();
		
	}
	//接受通知
	public static void initNoti(int n){
		// Writes the same count into both remembered positions, so both lists must already hold an
		// entry at those indices when this runs.
		list.get(itemPosition).reply_count = n;
		headlist.get(headoPosition).reply_count = n;
		adapter.notifyDataSetChanged();
	}
	public void initView() {
		setRefresh();
		View v = inflater.inflate(R.layout.evaluation_pagerview, null);
		viewPager = (DecoratorViewPager) v.findViewById(R.id.evaluation_viewpager);
		xc = (TextView) v.findViewById(R.id.evaluation_xc);
		qc = (TextView) v.findViewById(R.id.evaluation_qc);
		zc = (TextView) v.findViewById(R.id.evaluation_zc);
		lin=(LinearLayout)v.findViewById(R.id.evaluation_lin);

		adapter = new EvaluationAdapter(this, list);
		setTitles("测评");
		if (!formActivity.equals("HomePageActivity")) {
			findViewById(R.id.AllAvtivity_imageView1).setVisibility(View.GONE);
		}
		// The pager header takes list position 0, which is why onItemClick subtracts one to index
		// into list.
		listview.addHeaderView(v);
		listview.setAdapter(adapter);

		viewPager.addOnPageChangeListener(this);
		xc.setOnClickListener(this);
		qc.setOnClickListener(this);
		zc.setOnClickListener(this);
		listview.setOnItemClickListener(this);

		initHeadHttp();
		// onRefresh resets the paging counters before it sends the first list request.
		onRefresh();
		myadapter = new MyAdapter(this, headlist);
		// Keeps the banner at a 750:400 aspect ratio; for example, a width of 1080 gives a height
		// of 1080 * 400 / 750 = 576.
		viewPager.getLayoutParams().height = Datas.width * 400 / 750;
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			viewPager.setPageTransformer(true, new DepthPageTransformer());
		}
		viewPager.setAdapter(myadapter);
		viewPager.setNestedpParent((ViewGroup) viewPager.getParent());
		
	}

	public void initHttp() {
		if (Refresh == 1) {
			EvaluationAction action = new EvaluationAction(Refresh, Refresh1);
			EvaluationResponse response = new EvaluationResponse();
			getHttpJsonT(action, response, 403);
		} else {
			EvaluationAction action = new EvaluationAction(Refresh, Refresh1);
			EvaluationResponse response = new EvaluationResponse();
			getHttpJsonF(action, response, 403);
		}

	}

	public void initHeadHttp() {
		EvaluationHeadAction action = new EvaluationHeadAction();
		EvaluationHeadResponse response = new EvaluationHeadResponse();
		getHttpJsonT(action, response, 404);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluation_xc:
			MobclickAgent.onEvent(EvaluationActivity.this, "School_system_test");
			Intent intent= new Intent(EvaluationActivity.this, EvaluationSchoolActivity.class);
			startActivity(intent);
			
			break;

		case R.id.evaluation_qc:
			MobclickAgent.onEvent(EvaluationActivity.this, "Enterprise_measurement");
			Intent in = new Intent(EvaluationActivity.this, EnterpriseActivity.class);
			startActivity(in);

			break;

		case R.id.evaluation_zc:
			Intent intentmy = new Intent(EvaluationActivity.this, WebMyEvaluationActivity.class);
			startActivity(intentmy);
			MobclickAgent.onEvent(EvaluationActivity.this, "PersonalTesting");
			break;
		}

	}

	public void addPiantView() {
		// Adds one dot per banner item, with each dot starting disabled; this runs after each
		// successful 404 reply.
		for (int i = 0; i < headlist.size(); i++) {
			View v = new View(this);
			v.setBackgroundResource(R.drawable.point_background);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15,15);
			lp.leftMargin = 10;
			v.setLayoutParams(lp);
			v.setEnabled(false);
			lin.addView(v);
		}
		// Re-enables the dot for the page that was selected last, which is position 0 before any
		// swipe; the null check covers an empty banner list.
		if (lin.getChildAt(previousSelectPosition) != null) {
			lin.getChildAt(previousSelectPosition).setEnabled(true);
		}
	}

	/**
	 * Dot index of the current banner page, kept in the range 0 to headlist.size() - 1 by
	 * onPageSelected.
	 */
	private int previousSelectPosition = 0;

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Pager positions run far past the item count, so they are reduced with modulo; for
		// example, with 3 banners, selecting position 7 enables dot 7 % 3 = 1.
		lin.getChildAt(previousSelectPosition).setEnabled(false);
		lin.getChildAt(position % headlist.size()).setEnabled(true);
		previousSelectPosition = position % headlist.size();

	}

	public class MyAdapter extends PagerAdapter {
		private Context context;
		private List<EvaluationHeadData> headlist;

		public MyAdapter(Context context, List<EvaluationHeadData> list) {
			this.context = context;
			this.headlist = list;
		}

		@Override
		public int getCount() {
			// A very large count lets the banner scroll on with no visible end, and
			// instantiateItem maps each position back onto the real items with modulo; an empty
			// list gives 0 pages.
			return headlist.size() > 0 ? Integer.MAX_VALUE : 0;
		}

		/**
		 * The 404 reply assigns a new list object to the activity field, so this adapter must be
		 * handed that new reference, or it keeps showing the old list.
		 */
		public void getList(List<EvaluationHeadData> list) {
			this.headlist = list;

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ImageView imageview = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			imageview.setLayoutParams(lp);
			final EvaluationHeadData data = headlist.get(position % headlist.size());
			ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.pic_url, imageview, true, false);
			
			// Removes the view that instantiateItem added for this position.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageview = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			imageview.setLayoutParams(lp);
			// For example, with 4 banners, position 10 shows item 10 % 4 = 2.
			final EvaluationHeadData data = headlist.get(position % headlist.size());
			ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.pic_url, imageview, true, false);
			container.addView(imageview);
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initOneHttp(data.id);
					// Stores the real item index, not the pager position, so the 406 reply and
					// initNoti can index headlist with it.
					headoPosition = position % headlist.size();
					fromHead = true;
					Intent in= new Intent(EvaluationActivity.this, EnterMessgeActivity.class);
					in.putExtra("id", data.id);
					in.putExtra("reply_count", data.reply_count);
					in.putExtra("view_count", data.view_count);
					in.putExtra("title", data.title);
					in.putExtra("create_time", data.create_time);
					in.putExtra("content", data.content);
					in.putExtra("pic_url", data.pic_url);
					startActivity(in);
		
				}
			});

			return imageview;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Position 0 is the banner header, so only later rows count as list items.
		if (position != 0) {
			itemPosition = position-1;
			fromHead = false;
			EvaluationData data = list.get(itemPosition);
			initOneHttp(data.id);
			Intent in= new Intent(EvaluationActivity.this, EnterMessgeActivity.class);
			in.putExtra("id", data.id);
			in.putExtra("reply_count", data.reply_count);
			in.putExtra("view_count", data.view_count);
			in.putExtra("title", data.title);
			in.putExtra("create_time", data.create_time);
			in.putExtra("content", data.content);
			in.putExtra("pic_url", data.pic_url);
			startActivity(in);
		
			MobclickAgent.onEvent(EvaluationActivity.this, "EasilyMeasured");
		}

	}
	
	public void initOneHttp(int id){
		EvaluationOneAction action=new EvaluationOneAction(id);
		EvaluationOneResponse response=new EvaluationOneResponse();
		getHttpJsonF(action, response, 406);
	}

	@Override
	public void getResult(int Method, HttpResponse response) {
		super.getResult(Method, response);
		switch (Method) {
		case 403:
			EvaluationResponse evaluationResponse = (EvaluationResponse) response;
			// Only a zero code changes the data; the adapter is refreshed in either case.
			if (evaluationResponse.code == 0) {
				// A refresh (Refresh == 1) replaces the list contents; any other page is appended.
				if (Refresh == 1) {
					list.clear();
				}
				refreshLayout.setIs_end(evaluationResponse.is_end);
				list.addAll(evaluationResponse.list);
				// Moves the paging window forward: a refresh sends (1, 10), so the next onLoadMore
				// sends (11, 20).
				Refresh += 10;
				Refresh1 += 10;

			}
			adapter.notifyDataSetChanged();
			break;
		case 404:
			EvaluationHeadResponse evaluationHeadResponse = (EvaluationHeadResponse) response;
			if (evaluationHeadResponse.code == 0) {
				// Replaces the banner list with the reply's own list object rather than copying
				// into the old one.
				headlist = evaluationHeadResponse.list;
				int count = headlist.size();
				addPiantView();
				myadapter.getList(headlist);
				myadapter.notifyDataSetChanged();
				viewPager.setOffscreenPageLimit(count);
				// isOpen stays true after the first start, so later 404 replies never start a
				// second auto-scroll thread.
				if (!isOpen) {
					if (headlist.size() > 0) {
						isOpen = true;
						runnable = new TimeRunnable(new TimeHandler(viewPager), 5000);
						new Thread(runnable).start();
					}
				}
			}
			break;
		case 406:
			EvaluationOneResponse evaluationOneResponse = (EvaluationOneResponse) response;
			if (evaluationOneResponse.code == 0) {
				int count =0;
				// fromHead picks which list the opened item came from, and the size checks skip
				// the increment if that list has since become shorter than the stored index.
				if (!fromHead && list.size()>itemPosition) {
					count = list.get(itemPosition).view_count;
					list.get(itemPosition).view_count = count + 1;
				}
				if (fromHead && headlist.size()>headoPosition) {
					count = headlist.get(headoPosition).view_count;
					headlist.get(headoPosition).view_count = count + 1;
				}
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}


	@Override
	public void onRefresh() {
		// Resets the paging window to its first page, and the 403 reply then clears the list
		// before adding to it.
		Refresh = 1;
		Refresh1 = 10;
		initHttp();
		
	}


	@Override
	public void onLoadMore() {
		initHttp();
	
	}
	@Override
	public void onBackPressed() {
		// Opened from the home page, back just closes this screen; otherwise it goes to
		// KillAll.exitBy2Click.
		if (formActivity.equals("HomePageActivity")) {
			this.finish();
		}else {
			KillAll.exitBy2Click(this);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// The runnable exists only after a non-empty banner reply has arrived, hence the null
		// checks here and in onResume and onDestroy.
		if (runnable!=null) {
			runnable.setisonPause(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		activity = this;
		if (runnable!=null) {
			runnable.setisonPause(true);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
		if (runnable!=null) {
			runnable.setIsOpen(false);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sends the back key through onBackPressed and consumes it, so the base class never
		// handles it.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
