/*
 * Holds one score entry with its description, score, running total_score and a get_type code.
 */
package com.zendefen.heartspa.data;

public class IntegralData {
	public String id;
	public String user_id;
	public String des;
	public String score;
	public String get_type;
	public String create_time;
	public String total_score;
}
