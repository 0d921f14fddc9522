package com.zendefen.heartspa.experts.data;

import java.io.Serializable;

/**
 * 相关我的详情数据
 */
public class RelatedToMeDetailes implements Serializable {

	/** 内容分配：1：发回复给楼主；2：楼主回复给楼主（就是IM消息） ；3，点赞给楼主；4，回复给某人；5，楼主回复给楼主对应的评论 */
	public String	related_type;
	/** 点赞或回复表中 */
	public String	id;
	/** 内容分配为2的时候：楼主回复给楼主（就是IM消息）的时候楼主的Id */
	public String	to_user_id;
	/** 内容分配为2的时候：对应IM表中的id */
	public String	reply_id;
	/** 帖子的id */
	public String	tc_id;
	/** 回复或者点赞的id */
	public String	from_user_id;
	/** 回复的内容，点赞内容为空 */
	public String	content;
	/** 回复或点赞的时间 */
	public String	create_time;
	/** 是否已读 */
	public String	is_read;
	/** 是否匿名 0不是匿名    1是    2 未知 */
	public String	is_anonymous;
	/** 回复或者点赞用户的名字，匿名的时候显示匿名 */
	public String	from_nickname;
	/**
	 * Every field is a string except tc_grade_id, so codes such as related_type, is_read and
	 * is_anonymous must be compared as text.
	 */
	public String	from_header_img;
	public String	from_real_name;
	public String	from_username;
	/** 1:男  2：女  0，未知 */
	public String	from_gender;
	/** 帖子作者的id */
	public String	tc_user_id;
	/** 帖子内容 */
	public String	tc_content;
	/** 帖子作者名字，不能匿名 */
	public String	tc_real_name;
	/**
	 * Like the other tc_ fields, this describes the post's author, not the user who replied or
	 * liked.
	 */
	public String	tc_header_img;
	/** 帖子《烦恼》的作者是匿名的时候显示昵称 */
	public String	tc_nickname;
	/** 帖子的作者登录用户名 */
	public String	tc_username;
	/** 帖子tc 的性别  1：男，2：女  0，未知 */
	public String	tc_gender;
	/** 帖子 tc图片 */
	public String	tc_pics;
	/** 父帖子的id */
	public int	tc_grade_id;
	/** 父帖子的在内容 */
	public String	tc_grade_name;

}
