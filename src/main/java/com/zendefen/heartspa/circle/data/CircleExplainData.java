package com.zendefen.heartspa.circle.data;

/**
 * 圈子说明界面  ，需要的数据
 *
 */
public class CircleExplainData {

	/**
	 * user_type uses its own codes: 0 marks a 咨询师 and 1 a user, unlike gender where 0 is female.
	 */
	public String  create_time;  //创建时间
	public int gender;   //性别  0女   1男
	public String expert_username;
	public int id;     
	public int group_id;
	public String nickname ; //昵称
	public String  real_name; //用户真实名称
	public String header_img;   //头像
	public String birthday;  //生日
	public String im_account;
	public int user_type;  // 0 咨询师   1 用户
	public int user_id;
}
