/*
 * Shows a fixed set of labeled rows: the titles come from the IndividualActivity string array and
 * the values come from a parallel list of strings. Row i shows datas element i + 1, except rows 9
 * and 10, which show no value. Row 10 can also play the audio file named by datas element 11
 * through a MyMediaPlayer. Progress messages reach the handler, which formats them into the shared
 * Time text and rebinds every row.
 */
package com.zendefen.heartspa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.MyMediaPlayer;

import java.util.List;

public class IndividualActivityAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] titles;// 标题
	private Resources resources;
	private List<String> datas;
	/**
	 * Set from Datas.listenerservice in the constructor and replaceable through
	 * getListenerservice.
	 */
	private String listener_service = "0"; // 倾听服务

	public IndividualActivityAdapter(Context context, List<String> datas) {

		this.resources = context.getResources();
		this.titles = resources.getStringArray(R.array.IndividualActivity);// 找到数据资源
		this.inflater = LayoutInflater.from(context);
		this.datas = datas;
		listener_service = Datas.listenerservice;
	}

	@Override
	public int getCount() {
		// An empty datas list yields no rows; otherwise the row count equals the title count. For
		// rows 0 to 8, get(position + 1) reads indexes 1 to 9, and row 10 reads index 11.
		return datas.size() == 0 ? 0 : titles.length;
	}

	/**
	 * Replaces the backing list and triggers a rebind of all visible rows.
	 */
	public void getList(List<String> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void getListenerservice(String listener_service) {
		this.listener_service = listener_service;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup arg2) {

		ViewHodler hodler;
		if (view == null) {
			hodler = new ViewHodler();
			view = inflater.inflate(R.layout.individual_activity_adapter_itmes,
					null);
			hodler.name = (TextView) view
					.findViewById(R.id.IndividualActivityAdapter_name);
			hodler.titles = (TextView) view
					.findViewById(R.id.IndividualActivityAdapter_title);
			hodler.tops = view
					.findViewById(R.id.IndividualActivityAdapter_topviews);
			hodler.bottoms = view
					.findViewById(R.id.IndividualActivityAdapter_bottmviews);
			hodler.right = (ImageView) view
					.findViewById(R.id.IndividualActivityAdapter_right);
			hodler.ts = (TextView) view
					.findViewById(R.id.IndividualActivityAdapter_ts);
			hodler.layout = (LinearLayout) view
					.findViewById(R.id.IndividualActivityAdapter_play);
			hodler.times = (TextView) view
					.findViewById(R.id.IndividualActivityAdapter_times);
			view.setTag(hodler);
		} else {
			hodler = (ViewHodler) view.getTag();
		}

		hodler.titles.setText(titles[position]);
		if (position == 9 || position == 10) {
			hodler.name.setText("");
		} else {
			hodler.name.setText(datas.get(position + 1));
		}
		// Rows 2 and 8 show the tops view, rows 1 and 7 hide the bottoms view, and only row 1
		// hides the right arrow. Each view is set in both directions because rows are recycled.
		if ((position == 2) || (position == 8)) {
			hodler.tops.setVisibility(View.VISIBLE);
		} else {
			hodler.tops.setVisibility(View.GONE);
		}

		if (position == 1 || position == 7) {
			hodler.bottoms.setVisibility(View.GONE);
		} else {
			hodler.bottoms.setVisibility(View.VISIBLE);
		}
		if (position == 1) {
			hodler.right.setVisibility(View.GONE);
		} else {
			hodler.right.setVisibility(View.VISIBLE);
		}
		// The isPath flag means the player is created only the first time row 10 is bound with a
		// non-empty audio path. Later binds, including those caused by progress updates, keep that
		// same player.
		if (position == 10) {
			if (!datas.get(11).equals("")) {
				hodler.right.setVisibility(View.VISIBLE);
				if (isPath) {
					isPath = false;
					player = new MyMediaPlayer(Datas.ImageUrl
							+ datas.get(11), handler);
				}
				hodler.layout.setVisibility(View.VISIBLE);
			}
		} else {
			hodler.layout.setVisibility(View.GONE);
		}

		// A click toggles playback according to getIsPlay. If no player exists yet, one is created
		// from datas element 11 and started at once.
		hodler.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (player != null) {
					if (player.getIsPlay()) {
						player.setStop();
					} else {
						player.setStart();
					}
				} else {
					player = new MyMediaPlayer(Datas.ImageUrl
							+ datas.get(11), handler);
					player.setStart();
				}
			}
		});

		// Every bound row receives the latest formatted Time string.
		hodler.times.setText(Time);

		return view;
	}

	private class ViewHodler {
		public TextView name;
		public TextView times;
		public TextView titles;
		public View tops;
		public View bottoms;
		private LinearLayout layout;
		public ImageView right;
		public TextView ts;
	}

	public MyMediaPlayer player;
	public boolean isPath = true;
	private String Time = "";

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * constructs the adapter.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Minutes are read from arg2 and seconds from arg1, and each is zero-padded to two
			// digits when below 10.
			int minute = msg.arg2;// 分
			int second = msg.arg1;// 秒
			String smitue = "";
			String ssecond = "";
			if (minute < 10) {
				smitue = "0" + minute;
			} else {
				smitue = minute + "";
			}

			if (second < 10) {
				ssecond = "0" + second;
			} else {
				ssecond = second + "";
			}
			// A zero minute part is dropped: 0 minutes 7 seconds gives "07", and 3 minutes 5
			// seconds gives "03:05".
			if (smitue.equals("00")) {
				Time = ssecond;
			} else {
				Time = smitue + ":" + ssecond;
			}
			// Rebinding every row is what pushes the new Time text into the views.
			notifyDataSetChanged();
		}
	};
	}
