/*
 * Holds one talk application between apply_from and apply_to, with its state code, the target's
 * type and online flag and profile details; it is serializable and derives an avatar address and a
 * birthday text.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

import java.io.Serializable;

public class SetPhoneApply implements Serializable {

	public String active_name = "";
	public String header_img;
	public String marryed;
	/**
	 * 咨询师id
	 */
	public String id;
	public String user_id;
	/**
	 * expert_id and active_name start as empty strings, so they are non-null until assigned.
	 */
	public String expert_id = "";
	public String username;
	public String gender;
	public String apply_talking_message;
	public String photo_wall;
	public String status;
	/**
	 *申请状态：1已申请 2已接听 3已结束
	 */
	public String state;
	public String apply_to;
	public String create_time;
	public String nickname;
	public String apply_from;
	public String signature;
	public String birthday;
	public String tag;
	/**
	 * 被咨询师是否在线 0-不在线,1-在线(接口中的listener_user_state)
	 */
	public int is_online;
	/**
	 * 1心理用户、2职业规划咨询师3跳蚤市场用户、4心理机构用户
	 */
	public String apply_to_type;

	public String attention_topic;
	public String conversation_time;
	/**
	 * 已接听次数
	 */
	public int sms_count;
	public String birthday_time;
	public String real_name;
	public String occupation;
	public String price;
	public String voice_note;


	
	
	
	/**
	 * 获取咨询师头像
	 * @return
	 */
	public String getheaderimg(){
		// header_img is appended directly to Datas.ImageUrl; a null header_img gives the prefix
		// followed by the text null.
		String url = Datas.ImageUrl + header_img;
		return url;
	}
	
	/**
	 * 获取生日时间
	 * @return
	 */
	public String getBirthday(){
		// The birthday text comes from birthday_time, not from birthday; a null or literal "null"
		// value gives an empty string, and anything else goes to YearModel.getYear.
		if(birthday_time == null){
			return "";
		}else if(birthday_time.equals("null")){
			return "";
		}else{
			String data = YearModel.getYear(birthday_time);
			return data;
		}
	}
	
	
	
}
