/*
 * Holds a person's profile fields, including gold, account balance, score and talk time; it is
 * serializable and is nested as the info field of OnePeopleDetails.
 */
package com.zendefen.heartspa.data;

import java.io.Serializable;

/**
 * 个人
 */
public class HeIndividualData implements Serializable{
	public String id;
	public String listener_id;
	public String username;
	public String nickname;
	public String realName;
	public String tag;

	public String mobile;
	/**
	 * marryed starts as the code "4" instead of null, so an unset value reads as that code.
	 */
	public String marryed = "4";
	public String gender;
	public String createTime;
	public String headerImg;
	public String userType;
	/**
	 * price is a double here, while several other classes keep price as a String.
	 */
	public double price;
	public String voiceNote;
	public String attentionTopic;
	public String occupation;
	/**
	 * job and nation start as empty strings, so they are non-null until assigned null.
	 */
	public String job = "";
	public String area;
	public String photoWall;
	/**自我评价*/
	public String signature ;
	public String lat;
	public String lng;
	public String birthday;
	/**
	 * 发表说说所用
	 */
	public String nation = "";
	/**
	 * 金币
	 */
	public String gold;
	/**
	 * 账户余额
	 */
	public String account_balance;
	/**评分*/
	public String score;
	/**
	 * 通话时长（单位为秒）
	 */
	public String conversationTime;
	public String userState;
}
