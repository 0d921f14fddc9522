/*
 * Holds one person's profile fields as plain public strings and derives two display values from
 * them: getHead prefixes the stored image name with Datas.ImageUrl, and getBirthday passes
 * birthday through YearModel.getYear.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

public class BlackListData {
	public String birthday;
	public String header_img;
	public String user_id;
	public String username;
	public String id;
	public String signature;
	public String gender;
	public String apply_talking_message;
	public String real_name;
	public String cycle;
	public String photo_wall;
	public String tag;
	public String expire_time;
	public String nickname;
	public String marryed;
	public String create_time;
	public String listener_id;


	/**
	 * 获取头像地址
	 * @return
	 */
	public String getHead(){
		String url = Datas.ImageUrl + header_img;
		return url;
	}

	public String getBirthday() {
		// A real null and the literal text "null" both give an empty string, so YearModel.getYear
		// only sees other values.
		if(birthday == null || birthday.equals("null")){
			return "";
		}else{
			String data = YearModel.getYear(birthday);
			return data;
		}
	}
}
