/*
 * Holds a consultant's profile details with an is_onc online flag that starts false, and derives
 * an avatar address in getheaderImg and a birthday text in getBrth.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

/**
 * 闲聊 咨询师 跳转 个人资料详情 页面数据 bean
 * 
 *
 */
public class UserFragmentData {
	/**
	 * id
	 */
	public String id;
	public String listener_id;
	public String username;
	public String tag;
	public String photo_wall;
    public String nickname;
	public String gender;
	public String signature;
	public String conversation_time;
	public String headerImg;
	public String birthday;
	public String marryed ;
	public String attention_topic;
	/**
	 * 是否在线
	 */
	public boolean is_onc = false;
	/**
	 * 工作
	 */
	public String occupation;
	/**
	 * price 价格
	 */
	public String price;
	public String voice_note;
	public String getheaderImg(){
		String url = Datas.ImageUrl + headerImg;
		return url;
	}

	
	public String getBrth(){
		// brth starts empty and is returned as is for a null or literal "null" birthday; otherwise
		// YearModel.getYear supplies the text.
		String brth ="";
		if(birthday == null || birthday.equals("null")){
			return brth;
		}else{
			brth = YearModel.getYear(birthday);
			return brth;
		}
		
	}
	
}
