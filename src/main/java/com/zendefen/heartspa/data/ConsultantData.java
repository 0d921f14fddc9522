/*
 * Holds a consultant's listing data as public fields, including price, counts, tags, certification
 * and location, and implements Serializable so the whole instance is part of its serialized form;
 * getHead builds the avatar address by prefixing headerImg with Datas.ImageUrl.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.model.Datas;

import java.io.Serializable;

public class ConsultantData implements Serializable {
	// 咨询师图片地址
	public String pic_url;
	// 所属机构或者地址
	public String address = "";
	// 所属城市
	public String city = "";
	// 咨询师id
	public String id;
	// 名字
	public String username;
	public String real_name;
	// 头像
	public String headerImg;
	// 性别
	public String gender;
	// 出生日期
	public String birthday;
	// 咨询价格
	public String price;
	public String original_price;
	// 标签
	public String tags;
	// 咨询次数
	public String times;
	// 一句话简介
	public String introduction;
	public String praise_rate;
	public String speciality;
	public String mobile;
	// 类型id
	public String expert_mental_service_id;
	// 可咨询问题数量
	public String accpet_question_count;
	public String honor;
	/**
	 * certificate_name, active_name, address and city start as empty strings, so they read as
	 * non-null until assigned null.
	 */
	public String certificate_name = "";
	// 个人有资格的认证证书
	public String profession_auth;
	public String isCertification;
	public String active_name = "";
	/**
	 * isRecommend 0不是 1第一推荐
	 */
	public String isRecommend;
	public String createTime;
	/**
	 * 专家类型（1个人 2机构）
	 */
	public String expertType;
	/**
	 * 关注度
	 */
	public String attentionCount;
	/**
	 * 赞数
	 */
	public String prizeCount;
	/**
	 * 学校
	 */
	public String school;
	/**
	 * 学历
	 */
	public String degree;
	/**
	 * 专业
	 */
	public String major;
	/**
	 * 经验
	 */
	public String work;
	public String gold;
	/**
	 * is_active, is_love, is_online and listener_id are ints that default to 0 when the source
	 * leaves them unset.
	 */
	public int is_active;
	public int is_love;
	/**
	 * 上班状态，没工作是0,下班,1 上班
	 */
	public int is_online;
	public int listener_id;
	/**
	 * Coordinates default to the four-letter text "null" rather than a Java null, so code that
	 * reads them before they are set gets a non-null string.
	 */
	public String lng = "null";
	public String lat = "null";
	/**问答语音价格*/
	public String listener_price;
	/**咨询师是否上线*/
	public boolean is_onc = false;


	/**
	 * 获取咨询师头像
	 * @return
	 */
	public String getHead(){
		// The prefix and headerImg are joined directly with no separator; a null headerImg gives
		// Datas.ImageUrl followed by the text null.
		String url = Datas.ImageUrl + headerImg;
		return url;
	}
}
