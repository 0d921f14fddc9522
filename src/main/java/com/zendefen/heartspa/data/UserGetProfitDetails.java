/*
 * Holds one balance entry with its amount, description, user type, the b_type and b_id codes and
 * an account_balance value.
 */
package com.zendefen.heartspa.data;

public class UserGetProfitDetails {
	public String id;
	public String user_id;
	/**
	 * 类型标识
	 */
	public String user_type;
	public String b_type;
	public String b_id;
	public String des;
	public String amount;
	public String create_time;
	public String account_balance;
}
