/*
 * Holds one record's id, userId, age, gender and relationship as plain strings.
 */
package com.zendefen.heartspa.data;

public class GetNameData {
	public String id;
	public String userId;
	public String age;
	public String gender;
	public String relationship;


}
