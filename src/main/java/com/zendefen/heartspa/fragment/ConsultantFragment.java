/*
 * Shows a searchable, filterable, paged consultant list under a header that holds an endlessly
 * cycling banner. All replies land in getResult, told apart by type: 280 for the keyword list, 316
 * for filtered lists and 505 for banner images. The inherited Refresh and Refresh1 form a row
 * window that starts at 1 and 10. It is reset before each fresh load and moves forward by 10 after
 * each page arrives. IsTopRefresh chooses whether refresh and load-more use the filter request or
 * the keyword request.
 */
package com.zendefen.heartspa.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.ConsultantAction;
import com.zendefen.heartspa.action.GetDocListBannerAction;
import com.zendefen.heartspa.action.TopChooseDiaLogAction;
import com.zendefen.heartspa.adapter.ConsultantAdapter;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.TopChooseDiaLog;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.DepthPageTransformer;
import com.zendefen.heartspa.model.FixedSpeedScroller;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.model.TimeHandler;
import com.zendefen.heartspa.model.TimeRunnable;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.ConsultantResponse;
import com.zendefen.heartspa.response.GetDocListBannerResponse;
import com.zendefen.heartspa.response.TopChooseDiaLogResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * @description 心灵专员
 */
public class ConsultantFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher, ViewPager.OnPageChangeListener{
	
	private View view, headview;
	private TextView choose, Search;
	private EditText ss;
	private Activity activity;
	private List<ConsultantData> lists;
	private ConsultantAdapter adapter;
	/**
	 * Set true by setDialogList and never set back here, so from then on onRefresh and onLoadMore
	 * go through initTopHttp.
	 */
	private boolean IsTopRefresh = false;
	private String recommend = "";
	private String certification = "";
	private String mentalType = "";
	private TopChooseDiaLog dialog;
	private boolean isOpenOver = true;
	public int where = 0;
	public String content = "";
	public String expertName = "";// 通过关键词搜索专员
	private RelativeLayout rela;
	/*头部滚动条*/
	private LinearLayout piant_lin;
	public ViewPager viewpager;
	/**
	 * Replaced wholesale by each 505 reply; instantiateItem reads "pic_url" and "expert_username"
	 * from each map.
	 */
	private List<Map<String,String>> listimg;
	private MyImgViewPager adapterImg;
	/**
	 * Index of the enabled dot; it is kept within the image count by the clamp in addPiantView and
	 * the modulo in onPageSelected.
	 */
	private int previousSelectPositionOne = 0;/*点*/
	private TimeRunnable runnable;/*时间*/
	
