/*
 * Holds one entry's content, author fields, state and an article_id as plain public fields.
 */
package com.zendefen.heartspa.data;

public class DTData {
	public int state;
	public int id;
	public int article_id;
	public String username;
	public String content;
	public String header_img;
	public int user_id;
	public String create_time;
}
