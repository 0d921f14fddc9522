/*
 * Serializable public-field record filled by EnterpriseInResponse, which reads every field as text
 * except is_can_view.
 */
package com.zendefen.heartspa.evaluation.data;

import java.io.Serializable;

public class EnterpriseInData implements Serializable {
	public String id;
	public String unit_id;
	public String item_name;
	public String create_user;
	public String type_ids;
	public String start_time;
	public String end_time;
	public String scale_count;
	public String participate_count;
	public String org_count;
	public String create_time;
	public String stateStr;
	/**
	 * token is a String here but an int in TestSchoolData.
	 */
	public String token;
	public int is_can_view;

}
