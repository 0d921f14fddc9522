/*
 * Field holder with no parsing. time is kept as a long and turned into text only by getBirthday,
 * through YearModel.convert.
 */
package com.zendefen.heartspa.experts.data;

import com.zendefen.heartspa.model.YearModel;

public class DoorServiceData {
	public String nickname;
	public String user_header_img;
	
	public String username;
	public String level;
	public String tags;
	public String user_id;
	public String question_description;
	public String content;
	public long time ;
	
	public String getBirthday(){
		return YearModel.convert(time);
	}


}
