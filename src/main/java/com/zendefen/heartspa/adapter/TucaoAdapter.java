/*
 * Binds a list of TucaoData posts into ListView rows that show the author, time, emoji-rendered
 * text, images, like and reply counts, and up to three inline replies. getView reuses recycled
 * rows through a ViewHoder tag. It then sets click handlers that pass the row's position and views
 * to TucaoFragment.intStatic for replies, to Constants and ShareClass for sharing, or to the
 * OnZanListener for likes. The like drawables dOk and dNo are static and are reloaded by every
 * constructor call.
 */
package com.zendefen.heartspa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.data.TucaoData;
import com.zendefen.heartspa.experts.adapter.TucaoItemAdapter;
import com.zendefen.heartspa.fragment.TucaoFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.view.TucaoLinearLayout;

import java.util.List;

/**
 * 吐槽的适配器
 */
public class TucaoAdapter extends BaseAdapter {

	
	private LayoutInflater mInflater;
	private List<TucaoData> list;
	private Context context;
	private OnZanListener listener;
	private Resources res;
	/**
	 * Background colours resolved once in the constructor: wColor for ordinary posts and lColor
	 * for stuck posts (is_stick == 1).
	 */
	private int wColor, lColor;
	
	/**
	 * Shared by all instances and by the static setTextDrawble. Bounds are set in the constructor
	 * because setCompoundDrawables draws nothing for a drawable with empty bounds.
	 */
	public static Drawable dOk, dNo;
	
