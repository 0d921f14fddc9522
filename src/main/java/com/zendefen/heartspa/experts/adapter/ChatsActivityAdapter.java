/*
 * Renders a chat conversation: rows with whoSpeak 1 use the left-hand layout and all others the
 * right-hand one. Depending on chatType, each row shows text with smileys, an image placeholder or
 * a voice clip, plus an avatar loaded from ItUrl or user_url. Voice playback goes through the
 * shared player field, and lastiv remembers the icon last animated so the next click can reset it.
 * When getWhere has set "ConsultantFragment", rows also get a remove button that reports their
 * position and id back to ChatsActivity.activity.
 */
package com.zendefen.heartspa.experts.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ChatsActivityResponseData;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.MyMediaPlayer;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述:预约 - 咨询页面
 */
public class ChatsActivityAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<ChatsActivityResponseData> list;
	private String ItUrl;
	private Context context;
	public String user_url;
	
	private String where = "";
	private ImageView lastiv;
	
	public MyMediaPlayer player;
	private AnimationDrawable voiceAnimation;
	/**
	 * Keyed by the clip's content path, so binding the same voice row again does not create
	 * another player for it.
	 */
	public Map<String, MyMediaPlayer> mymap;
	
	

	public ChatsActivityAdapter(Context context, List<ChatsActivityResponseData> list,
			String itUrl, String url) {
		super();
		this.list = list;
		ItUrl = itUrl;
		this.context = context;
		inflater = LayoutInflater.from(context);
		mymap = new HashMap<String, MyMediaPlayer>();
		this.user_url = url;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int getViewTypeCount() {
		// With two types, a view inflated for a left row is only handed back for another whoSpeak
		// 1 row. The layout chosen in getView therefore always matches the recycled view.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		ChatsActivityResponseData data = list.get(position);
		if (data.whoSpeak == 1) {
			return 0;
		}else {
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	
	/**
	 * where must not be null, because getView calls equals on it. It starts as "", so no remove
	 * buttons show by default.
	 */
	public void getWhere(String where){
		this.where = where;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ChatsActivityResponseData data = list.get(position);
		final ViewHodler hodler;
		if (convertView == null) {
			
			hodler = new ViewHodler();
			if (data.whoSpeak == 1) {//代表对方说话
				convertView = inflater.inflate(R.layout.chats_activity_adapter_left_text, null);
				hodler.imageView = (ImageView) convertView.findViewById(R.id.ChatsActivityAdapter_otherhead);
				hodler.contents = (TextView) convertView.findViewById(R.id.ChatsActivityAdapter_othercontent);
				hodler.imageView2 = (ImageView) convertView.findViewById(R.id.ChatsActivityAdapter_otherimage);
				hodler.let = (TextView) convertView.findViewById(R.id.chat_let);
				hodler.iv = (ImageView) convertView.findViewById(R.id.chat_content_iv);
				hodler.lin = (LinearLayout) convertView.findViewById(R.id.chats_lin);
				// remove is looked up in both layouts; a layout without it leaves it null.
				hodler.remove = (ImageView) convertView.findViewById(R.id.ChatsActivityAdapter_remove);
			}else {
				convertView = inflater.inflate(R.layout.chats_activity_adapter_right_text, null);
				hodler.imageView = (ImageView) convertView.findViewById(R.id.ChatsActivityAdapter_myhead);
				hodler.contents = (TextView) convertView.findViewById(R.id.ChatsActivityAdapter_mycontent);
				hodler.imageView2 = (ImageView) convertView.findViewById(R.id.ChatsActivityAdapter_myimage);
				hodler.iv = (ImageView) convertView.findViewById(R.id.chat_content_iv);
				hodler.let = (TextView) convertView.findViewById(R.id.chat_let);
				hodler.lin = (LinearLayout) convertView.findViewById(R.id.chats_lin);
				hodler.remove = (ImageView) convertView.findViewById(R.id.ChatsActivityAdapter_remove);
			}
			convertView.setTag(hodler);
		}else {
			hodler = (ViewHodler) convertView.getTag();
		}
		
		//聊天内容
		if (data.chatType.equals("1")) {
			hodler.contents.setVisibility(View.VISIBLE);
			Spannable span = EaseSmileUtils.getSmiledText(context,data.content);
			hodler.contents.setText(span, TextView.BufferType.SPANNABLE);
			hodler.imageView2.setVisibility(View.GONE);
			hodler.lin.setVisibility(View.GONE);
		}else if (data.chatType.equals("2")) {
			hodler.contents.setVisibility(View.GONE);
			hodler.imageView2.setVisibility(View.VISIBLE);
			hodler.lin.setVisibility(View.GONE);
			hodler.imageView2.setBackgroundResource(R.drawable.progment);
		}else if (data.chatType.equals("3")) {
			hodler.contents.setVisibility(View.GONE);
			hodler.imageView2.setVisibility(View.GONE);
			hodler.lin.setVisibility(View.VISIBLE);
			// The full clip URL is kept on the icon view so the click handler can read it later.
			hodler.iv.setTag(Datas.ImageUrl + data.content);
			if (!mymap.containsKey(data.content)) {
				player = new MyMediaPlayer(Datas.ImageUrl + data.content, new Handler(){
					@Override
					public void handleMessage(Message msg) {
						// Writes msg.arg1 followed by a double-quote mark into the let text.
						hodler.let.setText(msg.arg1 + "\"");
					}
				});
				mymap.put(data.content, player);
			}
			
			if (data.whoSpeak == 1) {
				hodler.iv.setImageResource(R.drawable.chatfrom_voice_playing);
			}else {
				hodler.iv.setImageResource(R.drawable.chatto_voice_playing);
			}
			
			hodler.lin.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					// Whatever clip is held in player is stopped if playing, then released and
					// dropped before a new one is created.
					if (player.player != null) {
						if (player.getIsPlay()) {
							player.setStop();
						}
						player.setRelease();
						player.player = null;
						player = null;
					}
					// The previously animated icon goes back to a still drawable, chosen by the
					// clicked row's speaker.
					if (lastiv != null) {
						if (data.whoSpeak == 1) {
							lastiv.setImageResource(R.drawable.chatfrom_voice_playing);
						}else {
							lastiv.setImageResource(R.drawable.chatto_voice_playing);
						}
					}
					if (data.whoSpeak == 1) {
						hodler.iv.setImageResource(R.anim.voice_from_icon);
					}else {
						hodler.iv.setImageResource(R.anim.voice_to_icon);
					}
					// R.anim.voice_from_icon and voice_to_icon must be animation-list drawables,
					// since this cast fails otherwise.
					voiceAnimation = (AnimationDrawable) hodler.iv.getDrawable();
					voiceAnimation.start();
					// Playback starts when this player's handler receives a message, and only if
					// its inner player still exists. setOnComple receives the icon and the
					// speaker, and lastiv records the icon for the next click.
					player = new MyMediaPlayer(hodler.iv.getTag().toString(), new Handler(){
						public void handleMessage(Message msg) {
							if (player.player != null) {
								player.setStart();
							}
						}
					});
					player.setOnComple(hodler.iv, data.whoSpeak);
					lastiv = hodler.iv;
				}
			});
		}
		
		
		if (data.whoSpeak==1) {
			if (ItUrl != null) {
				ImageLoader.getInsance().loadImage(ItUrl,
					hodler.imageView, true, true);
			}
			hodler.imageView.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					// Proceeds only when ChatsActivity.activity is set, because its
					// expert_username is sent as the "username" extra next to "where" = "Details".
					if(ChatsActivity.activity != null && ChatsActivity.activity != null){
						Intent intent = new Intent(context, ExpertsCaseActivity.class);
						intent.putExtra("where", "Details");
						intent.putExtra("username", ChatsActivity.activity.expert_username);
						context.startActivity(intent);
					}
				}
			});
			
		}else {
			if (user_url != null) {
				ImageLoader.getInsance().loadImage(user_url,
					hodler.imageView, true, true);
			}
		}
		
		// This replaces the avatar listener set above, and the new one opens ExpertsCaseActivity
		// without extras. The remove button is used only on rows whose layout has one.
		if(where.equals("ConsultantFragment")){
			if (hodler.remove != null) {
			hodler.remove.setVisibility(View.VISIBLE);
			}
			hodler.imageView.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					//个人咨询  用户跳转 顾问个人主页
					Intent intent = new Intent(context, ExpertsCaseActivity.class);
					context.startActivity(intent);
				}
			});
			if (hodler.remove != null) {
			hodler.remove.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {//删除数据
					// postions is stored on ChatsActivity before remove is called with the row's
					// id, so the position is already in place when remove runs.
					ChatsActivity.activity.postions = position;
					ChatsActivity.activity.remove(data.id);
				}
			});
			}
		}

		
		return convertView;
	}
	
	private class ViewHodler{
		private ImageView imageView;
		private TextView contents;
		private ImageView imageView2;
		private TextView let;
		private LinearLayout lin;
		private ImageView iv;
		private ImageView remove;
	}
}
