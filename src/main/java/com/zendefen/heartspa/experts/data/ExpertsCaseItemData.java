/*
 * Serializable holder for one service entry filled by ExpertsCaseItemResponse. Every field,
 * including prices and counts, is the raw JSON string.
 */
package com.zendefen.heartspa.experts.data;

import java.io.Serializable;

public class ExpertsCaseItemData implements Serializable{
	public String id;
	public String expert_id;
	public String service_id;
	public String original_price;
	public String member_price;
	public String time;
	public String service_name;
	/**
	 * The parser may replace this with generated text.
	 */
	public String des;
	public String buy_count;
	public String rest_time;
}
