/*
 * Shows a drop-down menu of topic choices under an anchor view and forwards the picked topic to
 * TeacherFragment.instart. The constructor copies the topic list from Datas.topChooseOverDatas.
 * getpop inflates the layout, makes this object the click listener of every item and shows the
 * window, so getpop must run before any click reaches onClick. onClick maps each item to a fixed
 * index in the copied list, asks the fragment to load messages for that topic id in "desc" order,
 * closes the window and then passes the item's label to the fragment.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.animation.PopWindownAnimotion;
import com.zendefen.heartspa.data.TopChooseOverData;
import com.zendefen.heartspa.fragment.TeacherFragment;
import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.List;

public class TeacherPopupWindow implements View.OnClickListener{

	private Context context;
	private PopupWindow popupWindow;
	private TextView one,two,three,four,five,six,seven,eight,nine,ten,oneone,onetwo,all;
	/**
	 * Snapshot of Datas.topChooseOverDatas taken once in the constructor; topics added to the
	 * shared list later are not seen by this popup.
	 */
	private List<TopChooseOverData> topChooseOverDatas=new ArrayList<TopChooseOverData>();
	private LinearLayout layout;
	public TeacherPopupWindow(Context context) {
		super();
		this.context = context;
		topChooseOverDatas.addAll(Datas.topChooseOverDatas);
	}
	public void getpop(View view){
		View contentView=null;
		contentView=LayoutInflater.from(context).inflate(R.layout.teacher_popup_window,null);
		one=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_one);
		two=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_two);
		// Container that onClick makes visible and animates when the first item is clicked.
		layout=(LinearLayout) contentView.findViewById(R.id.TeacherPopupWindow_lin);
		three=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_three);
		four=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_four);
		five=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_five);
		six=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_six);
		seven=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_seven);
		eight=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_eight);
		nine=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_nine);
		ten=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_ten);
		oneone=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_oneone);
		onetwo=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_onetwo);
		all=(TextView) contentView.findViewById(R.id.TeacherPopupWindow_all);
		//设置事件
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);
		nine.setOnClickListener(this);
		ten.setOnClickListener(this);
		oneone.setOnClickListener(this);
		onetwo.setOnClickListener(this);
		all.setOnClickListener(this);
		// Size is a fraction of Datas.width and Datas.height: with 1080 by 1920 the window is
		// 1080*7/9 = 840 wide and 1920*2/3 = 1280 high; the last argument makes the window
		// focusable.
		popupWindow = new PopupWindow(contentView,Datas.width*7/9, Datas.height*2/3,true);
		popupWindow.setTouchable(true);
		// Returning false lets each touch go on to the window's normal handling instead of being
		// consumed here.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Shows the window below the anchor passed by the caller, aligned to its left edge.
		popupWindow.showAsDropDown(view);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The first item opens the inner layout instead of choosing a topic, and it leaves the
		// window open.
		case R.id.TeacherPopupWindow_one:
			layout.setVisibility(View.VISIBLE);
			PopWindownAnimotion.setAnima(layout);
			break;
		case R.id.TeacherPopupWindow_two:
			TeacherFragment.instart.getMessages("","desc");
			popupWindow.dismiss();
			break;
		case R.id.TeacherPopupWindow_three:
			// Each topic item guards its index with a size check, so a short list skips the
			// request and the analytics event but still closes the window.
			if (topChooseOverDatas.size()>0) {
				MobclickAgent.onEvent(context, "Parent_child_relationship");
				TeacherFragment.instart.getMessages(topChooseOverDatas.get(0).id+"","desc");
			}
			popupWindow.dismiss();
			break;
		case R.id.TeacherPopupWindow_four:
			if (topChooseOverDatas.size()>1) {
				MobclickAgent.onEvent(context, "Love_marriage");
				TeacherFragment.instart.getMessages(topChooseOverDatas.get(1).id+"","desc");
			}
			popupWindow.dismiss();
			break;
		// Item positions do not follow list order: five reads index 6, six index 3, seven 4, eight
		// 2, nine 5, ten 7, oneone 8 and onetwo 9.
		case R.id.TeacherPopupWindow_five:
			if (topChooseOverDatas.size()>6) {
				MobclickAgent.onEvent(context, "Social_adaptation");
				TeacherFragment.instart.getMessages(topChooseOverDatas.get(6).id+"","desc");
			}
			popupWindow.dismiss();
			break;
		case R.id.TeacherPopupWindow_six:
			if (topChooseOverDatas.size()>3) {
				MobclickAgent.onEvent(context, "Maternal_psychological");
				TeacherFragment.instart.getMessages(topChooseOverDatas.get(3).id+"","desc");
			}
			popupWindow.dismiss();
			break;
		case R.id.TeacherPopupWindow_seven:
			if (topChooseOverDatas.size()>4) {
				MobclickAgent.onEvent(context, "Emotion_regulation");
				TeacherFragment.instart.getMessages(topChooseOverDatas.get(4).id+"","desc");
			}
			popupWindow.dismiss();
			break;
		case R.id.TeacherPopupWindow_eight:
			if (topChooseOverDatas.size()>2) {
				MobclickAgent.onEvent(context, "Growth_learning");
				TeacherFragment.instart.getMessages(topChooseOverDatas.get(2).id+"","desc");
			}
			popupWindow.dismiss();
			break;
		case R.id.TeacherPopupWindow_nine:
			if (topChooseOverDatas.size()>5) {
				MobclickAgent.onEvent(context, "Workplace_stress");
				TeacherFragment.instart.getMessages(topChooseOverDatas.get(5).id+"","desc");
			}
			popupWindow.dismiss();
			break;
		case R.id.TeacherPopupWindow_ten:
			if (topChooseOverDatas.size()>7) {
				MobclickAgent.onEvent(context, "mother_daughter");
				TeacherFragment.instart.getMessages(topChooseOverDatas.get(7).id+"","desc");
			}
			popupWindow.dismiss();
			break;
		case R.id.TeacherPopupWindow_oneone:
			if (topChooseOverDatas.size()>8) {
				MobclickAgent.onEvent(context, "Addiction_problem");
				TeacherFragment.instart.getMessages(topChooseOverDatas.get(8).id+"","desc");
			}
			popupWindow.dismiss();
			break;
		// Unlike the other topic items, this one sends no analytics event.
		case R.id.TeacherPopupWindow_onetwo:
			if (topChooseOverDatas.size()>9) {
				TeacherFragment.instart.getMessages(topChooseOverDatas.get(9).id+"","desc");
			}
			popupWindow.dismiss();
			break;
		// The all item passes empty strings for both topic and order, while two passes an empty
		// topic with "desc" order.
		case R.id.TeacherPopupWindow_all:
			TeacherFragment.instart.getMessages("","");
			popupWindow.dismiss();
			break;
		default:
			break;
		}
		// Runs after every click, including the first item, which keeps the window open; the cast
		// holds because every registered click target is a TextView.
		if (TeacherFragment.instart!=null) {
			TeacherFragment.instart.setTextName(((TextView)arg0).getText().toString());
		}
	}
	
	
	
}
