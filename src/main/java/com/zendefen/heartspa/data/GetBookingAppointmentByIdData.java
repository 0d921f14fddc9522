/*
 * Holds one appointment booking with the user's and the expert's details, the amount, several
 * timing fields and a numeric state code kept as a string.
 */
package com.zendefen.heartspa.data;

public class GetBookingAppointmentByIdData {
	public String mark;
	public String description;
	public String day;
	public String id;
	public String user_id;
	public String nickname;
	public String gender;
	public String addr;
	public String amount;
	public String book_time;
	public String expert_id;
	/**预约状态： 1未付款 2已付款 3付款失败 4接受预约（通话中） 5拒绝预约 6成功完成 7用户取消预约 8用户申请仲裁 9期望时间改变 10仲裁中 11平台已处理*/
	public String state;
	/**
	 * Nothing in this class derives stateStr from state; both are filled independently.
	 */
	public String stateStr;
	public String create_time;
	public String accpet_time;
	public String times;
	public String expire_time;
	public String close_time;
	/**
	 * user_hearder_img and expert_header_img are stored as given, and no method here adds
	 * Datas.ImageUrl to them.
	 */
	public String user_hearder_img;
	/**用户确定时间*/
	public String user_ensure_time;
	/**咨询师确认时间*/
	public String expert_ensure_time;
	public String flow_num;
	public String username;
	public String age;
	public String expert_real_name;
	public String expert_speciality;
	public String expert_header_img;
	/**
	 * 是否可评价
	 */
	public String can_evaluation;
	public String evaluation_id;
	public String expert_mental_service_id;
	public String pics;
	public String mobile;
}
