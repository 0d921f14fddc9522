/*
 * Holds one purchased service with the consultant's profile, service and comment status codes,
 * pricing, purchase ids and expiry, and derives an avatar address and a birthday text from the
 * stored fields.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

public class MyPrvivateDoctorData {
	/**
	 * 咨询师id
	 */
	public String id;
	/**
	 * 服务状态（1待咨询，2已完成）
	 */
	public int service_status;
	/**
	 * 是否已评价（1未评价，2已评价）
	 */
	public int comment_status;
	
	/**
	 * 关注数
	 */
	public String attention_count;
	/**
	 * 购买服务的用户id
	 */
	public String user_id;
	/**
	 * 购买流水id
	 */
	public String evaluation_id;
	/**
	 * 名字
	 */
	public String username;
	/**
	 * 专业方向
	 */
	public String speciality;
	/**
	 * 城市
	 */
	public String city;
	public String header_img;
	public String real_name;
	public String birthday;
	public String praise_rate;
	public String gender;
	public String buy_count;
	public String price;
	public String original_price;
	public String expert_id;
	/**
	 * 账号过期时间,毫秒单位时间
	 */
	public long expire_time;
	/**
	 * 服务期时间长度（年，月，日）
	 */
	public String cycle;
	/**
	 * 认证证书名字
	 */
	public String certificate_name;
	public String is_certification;
	public String private_doctor_praise_rate;
	public String create_time;
	/**
	 * 付款流水id
	 */
	public String flow_num;
	public String expert_mental_service_id;
	/**
	 * 到期时间
	 */
	public String expireDate;
	public String active_name = "";
	
	
	/**
	 * 获取头像地址
	 * @return
	 */
	public String getHeadUrl(){
		// The address is Datas.ImageUrl followed directly by header_img.
		return Datas.ImageUrl + header_img;
	}
	
	/**
	 * 获取生日时间
	 * @return
	 */
	public String getBirthday(){
		// Unlike some other birthday getters here, birthday goes to YearModel.getYear with no null
		// or "null" check, so those values reach it unchanged.
		String timeYear = YearModel.getYear(birthday);
		return timeYear;
	}

}
