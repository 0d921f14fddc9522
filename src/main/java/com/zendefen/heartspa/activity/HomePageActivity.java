/*
 * Shows the home screen: a three-slot banner that swipes endlessly and moves forward every five
 * seconds, four featured consultants, and panels that open other screens. initview binds the
 * views, sizes the pager from a drawable's aspect ratio, sends two requests and starts the timer
 * thread. getResult picks each answer by request type. Type 315 fills the consultant names and
 * queues their portraits. Type 338 stores the banner URLs and queues those images. Each batch ends
 * in a handler that reads the shared memory cache and updates the screen.
 */
package com.zendefen.heartspa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.HomePageImgAction;
import com.zendefen.heartspa.action.TopChooseDiaLogAction;
import com.zendefen.heartspa.addimg.model.BitmapRecycle;
import com.zendefen.heartspa.addimg.model.BitmapUtil;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.my.activity.CreateProblemActivity;
import com.zendefen.heartspa.net.JellyCache;
import com.zendefen.heartspa.net.Request;
import com.zendefen.heartspa.response.HomePageImgResponse;
import com.zendefen.heartspa.response.TopChooseDiaLogResponse;

import java.util.List;

public class HomePageActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private LinearLayout lin_mianf,linone,lintwo,linth,linfor,lin_private,linkuai;
	private ViewPager viewpager;
	private ImageView img_one, img_two, img_there,cr_imgone,cr_imgtwo,cr_imgth,cr_imgfor;
	private TextView text_one,text_two,text_th,text_for,text_one_b,text_two_b,text_th_b,text_for_b;
	/**
	 * Index of the page on show. It starts deep inside the huge page range so the user can also
	 * swipe backward, and because 1500 % 3 == 0 the first banner slot and first dot come up first.
	 */
	private int frist = 1500;// viewpager 初始值
	private JellyCache.LoadImage loadImage;
	/**
	 * Featured consultants from request 315. It stays null until that answer arrives, and OnCLin
	 * checks for that.
	 */
	private List<ConsultantData> list;
	/**
	 * Banner image URLs from request 338. It is null until then, so pages built earlier stay
	 * blank.
	 */
	private List<String> listimg;
	/**
	 * True between onResume and onPause; while it is false the timer handler does not move the
	 * pager.
	 */
	private boolean IsVis=true;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		initview();
	}

	@SuppressWarnings("deprecation")
	public void initview() {
		viewpager = (ViewPager) findViewById(R.id.activity_home_viewpager);
		img_one = (ImageView) findViewById(R.id.img_one);
		img_two = (ImageView) findViewById(R.id.img_two);
		img_there = (ImageView) findViewById(R.id.img_there);
		cr_imgone=(ImageView) findViewById(R.id.home_page_cirimg_one);
		cr_imgtwo=(ImageView) findViewById(R.id.home_page_cirimg_two);
		cr_imgth=(ImageView) findViewById(R.id.home_page_cirimg_th);
		cr_imgfor=(ImageView) findViewById(R.id.home_page_cirimg_for);
		text_one=(TextView) findViewById(R.id.home_page_textone);
		text_two=(TextView) findViewById(R.id.home_page_texttwo);
		text_th=(TextView) findViewById(R.id.home_page_textth);
		text_for=(TextView) findViewById(R.id.home_page_textfor);
		text_one_b=(TextView) findViewById(R.id.home_page_textone_b);
		text_two_b=(TextView) findViewById(R.id.home_page_texttwo_b);
		text_th_b=(TextView) findViewById(R.id.home_page_textth_b);
		text_for_b=(TextView) findViewById(R.id.home_page_textfor_b);
		lin_mianf=(LinearLayout) findViewById(R.id.home_page_mianfei);
		linone=(LinearLayout) findViewById(R.id.home_page_linone);
		lintwo=(LinearLayout) findViewById(R.id.home_page_lintwo);
		linth=(LinearLayout) findViewById(R.id.home_page_linth);
		linfor=(LinearLayout) findViewById(R.id.home_page_linfor);
		lin_private=(LinearLayout) findViewById(R.id.home_page_private_lin);
		linkuai=(LinearLayout) findViewById(R.id.home_page_linkuai);
		linkuai.setOnClickListener(this);
		linone.setOnClickListener(this);
		lintwo.setOnClickListener(this);
		linth.setOnClickListener(this);
		linfor.setOnClickListener(this);
		lin_private.setOnClickListener(this);
		// The image loader is shared with MainActivity, so its memory cache holds every image
		// queued here.
		loadImage = MainActivity.loadImage;
		adapter = new MyImgViewPager(this);
		viewpager.setAdapter(adapter);
		bitmap = BitmapUtil.readResourBitMap(HomePageActivity.this,
				R.drawable.home_one);
		// Sizes the pager to the home_one drawable's aspect ratio at screen width: a 720x360
		// drawable on a 1080-wide screen gives 360 * (1080 / 720) = 540 pixels.
		ViewGroup.LayoutParams params = viewpager.getLayoutParams();
		params.height = (int) (bitmap.getHeight() * ((float) Datas.width / bitmap
				.getWidth()));
		// Only the dimensions were needed, so the bitmap is recycled right after measuring.
		BitmapRecycle.bitmapRecycle(bitmap);
		viewpager.setOnPageChangeListener(this);
		lin_mianf.setOnClickListener(this);
		// This is set after the listener is attached, so onPageSelected sets the dots for page
		// 1500.
		viewpager.setCurrentItem(frist);
		initHttp();
		initHttpImg();
		// Started once here; onDestroy interrupts it.
		thread.start();
	}
	@Override
	public void onResume() {
		IsVis=true;
		super.onResume();
	}
	public void initHttpImg() {
		HomePageImgAction action=new HomePageImgAction();
		HomePageImgResponse response=new HomePageImgResponse();
		// 338 is the type getResult switches on to recognise this answer.
		Request request=new Request(action, response, 338);
		netManager.excute(request, this, this);
	}
	
	public void initHttp() {
		TopChooseDiaLogAction action = new TopChooseDiaLogAction(0, 4, "1",
				"", "");
		TopChooseDiaLogResponse response = new TopChooseDiaLogResponse();
		// 315 is the type getResult switches on to recognise this answer.
		Request request = new Request(action, response,
				315);
		netManager.excute(request, this, this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		frist = arg0;
		// The dots follow the page modulo 3, matching the three banner slots: page 1501 gives 1,
		// so the second dot gets dian_w.
		if (frist % 3 == 0) {
			img_one.setImageResource(R.drawable.dian_w);
			img_two.setImageResource(R.drawable.dian_r);
			img_there.setImageResource(R.drawable.dian_r);
		} else if (frist % 3 == 1) {
			img_one.setImageResource(R.drawable.dian_r);
			img_two.setImageResource(R.drawable.dian_w);
			img_there.setImageResource(R.drawable.dian_r);
		} else if (frist % 3 == 2) {
			img_one.setImageResource(R.drawable.dian_r);
			img_two.setImageResource(R.drawable.dian_r);
			img_there.setImageResource(R.drawable.dian_w);
		}
	}
	@Override
	public void onPause() {
		IsVis=false;
		super.onPause();
	}
	@Override
	public void getResult(Request r) {
		switch (r.getType()) {
		case 315:
			TopChooseDiaLogResponse response = (TopChooseDiaLogResponse) r
					.getResponse();
			// Only a code of 0 is used; any other answer leaves names and portraits untouched.
			if (response.code == 0) {
				list = response.list;
				for (int x = 0; x < list.size(); x++) {
					ConsultantData data = list.get(x);
					// Each portrait is queued with a throwaway ImageView, and handlerimg later
					// copies the cached bitmap into the matching circle view. Only the first four
					// consultants get names and tags, but every portrait is queued.
					loadImage.addTask(Datas.ImageUrl + data.headerImg,
							new ImageView(this), false);
					if(x==0){
						text_one.setText(data.realName);
						text_one_b.setText(data.tags);
					}else if(x==1){
						text_two.setText(data.realName);
						text_two_b.setText(data.tags);
					}else if(x==2){
						text_th.setText(data.realName);
						text_th_b.setText(data.tags);
					}else if(x==3){
						text_for.setText(data.realName);
						text_for_b.setText(data.tags);
					}
				}
				loadImage.doTask(handlerimg);
			}
			break;
		case 338:
			HomePageImgResponse response2=(HomePageImgResponse) r.getResponse();
			listimg=response2.list;
			// Queues every banner URL; handlerhomeimg then rebuilds the pages so they show the
			// cached bitmaps.
			for(int x=0;x<listimg.size();x++){
				loadImage.addTask(listimg.get(x), new ImageView(this), false);
			}
			loadImage.doTask(handlerhomeimg);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_page_linone:
			OnCLin(0);
			break;
		case R.id.home_page_lintwo:
			OnCLin(1);
			break;
		case R.id.home_page_linth:
			OnCLin(2);
			break;
		case R.id.home_page_linfor:
			OnCLin(3);
			break;
		case R.id.home_page_mianfei:
			// Free-question panel: a signed-in user goes to CreateProblemActivity with
			// "TeacherActivity" as the ID extra, and anyone else goes through setIntent with
			// SignInActivity.
			if (Datas.IsSignIn) {
				Intent intent = new Intent(this, CreateProblemActivity.class);
				intent.putExtra("ID", "TeacherActivity");
				startActivity(intent);
			} else {
				setIntent(SignInActivity.class);
			}

			break;
		case R.id.home_page_linkuai:
			// Both private-doctor panels open the same screen and differ only by the ID extra, 2
			// here and 4 below.
			Intent intent=new Intent(this, PrvivateDoctorActivity.class);
			intent.putExtra("ID", 2);
			startActivity(intent);
			break;
		case R.id.home_page_private_lin:
			Intent intent1=new Intent(this, PrvivateDoctorActivity.class);
			intent1.putExtra("ID", 4);
			startActivity(intent1);
			break;
		}
	};
	/**
	 * Opens the case screen for the consultant in slot x, matching getResult's first four slots.
	 * Taps before request 315 succeeds, or on a slot past the end of the list, do nothing.
	 */
	public void OnCLin(int x){
		if(list!=null){
			if(x<list.size()){
				ConsultantData data=list.get(x);
				Intent intent=new Intent(HomePageActivity.this, ExpertsCaseActivity.class);
				// The chosen consultant is handed over through the shared static Datas.datas,
				// which is cleared first so it holds only this one.
				Datas.datas.clear();
				Datas.datas.add(data);
				startActivity(intent);
			}
		}
	}
	/**
	 * Handles each timer tick on the main thread and steps the pager one page forward, which also
	 * fires onPageSelected and so moves the dots.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(IsVis){
				frist++;
				viewpager.setCurrentItem(frist);
			}
		};
	};
	// Advances the banner every 5 seconds; stops when interrupted
	private Thread thread = new Thread(new Runnable() {
		@Override
		public void run() {
			// The inner loop ends only by InterruptedException, and the catch returns, so the
			// outer loop never repeats; interrupting the thread is the only way to stop it.
			while (true) {
				try {
					while (true) {
						Thread.sleep(5000);
						Message mes = new Message();
						mes.arg1 = 1;
						handler.sendMessage(mes);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			}
		}
	});

	@Override
	public void onBackPressed() {
		KillAll.exitBy2Click(this);
	}

	private Bitmap bitmap;
	Bitmap bitmapone;
	private MyImgViewPager adapter;

	/**
	 * Banner adapter where page p shows banner slot p % 3.
	 */
	public class MyImgViewPager extends PagerAdapter {

		private Context context;

		public MyImgViewPager(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Integer.MAX_VALUE pages together with the start at 1500 let the banner be swiped
			// without end in both directions.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			bitmapone=null;
			container.removeView((View) object);
		}
		
		private int mChildCount = 0;
		
		/**
		 * Sets getItemPosition up to answer POSITION_NONE, so the ViewPager drops and re-creates
		 * its existing pages with bitmaps that have since reached the cache.
		 */
		public void notifyDataSetChanged() {
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}
		
		public int getItemPosition(Object object) {
			// Counts down from the value set in notifyDataSetChanged; until it reaches zero, every
			// page is reported as changed.
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}
		
		public Object instantiateItem(ViewGroup container, int positions) {
			ImageView adaImg = new ImageView(context);
			adaImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			adaImg.setScaleType(ImageView.ScaleType.FIT_XY);
			// Pages are left empty until the image list arrives, and for slots it has no URL for.
			if(listimg!=null && positions%3<listimg.size()){
			   // The bitmap may still be null if the download has not finished; the page then
			   // stays blank until the adapter is notified again.
			   bitmapone=loadImage.getMemoryCache().getBitmapFromCache(listimg.get(positions%3));
			   adaImg.setImageBitmap(bitmapone);
			}
			container.addView(adaImg);
			return adaImg;
		}
	}
	private Handler handlerimg = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Copies each cached portrait into the circle view of the same index; a slot whose
			// image is not yet cached keeps its current picture.
			for (int x = 0; x < list.size(); x++) {
				Bitmap bitmap = loadImage.getMemoryCache().getBitmapFromCache(
						Datas.ImageUrl + list.get(x).headerImg);
				if (bitmap != null) {
					if(x==0){
						cr_imgone.setImageBitmap(bitmap);
					}else if(x==1){
						cr_imgtwo.setImageBitmap(bitmap);
					}else if(x==2){
						cr_imgth.setImageBitmap(bitmap);
					}else if(x==3){
						cr_imgfor.setImageBitmap(bitmap);
					}
				}
				
			}
		};
	};
	private Handler handlerhomeimg=new Handler() {
		public void handleMessage(android.os.Message msg) {
			adapter.notifyDataSetChanged();
		};
	};
	@Override
	protected void onDestroy() {
		// Interrupting the timer thread makes it return, and clearing the handler's queue drops
		// any tick already posted, so the pager is not moved after destruction.
		thread.interrupt();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
