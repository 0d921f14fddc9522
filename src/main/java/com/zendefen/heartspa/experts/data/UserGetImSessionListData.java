/*
 * Field holder for one session list entry; im_id starts as empty rather than null.
 */
package com.zendefen.heartspa.experts.data;

public class UserGetImSessionListData {
	public int id, exid;
	public String last_im_time, last_im_content, last_im_type, name, bg_img;
	public int b_type;
	public int number;
	public String im_id = "";
}
