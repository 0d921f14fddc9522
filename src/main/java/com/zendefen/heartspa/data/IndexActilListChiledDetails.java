/*
 * Holds one article's title, content, picture, type id and view, praise and reply counts, all kept
 * as strings.
 */
package com.zendefen.heartspa.data;

public class IndexActilListChiledDetails {
	public String id;
	public String mental_type_id;
	public String title;
	public String content;
	public String pic_url;
	public String view_count;
	public String createTime;
	public String praise_count;
	public String reply_count;
}
