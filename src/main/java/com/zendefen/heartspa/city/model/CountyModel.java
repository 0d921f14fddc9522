/*
 * Holds one county name, set once in the constructor.
 */
package com.zendefen.heartspa.city.model;

/**
 * 区县
 */
public class CountyModel {
	private String county;

	public CountyModel(String county) {
		this.county = county;
	}

	public String getCounty() {
		return county;
	}
}
