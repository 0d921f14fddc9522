/*
 * Pairs a city name with its county list. The list is stored by reference and returned as is.
 */
package com.zendefen.heartspa.city.model;

import java.util.List;

/**
 * 城市及其下属区县
 */
public class CityModel {
	private String city;
	private List<CountyModel> county_list;

	public CityModel(String city, List<CountyModel> county_list) {
		this.city = city;
		this.county_list = county_list;
	}

	public String getCity() {
		return city;
	}

	public List<CountyModel> getCounty_list() {
		return county_list;
	}
}
