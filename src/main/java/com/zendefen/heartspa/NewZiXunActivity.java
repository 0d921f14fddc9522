/*
 * Runs the consultation hub: a fixed grid of ten problem categories, an auto-scrolling banner of
 * recommended experts, and two shortcut entries. The grid takes its data list from
 * HomePageActivity's overlist and opens OverProblemActivity for the chosen category. The banner
 * data arrives as response 441 from getTjImagHttp. That response rebuilds the indicator dots and
 * attaches the pager adapter. It also starts a TimeRunnable loop, at most once per activity.
 * setLei lets outside code replace the category list and refresh the grid through a Handler.
 */
package com.zendefen.heartspa;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.action.HomeBannerAction;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.data.TopChooseOverData;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.DepthPageTransformer;
import com.zendefen.heartspa.model.ListViewUtility;
import com.zendefen.heartspa.model.TimeHandler;
import com.zendefen.heartspa.model.TimeRunnable;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.ConsultantResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询页面
 *
 */
public class NewZiXunActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
     private GridView gv_lei;
     private ListViewUtility listViewUtility;
     private GridViewAdapter adapter;
     private String[] name;
     private Integer[] imgs;
     private List<TopChooseOverData> overlist=new ArrayList<TopChooseOverData>();
     private ViewPager heng_pager;
	 private MyImgViewPager heng_adapter;
	 /**
	  * Index of the indicator dot that is currently enabled, always in the range 0 to
	  * zhuList.size()-1.
	  */
	 private int previousSelectPositionTwo = 0;
	 private LinearLayout heng_lin;
     private List<ConsultantData> zhuList;
	 private TimeRunnable runnable;
	 /**
	  * Guards the banner timer so repeated 441 responses do not start more than one thread.
	  */
	 private boolean isTwoOpen = false;
	 public static NewZiXunActivity activity;
     
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newzixun);
		activity=this;
		setTitles("咨询");
		imgs=new Integer[]{R.drawable.qz,R.drawable.hy,R.drawable.cz,R.drawable.yc,R.drawable.qx,R.drawable.zc,R.drawable.sh,R.drawable.px,R.drawable.cy,R.drawable.qt};
		name=new String[]{"亲子关系","恋爱婚姻","成长学习","孕产心理","情绪调控","职场压力","社会适应","婆媳关系","成瘾问题","其他"};
		heng_pager=(ViewPager) findViewById(R.id.home_heng_viewpager);
		heng_lin=(LinearLayout) findViewById(R.id.home_heng_pintlin);
		gv_lei=(GridView) findViewById(R.id.gv_lei);
		// HomePageActivity.instart must already exist, because the category list is borrowed from
		// it.
		overlist=HomePageActivity.instart.overlist;
		adapter=new GridViewAdapter();
		gv_lei.setAdapter(adapter);
		gv_lei.setOnItemClickListener(this);
		listViewUtility=new ListViewUtility();
		// Grid height is recomputed with 4 once the adapter is set; the handler repeats this
		// whenever setLei delivers a new list.
		listViewUtility.setGridViewHeight(gv_lei, 4);
		
		heng_adapter = new MyImgViewPager(this);
		 // 判断系统版本，如果版本大于等于3.0 则设置pagerTransformer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            heng_pager.setPageTransformer(true,new DepthPageTransformer());
        }
       
        heng_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                heng_lin.getChildAt(previousSelectPositionTwo).setEnabled(false);
                // The adapter reports a huge page count, so the page index is folded onto the
                // expert list. With 3 experts, position 7 lights dot 1.
                heng_lin.getChildAt(position % zhuList.size()).setEnabled(true);
                previousSelectPositionTwo = position % zhuList.size();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The banner height is 201 of every 750 screen-width units: a width of 1080 gives 201 ×
        // 1.44 = 289.44, cast to 289.
        heng_pager.getLayoutParams().height=(int) (201*(Datas.width/750f));
        
        findViewById(R.id.ll_ceping).setOnClickListener(this);
        findViewById(R.id.iv_qingshu).setOnClickListener(this);
        
        getTjImagHttp();
	}
	 
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity=null;
		if (runnable != null) {
			runnable.setIsOpen(false);
		}
	}

	/**
	 * Adds one disabled 15×15 dot with a 10 left margin per expert. It then re-enables the
	 * remembered position if that dot still exists after a rebuild.
	 */
	public void addPiantView2() {
		for (int x = 0; x < zhuList.size(); x++) {
			View view = new View(this);
			view.setBackgroundResource(R.drawable.point_background);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
			lp.leftMargin = 10;
			view.setLayoutParams(lp);
			view.setEnabled(false);
			heng_lin.addView(view);
		}
		if (heng_lin.getChildCount() > previousSelectPositionTwo) {
			heng_lin.getChildAt(previousSelectPositionTwo).setEnabled(true);
		}
	}
	 
	 @Override
	 public void getResult(int type,HttpResponse result){
		 super.getResult(type, result);
		 switch(type){
		 case 441: // 推荐咨询
             ConsultantResponse response=(ConsultantResponse) result;
             if(response.code==0){
            	// Old dots are removed first, so a repeated response does not double the indicator
            	// row.
            	heng_lin.removeAllViews();
     			zhuList=response.list;
     			addPiantView2();
     			heng_pager.setOffscreenPageLimit(zhuList.size());
     			// The adapter is attached only after zhuList is set, because its getCount reads
     			// zhuList and cannot run before the first response.
     			heng_pager.setAdapter(heng_adapter);
     			if (!isTwoOpen) { 
     				if (zhuList.size() > 0) {
     					isTwoOpen = true;
     					// Passes 4000 to the runnable, which drives heng_pager through a
     					// TimeHandler. The loop is started only when there is at least one expert
     					// to show.
     					runnable = new TimeRunnable(new TimeHandler(heng_pager),4000);
     					new Thread(runnable).start();
     				}
     			}
             }
             break;
		 }
	 }
	 
	 /**推荐专家**/
		public void getTjImagHttp(){
			 // Requests experts as (1, 100); the answer is routed to getResult as type 441.
			 HomeBannerAction action=new HomeBannerAction(1, 100);
			 ConsultantResponse response=new ConsultantResponse();
			 getHttpJsonT(action, response, 441);
		}
     
     /**轮播图**/
	public class MyImgViewPager extends PagerAdapter {
			private int mChildCount = 0;
			private Context context;

			public MyImgViewPager(Context context) {
				this.context = context;
			}

			@Override
			public int getCount() {
				// Integer.MAX_VALUE pages give endless forward swiping. An empty list reports 0 so
				// no page is built.
				return zhuList.size() > 0 ? Integer.MAX_VALUE : 0;
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public void notifyDataSetChanged() {
				// Snapshots the count so that getItemPosition answers POSITION_NONE for that many
				// items, forcing the pages already built to be recreated.
				mChildCount = getCount();
				super.notifyDataSetChanged();
			}

			@Override
			public int getItemPosition(Object object) {
				if (mChildCount > 0) {
					mChildCount--;
					return POSITION_NONE;
				}
				return super.getItemPosition(object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView adaImg = new ImageView(context);
				adaImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
				adaImg.setScaleType(ImageView.ScaleType.FIT_XY);
				// Any page index is mapped back onto an expert with modulo, in the same way the
				// dot listener does.
				final ConsultantData zhudata = zhuList.get(position % zhuList.size());
				ImageLoader.getInsance().loadImage(Datas.ImageUrl + zhudata.pic_url,adaImg, true, false);
				adaImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, ExpertsCaseActivity.class);
						// The chosen expert is handed to ExpertsCaseActivity through the shared
						// Datas.datas list, which is cleared first so it holds only this expert.
						Datas.datas.clear();
						Datas.datas.add(zhudata);
						startActivity(intent);
					}
				});
				container.addView(adaImg);
				return adaImg;
			}
		}
  
	 
	 class GridViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Count follows overlist, while the icons and labels come from the fixed ten-entry
			// arrays at the same position, so grid cell n pairs icon n with overlist entry n.
			return overlist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler hodler;
			if(convertView==null){
				hodler=new ViewHodler();
				convertView=LayoutInflater.from(NewZiXunActivity.this).inflate(R.layout.itme_gridview, null);
				hodler.head=(ImageView) convertView.findViewById(R.id.iv_head);
				hodler.name=(TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(hodler);
			}else{
				hodler=(ViewHodler) convertView.getTag();
			}	
			hodler.head.setBackgroundResource(imgs[position]);
			hodler.name.setText(name[position]);
			return convertView;
		}
		
		 class ViewHodler{
			 ImageView head;
			 TextView name;
		 }
		 
	 }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// The clicked cell's overlist entry supplies the category name and id for the problem list
		// screen.
		TopChooseOverData tops=overlist.get(position);
		Intent intent=new Intent(this,OverProblemActivity.class);
		intent.putExtra("name",tops.type_name);
		intent.putExtra("id",tops.id);
		startActivity(intent);
	}
	
	 /**获取热门列表**/
	 public void setLei(List<TopChooseOverData> overlist){
		 // Replaces the list reference used by the grid, then sends a message to myhan so the grid
		 // refresh runs in that Handler.
		 this.overlist=overlist;
		 myhan.sendMessage(new Message());
	 }
	 
	 /**
	  * Created when the activity is constructed, so the Handler is bound to the thread that built
	  * the activity. Each message refreshes the adapter and the grid height.
	  */
	 private Handler myhan=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			for(int x=0;x<overlist.size();x++){
				adapter.notifyDataSetChanged();
				listViewUtility.setGridViewHeight(gv_lei, 4);
			}
		}
	 };


	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.ll_ceping:
			startActivity(new Intent(this, WebMyEvaluationActivity.class));
			break;
		case R.id.iv_qingshu:
			intent=new Intent(this,ZeroPointActivity.class);
			intent.putExtra("formActivity", "HomePageActivity");
			startActivity(intent);
			// Logs an analytics event with MobclickAgent before leaving for the search screen.
			MobclickAgent.onEvent(this, "LookingForSomeone");//找人
			break;
		}
		
	}
}
