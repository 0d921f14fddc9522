package com.zendefen.heartspa.data;

/**
 * 
 * 提现记录返回数据
 */
public class WithRecordData {
	/**
	 * 卡号
	 */
	public String cardId;
	/**
	 * Paired with cardId. amount below is a String and status an int that defaults to 0, the
	 * submitted code.
	 */
	public String accountName;
	/**
	 * 提现金额
	 */
	public String amount;
	/**
	 * 时间
	 */
	public String createTime;
	/**
	 * 0提交 1成功 2失败
	 */
	public int status;
}
