/*
 * Holds a shorter serializable consultant record, with int codes for listing type, visibility and
 * online state, and builds the avatar address in getHead by prefixing header_img with
 * Datas.ImageUrl.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.model.Datas;

import java.io.Serializable;

/**
 * 聊天咨询师数据 临时部分
 *
 */
public class ConsultantData2 implements Serializable {
	
	public String user_id;
	public String user_name;
	public String real_name;
	public String times;
	public String header_img;
	public String price;
	public String gender;
	
	public String create_time;
	public String id;
	public String introduction;
	public String tags;
	
	/**
	 * 0展示首页的，1展示推送的
	 */
	public int listener_type;
	
	/**
	 * 0不展示，1展示
	 */
	public int status;
	
	/**
	 * 0离线 1 在线 2 正在咨询
	 */
	public int is_online;
	
	/**
	 * 获取咨询师头像
	 * @return
	 */
	public String getHead(){
		String url = Datas.ImageUrl + header_img;
		return url;
	}
}
