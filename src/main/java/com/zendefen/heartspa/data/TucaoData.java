/*
 * Holds one post with its pictures, counts, flags for essence, sticky, anonymous and praise state,
 * and the author's profile; it is serializable and carries a list of RelatedToMeData entries.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.experts.data.RelatedToMeData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TucaoData implements Serializable {
	
	/**
	 * 图片集合
	 */
	public String pics;
	/**
	 * 回复数
	 */
	public String reply_count;
	/**
	 * 是否为精华（0否，1是）
	 */
	public String is_essence;
	/**
	 * 最后一次回复时间
	 */
	public String last_reply_time;
	/**
	 * 发表去向
	 */
	public String report_id;
	/**
	 * 点赞数
	 */
	public String praise_count;
	public int is_praise;
	/**
	 * 点赞id
	 */
	public int praise_id;
	/**
	 * 是否置顶（0否，1是）
	 */
	public int is_stick;
	/**
	 *切换界面时，需要赞好的界面 
	 */
	public List<RelatedToMeData> list = new ArrayList<RelatedToMeData>();
	/**
	 * width and height start at 0 until assigned.
	 */
	public int width = 0;
	public int height = 0;
	
	/**
	 * 匿名规则 1匿名
	 */
	public int is_anonymous;
	public String id;
	public String user_id;
	public String username;
	/*登录后，请求热门吐槽返回*/
	public String is_hot;
	public String real_name;
	public String header_img;
	public String gender;
	public String content;
	public String nickname;
	public String create_time;
	/**
	 * 阅读数
	 */
	public String view_count;
	/**
	 * 关注数
	 */
	public String attention_count;
	}
