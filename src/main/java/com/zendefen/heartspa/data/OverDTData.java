/*
 * Holds one article entry with int counts; title, content and createTime start empty, so they are
 * non-null until assigned.
 */
package com.zendefen.heartspa.data;

public class OverDTData {
	
	public String title = "";
	public int mental_type_id;
	public String pic_url;
	public String content = "";
	public String createTime ="";
    public int view_count;
    public int id;
    public int reply_count;
    public int  praise_count;

}
