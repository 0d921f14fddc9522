package com.zendefen.heartspa.data;

/**
 * 建立账号那块的数据
 *
 */
public class ImAccountData {
	/**
	 * 用户id
	 */
	public String user_id;
	/**
	 * 名字
	 */
	public String name;
	/**
	 * 头像地址
	 */
	public String headImg;
	
	
}
