/*
 * Holds a description paired with a numeric amount stored as a double.
 */
package com.zendefen.heartspa.data;

public class HomeDongTai {
	public String des;
	public double amount;
}
