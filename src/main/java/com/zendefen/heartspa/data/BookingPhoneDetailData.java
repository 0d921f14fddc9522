package com.zendefen.heartspa.data;

/**
 * state holds the codes listed below as text, so compare it with equals("4") and not as an int.
 */
public class BookingPhoneDetailData {
	//咨询师id
	public String expert_id;
	public String expert_hearder_img;
	//自己id
	public String user_id;
	public String username;
	public String header_img;
	public String amount;
	public String id;
	public String create_time;
	/**预约状态： 1未付款 2已付款 3付款失败 4接受预约（通话中） 5拒绝预约 6成功完成 7用户取消预约 8用户申请仲裁 9期望时间改变 10仲裁中 11平台已处理*/
	public String state;
	public String stateStr;
	public String user_message;
	public String times;
	public String expire_time;
	public String close_time;
	/**用户确定时间*/
	public String user_ensure_time;
	/**咨询师确认时间*/
	public String expert_ensure_time;
	/**服务天数*/
	public String day;
	public String flow_num;
	public String phone_times;
	/**用户拨打后，流失时间，即自动掉线时间*/
	public long limit_time;
	/**是否可评价*/
	public String can_evaluation;
	/**
	 * complaint_id is an int, so it reads as 0 when the response leaves it out.
	 */
	public int complaint_id;
	public String expert_tags;
	/**所属咨询师的专业方向*/
	public String speciality;
	/**咨询师出生日期*/
	public String expert_birthday;
	/**咨询师性别*/
	public String expert_gender;
	/**咨询师真实姓名*/
	public String expert_real_name;
	/**可咨询问题*/
	public String accpet_question_count;
	/**服务id*/
	public String expert_mental_service_id;
	/**电话号码*/
	public String phone;
	public String evaluation_id;
	/**专家*/
	public String expert_mobile;

}
