/*
 * Detail screen whose top image is scaled to the screen width and swapped every ten seconds.
 * onCreate sets the layout, builds the views and fetches data through getHttpJsonF. It then starts
 * a worker thread that posts one message every ten seconds, and the handler changes the bitmap
 * with SetImagBg on the activity's thread. IsStart, ticks and bitmap are shared between these
 * steps, and onDestroy stops the thread and frees the bitmap. Tapping the phone row opens
 * ApplyPhoneDiaLog.
 */
package com.zendefen.heartspa.talk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.TalkDataActivityAction;
import com.zendefen.heartspa.addimg.model.BitmapRecycle;
import com.zendefen.heartspa.addimg.model.BitmapUtil;
import com.zendefen.heartspa.dialog.ApplyPhoneDiaLog;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.ListViewUtility;
import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.response.TalkDataActivityResponse;
import com.zendefen.heartspa.talk.adapter.TalkDataAdapter;

//讨论组详细
public class TalkDataActivity extends BaseActivity implements View.OnClickListener {

	private ImageView imgbg;
	private ImageView add_img;
	private LinearLayout add_lin;
	private Bitmap bitmap;
	public Context context;
	private ListViewUtility listViewUtility;
	private ListView listview;
	private TalkDataAdapter adapter;
	private LinearLayout phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talk_data);
		// context must be set before initview, because SetImagBg loads the first bitmap through
		// it.
		context = this;
		setTitles("香香公主");
		initview();
		// Started after initview, so imgbg and bitmap exist before the first tick arrives.
		thread.start();
	}

	public void initview() {
		imgbg = (ImageView) findViewById(R.id.talk_data_imgbg);
		listview = (ListView) findViewById(R.id.talk_data_listview);
		add_img = (ImageView) findViewById(R.id.talk_data_add_edit_img);
		add_lin = (LinearLayout) findViewById(R.id.talk_data_add_lin);
		phone = (LinearLayout) findViewById(R.id.TalkDataActivity_phone);
		
		add_img.setOnClickListener(this);
		phone.setOnClickListener(this);
		imgbg.setLayoutParams(ImagViewBgHight());

		listViewUtility = new ListViewUtility();
		listViewUtility.setListViewHeightBasedOnChildren(listview);
		SetImagBg(R.drawable.bitf_gril);
		getMessage();
	}

	/**
	 * Recycles the current bitmap before loading the next, so only one background bitmap is held
	 * at a time.
	 */
	public void SetImagBg(int drawId) {
		BitmapRecycle.bitmapRecycle(bitmap);
		bitmap = BitmapUtil.readResourBitMap(context, drawId);
		imgbg.setImageBitmap(bitmap);		
	}

	
	public RelativeLayout.LayoutParams ImagViewBgHight()
	{
		// Height is width times 0.56222546, truncated by the cast, so a width of 1080 gives 607;
		// Datas.width has to be set before this runs.
		return new RelativeLayout.LayoutParams(Datas.width, (int)(Datas.width*0.56222546f));
	}
	private void getMessage() {
		TalkDataActivityAction act = new TalkDataActivityAction();
		TalkDataActivityResponse res = new TalkDataActivityResponse();
		getHttpJsonF(act, res, 332);
	}
	
	@Override
	public void getResult(int tag, HttpResponse r) {
		// Only forwards to BaseActivity; the result of the request is not handled here.
		super.getResult(tag, r);
	}

	/**
	 * Counts handled ticks; starting at 0 makes the first tick, after ten seconds, show
	 * bitf_grila.
	 */
	private int ticks = 0;
	private boolean IsStart = true;
	// switches the background image every 10 seconds
	private Thread thread = new Thread(new Runnable() {
		@Override
		public void run() {
			// IsStart is checked after each 10-second sleep, which onDestroy cuts short. A message
			// sent after onDestroy is ignored by the handler.
			while (IsStart) {
				try {
					Thread.sleep(10000);
					// The handler never reads arg1, so each message simply counts as one tick.
					Message me = new Message();
					me.arg1 = 1;
					handler.sendMessage(me);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
	});

	/**
	 * Created as the activity is built, so it handles messages on the activity's thread, where the
	 * ImageView is changed.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// ticks walks through seven images. Ticks 1 to 6 show bitf_grila to bitf_grilf, and
			// tick 7 returns to bitf_gril, the image set in initview.
			if (!IsStart) {
				return;
			}
			ticks++;
			if (ticks % 7 == 0) {
				SetImagBg(R.drawable.bitf_gril);
			} else if (ticks % 7 == 1) {
				SetImagBg(R.drawable.bitf_grila);
			} else if (ticks % 7 == 2) {
				SetImagBg(R.drawable.bitf_grilb);
			} else if (ticks % 7 == 3) {
				SetImagBg(R.drawable.bitf_grilc);
			} else if (ticks % 7 == 4) {
				SetImagBg(R.drawable.bitf_grild);
			} else if (ticks % 7 == 5) {
				SetImagBg(R.drawable.bitf_grile);
			} else if (ticks % 7 == 6) {
				SetImagBg(R.drawable.bitf_grilf);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the loop, wakes the sleeping thread and drops pending ticks. The bitmap is released last.
		IsStart = false;
		thread.interrupt();
		handler.removeCallbacksAndMessages(null);
		BitmapRecycle.bitmapRecycle(bitmap);
	}

	@Override
	public void onClick(View v) {
		// ApplyPhoneDiaLog is built with this activity and shown on each tap of the phone row.
		switch (v.getId()) {
		case R.id.TalkDataActivity_phone:
			ApplyPhoneDiaLog log = new ApplyPhoneDiaLog(this);
			log.show();
			break;
		default:
			break;
		}
	}
	
}
