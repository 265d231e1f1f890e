/*
 * Holds an address split into province, city, district, street and street number, plus a numeric
 * city code, with a plain getter and setter for each part and no checks on the values.
 */
package com.iflytek.elpmobile.hwcommonui.lbs;

/**
 * 定位得到的地址信息，由LocationParser按逆地理编码的结果填写。
 * 
 */
public class LocationInfo {
	/**
	 * The fields start as 0 and empty strings, so any part never set reads back as that and not as
	 * null.
	 */
	private int cityCode = 0;
	private String province = "";
	private String city = "";
	private String district = "";
	private String street = "";
	private String streetNum = "";

	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getStreetNum() {
		return streetNum;
	}

	public void setStreetNum(String streetNum) {
		this.streetNum = streetNum;
	}
}
