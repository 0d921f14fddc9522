/*
 * Holds one entry's description, time, picture, int id and type name as plain fields.
 */
package com.zendefen.heartspa.data;

public class TopChooseOverData {
	
	public String des;
	public String create_time;
	public String pic_url;
	public int id;
	public String type_name;

}
