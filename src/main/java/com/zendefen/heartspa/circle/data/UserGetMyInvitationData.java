package com.zendefen.heartspa.circle.data;

import java.io.Serializable;

public class UserGetMyInvitationData implements Serializable{

	/**
	 * The fixed serial version keeps serialized copies readable after compatible field changes.
	 * Every field is a String, so numeric flags like deal_flag compare as text.
	 */
	private static final long serialVersionUID = 1L;
	public String group_id;
	public String create_time; //创建时间
	public String deal_flag ; //处理状态，0未处理，1已经处理
	public String deal_time; //发起时间
	public String des; //圈子描述
	public String group_name; //圈子名字
	public String group_num; //圈子num
	public String header_img; //圈子头像
	public String id;
	public String invitation_count; //邀请人数
	public String message;  //消息
	public String red_packets; //红包数量
	public String user_count;
	public String user_id; //邀请人ID
	public String user_header_img; //邀请人头像
	public String username;  //邀请人名称
	public String nickname;   //邀请人昵称
	public String be_user_id; //被邀请人ID
	public String be_user_type; //被邀请人类型
	public String user_type;
	public String real_name; //被邀请人名字
	public String gender; //被邀请人性别
}
