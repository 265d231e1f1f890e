/*
 * Reverse-geocodes a latitude and longitude into a LocationInfo. It sends an HTTP GET to
 * sGeocoderUrl and reshapes the JSON reply so that its result object becomes a one-element array.
 * It then reads the city code and address parts from the first element. Every failure is printed
 * and swallowed, so getAddress always returns a LocationInfo, possibly with no fields set.
 */
package com.iflytek.elpmobile.hwcommonui.lbs;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对于百度定位解析的辅助类
 * 
 */
public class LocationParser {
	String mkey = "YOUR_BAIDU_API_KEY";

	/**
	 * 逆地理编码服务的地址（本机上的替代服务）
	 */
	public static String sGeocoderUrl = "http://127.0.0.1:8381/geocoder";

	public LocationParser(String key) {
		mkey = key;
	}

	public LocationInfo getAddress(String latValue, String longValue) {
		// 通过经纬度从百度地图网站获得【json】地点数据
		String location = getJsonLocation(latValue, longValue);
		// 将地点数据格式化成json数组形式，方便解析
		location = makeResults(location);
		// 解析json数据找到我们需要的地点信息
		return getLocation(location);
	}

	private String getJsonLocation(String latValue, String longValue) {
		// 这里参数用的 经纬度 参数： 为小数，经纬度之间以“,”分隔
		// 可选输入参数：output 输出格式为json或者xml；
		String url = sGeocoderUrl + "?location=" + latValue + "," + longValue + "&output=json&key="
				+ mkey;
		// Lines are joined without separators; on any exception the text read so far, often empty,
		// is returned, and the finally block shuts the connection manager down either way.
		HttpClient client = new DefaultHttpClient();
		String returnStr = "";
		try {
			HttpGet get = new HttpGet(url);
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			BufferedReader br = new BufferedReader(new InputStreamReader(entity.getContent()));
			String line;
			while ((line = br.readLine()) != null) {
				returnStr += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return returnStr;
	}

	private String makeResults(String result) {
		// 没有result字段（如请求失败）时原样返回，交由解析时处理
		if (result.indexOf("result") < 0) {
			return result;
		}
		// The +8 skips the six letters of result plus its closing quote and colon; for example
		// {"status":0,"result":{"a":1}} keeps {"status":0,"result": and then wraps {"a":1}, with
		// the last brace dropped, giving {"status":0,"result":[{"a":1}]}.
		String results = result.substring(0, result.indexOf("result") + 8);
		result = results + "[" + result.substring(result.indexOf("result") + 8, result.length() - 1) + "]}";
		return result;
	}

	private LocationInfo getLocation(String json) {
		LocationInfo location = new LocationInfo();
		JSONObject jsonObj;
		try {
			// An empty or non-JSON reply throws here and the catch returns a blank LocationInfo; a
			// failure at a later key keeps the fields already set.
			jsonObj = new JSONObject(json);
			JSONArray jsonArray = jsonObj.getJSONArray("result");
			jsonObj = jsonArray.getJSONObject(0);
			location.setCityCode(jsonObj.getInt("cityCode"));
			String addressComponent = jsonObj.getString("addressComponent");
			jsonObj = new JSONObject(addressComponent);
			location.setProvince(jsonObj.getString("province"));
			location.setCity(jsonObj.getString("city"));
			location.setDistrict(jsonObj.getString("district"));
			location.setStreet(jsonObj.getString("street"));
			location.setStreetNum(jsonObj.getString("street_number"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return location;
	}
}
