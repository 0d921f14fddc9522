/*
 * Holds one like record. ZambiaAdapter displays its header_img, nickname and create_time.
 */
package com.zendefen.heartspa.experts.data;

public class ZambiaData {

	public int	id;
	/** 点赞的用户id */
	public int	praise_user_id;
	
	public String	nickname;
	public String	header_img;
	public String	real_name;
	public String	username;
	public int	gender;
	/** 帖子的id */
	public int	tc_id;
	public String	create_time;

}
