/*
 * Pairs a province name with its list of CityModel entries, as built when the region XML is read.
 * The list is kept by reference.
 */
package com.zendefen.heartspa.city.model;

import java.util.List;

/**
 * 省份及其下属城市
 */
public class ProvinceModel {
	private String province;
	private List<CityModel> city_list;

	public ProvinceModel(String province, List<CityModel> city_list) {
		this.province = province;
		this.city_list = city_list;
	}

	public String getProvince() {
		return province;
	}

	public List<CityModel> getCity_list() {
		return city_list;
	}
}