	/**
	 * Set in onResume and cleared in onDestroy only while it still refers to this instance.
	 */
	public static ConsultantFragment instart;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// initview inflates the header and builds the adapter with this activity; the platform
		// calls onAttach before onCreateView.
		this.activity=activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.consultant_activity, null);
		initview();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		instart=this;
		adapter.notifyDataSetChanged();
		// onResume passes true to setisonPause and onPause passes false; both are skipped until
		// the banner thread has been created.
		if(runnable!=null){
			runnable.setisonPause(true);
		}
	}
	
	public void initview(){
		setRefresh(view);
		lists = new ArrayList<>();
		headview = LayoutInflater.from(activity).inflate(R.layout.doctor_head_view, null);
		/*头部布局*/
		RelativeLayout rlayout_banner=(RelativeLayout)headview.findViewById(R.id.rlayout_banner);
		rlayout_banner.setVisibility(View.VISIBLE);
		viewpager = (ViewPager) headview.findViewById(R.id.activity_home_viewpager);
		piant_lin = (LinearLayout) headview.findViewById(R.id.home_pager_pintlin);
		// setPageTransformer exists only from API 11, so older devices page without the depth
		// effect.
		if (Build.VERSION.SDK_INT >= 11) {	
			viewpager.setPageTransformer(true, new DepthPageTransformer());
		}
		adapterImg=new MyImgViewPager(getActivity());
		viewpager.addOnPageChangeListener(this);
		// Keeps the banner at a 750:201 ratio of Datas.width. For example, a width of 1080 gives
		// 1080/750*201 = 289.44, truncated to 289.
		viewpager.getLayoutParams().height = (int) ((Datas.width / 750f) * 201f);
		listimg=new ArrayList<Map<String,String>>();
		FixedSpeedScroller.setmDuration(500);
		FixedSpeedScroller.setViewPagerSpeedTwo(viewpager);
		/*headview*/
		Search = (TextView) headview.findViewById(R.id.DoctorActivity_ss);
		ss = (EditText) headview.findViewById(R.id.DoctorActivity_editText);
		choose = (TextView)view.findViewById(R.id.consultant_choose);
		rela = (RelativeLayout) view.findViewById(R.id.ConsultantActivity_rela);
		// The header goes in before setAdapter, since ListView on older Android rejects headers
		// added after an adapter is set.
		listview.addHeaderView(headview);
		ss.addTextChangedListener(this);
		adapter = new ConsultantAdapter(activity, lists);
		listview.setAdapter(adapter);
		choose.setOnClickListener(this);
		listview.setOnItemClickListener(this);
		dialog = new TopChooseDiaLog(activity, 0);
		initHttp();
		initHttpImg();
	}
	
	/* 广告链接获得数据 */
	public void initHttpImg(){
		GetDocListBannerAction action;
		action = new GetDocListBannerAction();
		GetDocListBannerResponse response = new GetDocListBannerResponse();
		getHttpJsonT(action, response, 505);
	}
	
	/* 动态添加点 */
	public void addPiantView() {
		// Adds one disabled 15 by 15 dot with a 10 left margin per image. Callers pass a non-empty
		// listimg so the dot enabled below exists.
		for (int x = 0; x < listimg.size(); x++) {
			View view = new View(getActivity());
			view.setBackgroundResource(R.drawable.point_background);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
			lp.leftMargin = 10;
			view.setLayoutParams(lp);
			view.setEnabled(false);
			piant_lin.addView(view);
		}
		// Clamps a stale selection. If dot 4 was selected and only 3 images arrive, dot 0 is
		// enabled instead.
		if (previousSelectPositionOne >= listimg.size()) {
			previousSelectPositionOne = 0;
		}
		piant_lin.getChildAt(previousSelectPositionOne).setEnabled(true);
	}

	/** Response object of the latest list request; replies to earlier ones are ignored. */
	private ConsultantResponse lastResponse;

	public void initHttp(){
		// Both branches build the same action; the first window (Refresh 1) is sent through
		// getHttpJsonT and later windows through getHttpJsonF.
		if(Refresh==1){
			ConsultantAction action = new ConsultantAction(expertName, "", "",Refresh, Refresh1, "1", where, content);
			ConsultantResponse response = new ConsultantResponse();
			lastResponse = response;
			getHttpJsonT(action, response, 280);
		}else{
			ConsultantAction action = new ConsultantAction(expertName, "", "",Refresh, Refresh1, "1", where, content);
			ConsultantResponse response = new ConsultantResponse();
			lastResponse = response;
			getHttpJsonF(action, response, 280);
		}
	}
	
	/**
	 * Called on every search-box edit. Returning to window 1..10 makes the reply replace the rows
	 * instead of appending to them.
	 */
	public void initHttps(String Name){
		Refresh=1;
		Refresh1=10;
		expertName  = Name;
		initHttp();
	}
	
	/**
	 * Replaces where and content, then reloads the first window using the current keyword.
	 */
	public void getMessage(String content , int where){
		this.content = content;
		this.where = where;
		Refresh=1;
		Refresh1=10;
		initHttp();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/*点击筛选*/
		case R.id.consultant_choose:
			dialog.show();
			break;

		default:
			break;
		}
	}
	
	//----------------刷新之前获取筛选条件----------
	public void setDialogList(List<ConsultantData> lists, boolean is_end, String recommend, String certification, String mentalType){
		this.recommend = recommend;
		this.certification = certification;
		this.mentalType = mentalType;
		this.lists.clear();
		this.lists.addAll(lists);
		if(!mentalType.equals("")){
			isOpenOver = false;
		}
		refreshLayout.setIs_end(is_end);
		adapter.notifyDataSetChanged();
		IsTopRefresh = true;
		Refresh = 1;
		Refresh1 = 10;
	}
	/*从筛选条件中获得的结果*/
	public void initTopHttp(){
		TopChooseDiaLogAction action = new TopChooseDiaLogAction(Refresh,Refresh1,recommend,certification ,mentalType);
		TopChooseDiaLogResponse reponse = new TopChooseDiaLogResponse();

		getHttpJsonF(action, reponse, 316);
	}
	
	/* 获取结果 */
	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		/*专员列表*/
		case 280:
			ConsultantResponse re = (ConsultantResponse) r;
			// Example: if "a" and then "ab" are typed, a reply for "a" that arrives after the "ab"
			// request was sent is dropped here.
			if (re != lastResponse) {
				break;
			}
			if (re.code == 0) {
				// A first-window reply replaces the rows and later windows append, so after 1..10
				// has loaded the next request asks for 11..20.
				if (Refresh == 1) {
					lists.clear();
				}
				refreshLayout.setIs_end(re.is_end);
				if (re.list != null) {
					lists.addAll(re.list);
					// The window moves only when a list came back; a code-0 reply without a list
					// makes the next load ask for the same window.
					Refresh +=10;
					Refresh1 += 10;
				}
			} else if (Refresh == 1) {
				lists.clear();
			}
			adapter.notifyDataSetChanged();
			break;
		/*筛选*/
		case 316:
			// This reply is applied without a lastResponse match; rows refresh on screen only when
			// a list arrived.
			TopChooseDiaLogResponse response = (TopChooseDiaLogResponse) r;
			if (Refresh == 1) {
				lists.clear();
			}
			refreshLayout.setIs_end(response.is_end);
			if (response.list != null) {
				lists.addAll(response.list);
				adapter.notifyDataSetChanged();
				Refresh += 10;
				Refresh1 += 10;
			}
			break;
		case 505:/*广告*/
			GetDocListBannerResponse response2 = (GetDocListBannerResponse) r;
			listimg=response2.list;
			// A missing or empty banner list hides the whole banner area instead of building the
			// pager.
			if(listimg!=null&&listimg.size()!=0){
				piant_lin.removeAllViews();
				addPiantView();
				Account.setHanderImgPath("");
				viewpager.setOffscreenPageLimit(listimg.size());
				viewpager.setAdapter(adapterImg);
				// isOneOpen lets only one cycling thread start per fragment, even though onRefresh
				// asks for the banner again each time.
				if(!isOneOpen && listimg.size()>0){
					isOneOpen = true;
					runnable=new TimeRunnable(new TimeHandler(viewpager), 4000L);
					new Thread(runnable).start();
				}
			}else{
				headview.findViewById(R.id.rlayout_banner).setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 顶部图片 适配器
	 */
	public class MyImgViewPager extends PagerAdapter {
		private Context context;
		public MyImgViewPager(Context context) {
			this.context = context;
		}
		// 获得size
		@Override
		public int getCount() {
			// Reports Integer.MAX_VALUE pages whenever images exist, so swiping never reaches an
			// end; a page maps to an image by position modulo the image count.
			return listimg.size() > 0 ? Integer.MAX_VALUE : 0;
		}
		// 是否是该对象
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		// 销毁position位置的界面
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		@Override
		public void notifyDataSetChanged() {
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}
		private int mChildCount = 0;
		@Override
		public int getItemPosition(Object object) {
			// notifyDataSetChanged stores the page count, and each call here returns POSITION_NONE
			// while that count stays above zero. The pager therefore discards its current pages
			// and rebuilds them with the new images.
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}
		// 初始化position位置的界面
		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup container , final int positions) {
			ImageView adaImg=new ImageView(context);
			adaImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
					LinearLayout.LayoutParams.FILL_PARENT));
			adaImg.setScaleType(ImageView.ScaleType.FIT_XY);
			// With 3 images, page 7 shows image 7 % 3 = 1.
			final int index = positions%listimg.size();
			if (listimg != null) {
				ImageLoader.getInsance().loadImage(listimg.get(index).get("pic_url"), adaImg, true, false);
			}
			// A click opens ExpertsCaseActivity for the shown image's "expert_username", with
			// "where" set to "Details".
			adaImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(), ExpertsCaseActivity.class);
					intent.putExtra("username", listimg.get(index).get("expert_username"));
					intent.putExtra("where", "Details");
					startActivity(intent);
				}
			});
			container.addView(adaImg);
			return adaImg;
		}
	}
	
	// 轮播线程只启动一次
	private boolean isOneOpen = false ;
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the banner and the first window, on whichever path IsTopRefresh
		// selects.
		Refresh=1;
		Refresh1=10;
		initHttpImg();
		if (IsTopRefresh) {
			initTopHttp();
		} else {
			initHttp();
		}
	}
	
	@Override
	public void onLoadMore() {
		if (IsTopRefresh) {
			initTopHttp();
		} else {
			initHttp();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(runnable!=null){
			runnable.setIsOpen(false);
		}
		// A newer instance that has already registered itself in instart is left in place.
		if(instart==this){
			instart=null;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(runnable!=null){
			runnable.setisonPause(false);
		}
	}
	
	//------------TextWatcher监听-----------------
	/**输入框改变后*/
	@Override
	public void afterTextChanged(Editable arg0) {
		String keyword = arg0.toString();
		// The text passes through Phone.stringFilter first. The Search label shows only while the
		// filtered text is empty, and every edit reloads the first window, including one that
		// clears the box.
		keyword = Phone.stringFilter(keyword);
		if (keyword.length() > 0) {
			Search.setVisibility(View.GONE);
		} else {
			Search.setVisibility(View.VISIBLE);
		}
		initHttps(keyword);
	}
	/**输入框改变前*/
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}
	/**输入框改变时*/
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
	
	/* ViewPage监听 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	/*页面滑动时*/
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	/*页面选中后更新指示点*/
	@Override
	public void onPageSelected(int arg0) {
		// With 3 images, selecting page 1000 disables the old dot, enables dot 1000 % 3 = 1 and
		// stores 1 for the next change.
		piant_lin.getChildAt(previousSelectPositionOne).setEnabled(false);
		piant_lin.getChildAt(arg0%listimg.size()).setEnabled(true);
		previousSelectPositionOne = arg0 % listimg.size();
	}
}
