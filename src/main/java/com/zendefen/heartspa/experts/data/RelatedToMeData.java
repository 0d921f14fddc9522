/*
 * Row model for TucaoItemAdapter. user_id and to_user_id are compared as decimal strings, and a
 * null to_nickname means a plain reply.
 */
package com.zendefen.heartspa.experts.data;

/**相关我的*/
public class RelatedToMeData {

	public int	tc_id;
	public String	nickname;
	public String	header_img;
	public String	real_name;
	public String	username;
	public int	gender;
	public int	 id;
	public String	content;
	/** 第几楼 */
	public String	floor;
	public String	create_time;
	/** 谁回复 */
	public int	user_id;
	/** 回复某人的id */
	public int	to_user_id;
	/** 回复某人的呢称 */
	public String	to_nickname;

}