	public TucaoAdapter(Context context,List<TucaoData> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		res = context.getResources();
		wColor = res.getColor(R.color.white);
		lColor = res.getColor(R.color.tocao_item_color);
		
		dOk = res.getDrawable(R.drawable.zan_ok_05);
		dOk.setBounds(0, 0, dOk.getMinimumWidth(), dOk.getMinimumHeight());
		dNo = res.getDrawable(R.drawable.zan_no_05);
		dNo.setBounds(0, 0, dNo.getMinimumWidth(), dNo.getMinimumHeight());
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHoder viewHoder;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = mInflater.inflate(R.layout.tucao_item, null);
			
			viewHoder.img = (ImageView) convertView.findViewById(R.id.tucao_img);
			viewHoder.lin = (TucaoLinearLayout) convertView.findViewById(R.id.gridview);
			viewHoder.name = (TextView) convertView.findViewById(R.id.tucao_name);
			viewHoder.time = (TextView) convertView.findViewById(R.id.tucao_time);
			viewHoder.content = (TextView) convertView.findViewById(R.id.tucao_content);
			viewHoder.ksTx = (TextView) convertView.findViewById(R.id.ks_txt);
			viewHoder.zanTx = (TextView) convertView.findViewById(R.id.zan_txt);
			viewHoder.plTx = (TextView) convertView.findViewById(R.id.pl_txt);
			viewHoder.zdTx = (TextView) convertView.findViewById(R.id.item_zdtx);
			viewHoder.moreTx = (TextView) convertView.findViewById(R.id.tv_more);
			viewHoder.listView = (ListView) convertView.findViewById(R.id.tucao_item_listview);
			// Keeps the nested reply list from taking focus away from the outer row.
			viewHoder.listView.setFocusable(false);
			viewHoder.bLin = (LinearLayout) convertView.findViewById(R.id.bottom_lin);
			
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		final TucaoData data = list.get(position);
		// Rows are recycled, so both branches reset the reply area. With replies, the bottom block
		// is shown and the replies are bound; without them, it is hidden and the old adapter is
		// dropped so a previous post's replies do not show.
		if(data.list.size() > 0){
			viewHoder.bLin.setVisibility(View.VISIBLE);
			int length = data.list.size();
			// For 5 replies, length becomes 3 and subList(0, 3) binds items 0 to 2.
			if(length > 3) length = 3;
			viewHoder.listView.setAdapter(new TucaoItemAdapter(context,data.list.subList(0, length),data.user_id));
			final ViewHoder hoder = viewHoder;
			viewHoder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int howItem, long arg3) {
					String dfname = null;
					// user_id is compared as a string, so the reply's numeric user_id is turned
					// into text. A reply by the post's own author is addressed as 楼主 instead of by
					// nickname.
					if(data.user_id.equals(data.list.get(howItem).user_id + "")){
						dfname = "楼主";
					}else{
						dfname = data.list.get(howItem).nickname;
					}
					// Passes the reply prefix, the replied-to user, the post id, the row position
					// and this row's views to the static TucaoFragment.intStatic.
					TucaoFragment.intStatic.setTucaoItem("回复" + dfname + "：", data.list.get(howItem).user_id, data.id, 
							position, hoder.listView, hoder.plTx, hoder.moreTx,hoder.bLin);
				}
			});
		}else{
			viewHoder.bLin.setVisibility(View.GONE);
			viewHoder.listView.setAdapter(null);
		}
		
		// reply_count is text and is parsed here, so a non-numeric value throws
		// NumberFormatException. More than three replies shows the more-link, matching the
		// three-item cap above.
		if(Integer.parseInt(data.reply_count) > 3){
			viewHoder.moreTx.setVisibility(View.VISIBLE);
		}else{
			viewHoder.moreTx.setVisibility(View.GONE);
		}
		
		Spannable span = EaseSmileUtils.getSmiledText(context, data.content);  
        // 设置内容  
		viewHoder.content.setText(span, TextView.BufferType.SPANNABLE);
		viewHoder.content.setVisibility(("".equals(data.content)) ? View.GONE : View.VISIBLE);
		viewHoder.time.setText(TimeAdjustment.setTime(data.create_time));
		viewHoder.lin.setImagePath(data);
		
		// Only a praise_id above zero selects the filled drawable.
		if(data.praise_id > 0){//是否点过赞
			viewHoder.zanTx.setCompoundDrawables(dOk, null, null, null);
		}else{
			viewHoder.zanTx.setCompoundDrawables(dNo, null, null, null);
		}
		
		if(data.is_stick == 1){
			viewHoder.zdTx.setVisibility(View.VISIBLE);
			// Both branches set the label and the background, because a recycled row keeps the
			// previous post's values.
			convertView.setBackgroundColor(lColor);
		}else{
			viewHoder.zdTx.setVisibility(View.GONE);
			convertView.setBackgroundColor(wColor);
		}
		
		// Anonymous posts show a fixed name and the image path Datas.MImgUrl instead of the
		// poster's header_img.
		if(data.is_anonymous == 1){
			viewHoder.name.setText("匿名用户");
			ImageLoader.getInsance().loadImage(Datas.ImageUrl + Datas.MImgUrl, viewHoder.img, true, true);
		}else{
			viewHoder.name.setText(data.nickname);
			ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.header_img, viewHoder.img, true, true);
		}
		
		viewHoder.zanTx.setText(data.praise_count);
		viewHoder.plTx.setText(data.reply_count);
		final ViewHoder hoder = viewHoder;
		viewHoder.plTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Top-level reply: a null prefix, with the post author's string user_id parsed to
				// an int as the target.
				TucaoFragment.intStatic.setTucaoItem(null, Integer.parseInt(list.get(position).user_id), 
						data.id, position, hoder.listView, hoder.plTx , hoder.moreTx,hoder.bLin);
			}
		});
		
		viewHoder.ksTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tc_pics = null;
				//分享
				if(data.pics.equals("") || data.pics.equals("null")){
					tc_pics = "";
				}else{
					if(data.pics.contains(";")){
						String[] img = data.pics.split(";");
						tc_pics = img[0];
					}else{
						tc_pics = data.pics;
					}
				}
		        Constants.ShareDraw(data.content,tc_pics,data.id);
		        // The cast requires the adapter to be built with an Activity context; any other
		        // Context throws ClassCastException here.
		        ShareClass shareClass = new ShareClass((Activity)context);
		        shareClass.share();
			}
		});
		
		viewHoder.zanTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Signed-in users reach the listener, which gets this row's position and like
				// view; others are sent to SignInActivity.
				if(Datas.IsSignIn){
					listener.zanListener(position,hoder.zanTx);
				}else{
					Intent intent = new Intent(context, SignInActivity.class);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Row view cache, stored as the row's tag so recycled rows skip the findViewById lookups.
	 */
	public class ViewHoder {
		LinearLayout bLin;
		TucaoLinearLayout lin;
		
		ImageView img;
		
		TextView zdTx;
		TextView name;
		TextView time;
		TextView content;
		TextView ksTx;
		TextView zanTx;
		TextView plTx;
		TextView moreTx;//3条以上的回复 查看更多
		
		ListView listView;
	}
	
	public void setOnZanListener(OnZanListener listener){
		this.listener = listener;
	}

	/**
	 * Sets the like drawable on TucaoFragment.intStatic.zanTx, not on a row of this adapter: true
	 * picks dOk and false picks dNo.
	 */
	public static void setTextDrawble(boolean isZan){
		if(isZan){
			TucaoFragment.intStatic.zanTx.setCompoundDrawables(dOk, null, null, null);
		}else{
			TucaoFragment.intStatic.zanTx.setCompoundDrawables(dNo, null, null, null);
		}
	}
	
	/**
	 * Like-tap callback set through setOnZanListener; id receives the row position.
	 */
	public static interface OnZanListener{
		public void zanListener(int id,TextView tv);
	}
}
