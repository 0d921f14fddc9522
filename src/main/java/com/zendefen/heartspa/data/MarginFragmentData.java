/*
 * Holds one consultant list entry, mixing int codes for id, marriage, online state and gender with
 * string profile fields; it has no methods, so header_img stays the raw stored value.
 */
package com.zendefen.heartspa.data;

/**
 * 闲聊页面 咨询师数据列表 bean
 * 
 *
 */
public class MarginFragmentData {
	public int id;
	public String birthday;
	public String lat;
	public int listener_id;
	public String lng;
	public String create_time;
	public String signature;
	public String city;
	public String nation;
	public String photo_wall;
	public String pwd;
	public String conversation_time;
	public String voice_note;
	public int marryed;
	public String attention_topic;
	public String header_img;
	public String real_name;
	public String nickname;
	public String username;
	public String tag;
	public String account_balance;
	public String occupation;
	public int is_online;
	/**
	 * gender is an int here, while most other classes keep it as a String.
	 */
	public int gender;
	public double price;
	public String mobile;
	
}
