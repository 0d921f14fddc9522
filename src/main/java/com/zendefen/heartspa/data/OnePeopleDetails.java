/*
 * Holds one blacklist relation between user_id and be_user_id with their types and level, and
 * nests the other person's profile in info.
 */
package com.zendefen.heartspa.data;

/**
 * 拉黑界面
 *
 */
public class OnePeopleDetails {
	public String id;
	public String user_id;
	public String be_user_id;
	/**
	 * 被拉黑人的类型
	 */
	public String be_user_type;
	public String user_type;
	public String create_time;
	/**
	 * 等级
	 */
	public String level;
	/**
	 * info starts as an empty HeIndividualData, so its fields can be read without a null check
	 * unless it is replaced with null.
	 */
	public HeIndividualData info = new HeIndividualData();

}
