/*
 * Holds a consultant's profile under camelCase field names, with pricing, certification and
 * recommendation flags, and derives a birthday text and an avatar address from the stored fields.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

public class UserConsultantData {
	/**头像*/
	public String headerImg;
	/**
	 * expertType:专家类型（1个人 2机构）
	 */
	public String expertType;
	/**
	 * prizeCount:奖励数
	 */
	public String prizeCount;
	public String username;
	public String createTime;
	/**
	 * original_price is an int here, whereas other classes keep it as a string.
	 */
	public int original_price;
	/**
	 * 专业方向
	 */
	public String speciality;
	/**
	 * 一句话简介
	 */
	public String tags;
	public String gold;
	/**
	 * 所属城市
	 */
	public String city;
	public String attentionCount;
	public String birthday;
	public String realName;
	public String mobile;
	/**
	 *isCertification:是否通过认证（0未认证 1已认证）
	 */
	public String isCertification;
	public String id;
	public String isRecommend;
	public String accpetQuestonCount;
	public String gender;
	public String introduction;
	
	
	
	/**
	 * 获取生日时间
	 * @return
	 */
	public String getBirthday(){
		// birthday goes to YearModel.getYear with no null or "null" check.
		String date = YearModel.getYear(birthday);
		return date;
	}
	
	/**
	 * 获取头像地址
	 * @return
	 */
	public String getHeadUrl(){
		// The avatar address is Datas.ImageUrl followed directly by headerImg.
		String url = Datas.ImageUrl + headerImg;
		return url;
	}

}
