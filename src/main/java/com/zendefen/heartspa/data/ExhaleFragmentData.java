/*
 * Holds one call record with both call ends and their types, the free flag, duration, amount and
 * price, plus the other side's profile; getHeadUrl prefixes header_img with Datas.ImageUrl and
 * getBirthday turns birthday into text through YearModel.getYear.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

public class ExhaleFragmentData {
	/**
	 * 购买预约申请id
	 */
	public String id;
	/**
	 * applyId is kept apart from id, so the two values can differ.
	 */
	public String applyId;
	public String listener_id;// 咨询师id
	public String username;
	public String nickname;
	public String real_name;
	public String tag;
	public String gender;
	public String birthday;
	public String header_img;
	public String create_time;// 最后通话时间
	public String call_from;
	public String call_to;
	/**
	 * 2代表表专家 1代表用户
	 */
	public String call_from_type;
	public String call_to_type;
	public String marryed;
	/**
	 * 是否为免费,0不免费，1免费
	 */
	public String is_free;
	/**
	 * 拨打时长
	 */
	public int call_time;
	public String amount;
	/**
	 * 是否拉黑
	 */
	public String is_black;
	/**
	 * 通话长度
	 */
	public String listener_times;
	public double price;
	
	/**
	 * 获取头像地址
	 * 
	 * @return
	 */
	public String getHeadUrl() {
		String headTmp = Datas.ImageUrl + header_img;
		return headTmp;
	}
	/**
	 * 获取生日时间
	 * @return
	 */
	public String getBirthday(){
		// A missing birthday and the literal text "null" both give an empty string; only other
		// values reach YearModel.getYear.
		if(birthday == null){
			return "";
		}else{
			if(birthday.equals("null")){
				return "";
			}else{
				String data = YearModel.getYear(birthday);
				return data;
			}
		}
	}

}
