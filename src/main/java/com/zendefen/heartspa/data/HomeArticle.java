/*
 * Holds an article's title, view count, picture and int id; getHead builds the picture address by
 * prefixing pic_url with Datas.ImageUrl.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.model.Datas;

import java.io.Serializable;

public class HomeArticle implements Serializable{
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 浏览量
	 */
	public String view_count;
	/**
	 * 图片
	 */
	public String pic_url;
	/**
	 * id
	 */
	public int id;
	
	/**
	 * 获取图片地址
	 * @return
	 */
	public String getHead(){
		String url = Datas.ImageUrl + pic_url;
		return url;
	}

}
