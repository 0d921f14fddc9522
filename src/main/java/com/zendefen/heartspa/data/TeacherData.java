/*
 * Holds a record pairing a user and an expert, with expert profile fields, counts and
 * recommendation and certification flags, and derives a birthday text from expert_birthday, two
 * image addresses and a gender label from the int gender.
 */
package com.zendefen.heartspa.data;

import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

public class TeacherData {
	public int expert_recommend;
	//创建时间
	public String create_time;
	//执业资格证状态（0未审核，1审核通过）
	public int expert_certification;
	/**
	 * 聊天数量
	 */
	public String chat_count = "";
	/**
	 * 赞赏
	 */
	public String reward = "0";
	public String header_img;
	public String username;
	public String nick_name;
	public String description;
	public String expert_id;
	public String suggest;
	public String type_name;
	public String speciality;
	public String id;
	public String user_id;
	public int gender;
	public String age;
	public int attention_count;
	public String expert_gender;
	/**
	 * 案例数量
	 */
	public String case_info;
	/**
	 * 出生日期
	 */
	public String expert_birthday;
	public String expert_real_name;
	/**
	 * 已接问题数
	 */
	public String accpet_question_count;
	public String expert_username;
	/**
	 * 咨询师头像地址（咨询师头像）
	 */
	public String expert_hearder_img;

	
	public String getBirthday(){
		// Reads expert_birthday rather than a user birthday and passes it to YearModel.getYear
		// with no null check.
		String date = YearModel.getYear(expert_birthday);
		return date;
		
	}
	public String getHeadUrl(){
		// getHeadUrl uses header_img while getExpertHeadUrl uses expert_hearder_img, so the user
		// and the expert each get their own image address.
		String headUrl = Datas.ImageUrl + header_img;
		return headUrl;
	}
	
	public String getExpertHeadUrl(){
		String headUrl = Datas.ImageUrl + expert_hearder_img;
		return headUrl;
	}
	
	public String getGender(){
		// Only 0 maps to 女; any other value, such as 1 or 2, maps to 男, and an unset gender
		// defaults to 0 and so reads as 女.
		if(gender == 0){
			return "女";
		}else{
			return "男";
		}
	}

}
