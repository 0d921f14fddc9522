package com.zendefen.heartspa.data;

/**
 * Counts, flags and amounts are all Strings here, for example is_certification "0" or "1"; parse
 * them before comparing or adding.
 */
public class GetExpertPersonalInfoData {
	public String id;
	public String username;//用户名
	public String real_name;//身份证上的姓名
	public String headerImg;//头像名字
	/**
	 * headerImg and header_img are separate fields, and nothing here keeps them in step.
	 */
	public String header_img;
	public String gender;//性别
	public String birthday;//出生日期/毫秒
	/**
	 * 学历
	 */
	public String degree;
	public String email;//电子邮箱
	public String introduction;//简历
	public String expert_type;//咨询师类型 1心理用户,2职业规划咨询师
	public String create_time;//最后通话时间
	public String qq;
	public String mobile;//电话号码
	/**
	 * 现在所在地
	 */
	public String address;
	public String certificateNumber;//资格证书编号
	public String certificateName;//资格证的名字
	public String certificateImg;//证书图片
	public String idCardImg;//身份证图片
	public String status;
	public String speciality;
	public String professionAuthImg;
	public String profession_auth;
	//从业经验
	public String experience;
	public String conversationTime;
	/**
	 * 个人简历语音
	 */
	public String voice_message;
	/**
	 * 收藏数
	 */
	public String attention_count;
	/**
	 * 预约流水（提现金额）
	 */
	public String account_balance;
	public String city;
	/**
	 * 工作单位
	 */
	public String work;
	/**
	 * 赞数
	 */
	public String praise_rate;
	/**
	 * 标签
	 */
	public String tags;
	/**
	 * 是否推荐
	 */
	public String is_recommend;
	/**
	 * 学校
	 */
	public String school;
	public String work_phone;
	/**
	 * 奖励数
	 */
	public String prizeCount;
	/**
	 * 专业
	 */
	public String major;
	/**
	 * 原价
	 */
	public String original_price;
	/**
	 * 会员价
	 */
	public String member_price;
	/**
	 * 已接受问题数
	 */
	public String accpet_question_count;
	/**
	 * 流水
	 */
	public String gold;
	public String score;
	/**
	 * 服务类型id
	 */
	public String expert_mental_service_id;
	/**
	 * 是否通过认证（0未认证，1已认证）
	 */
	public String is_certification;
	
}
