/*
 * Holds a consultant's summary of names, picture, tags, prize count, introduction and speciality
 * as raw strings, with no derived getters.
 */
package com.zendefen.heartspa.data;

public class PrvivateDoctorData {
	public String birthday;
	public String real_name;
	public String header_img;
	public String prize_count;
	public String tags;
	public String id;
	/**
	 * 一句话简介
	 */
	public String introduction;
	/**
	 * 专业方向
	 */
	public String speciality;

}
