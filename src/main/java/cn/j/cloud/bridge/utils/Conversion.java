/*
 * Converts parameter maps into JSON or form text and back, and reads headers, path and parameters
 * from a servlet request. When isBase64 is set, the writers URL-encode the JSON with enCode and
 * then wrap it with enCode64, and the readers jsonToMaps and jsonToList undo this in reverse
 * order, deCode64 then deCode. Both sides must therefore pass the same isBase64 flag. Every JSON
 * value is carried as a string. JSON parse failures and charset failures are printed and turned
 * into a null result.
 */
package cn.j.cloud.bridge.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * WebServiceRestful 参数集合类 传递参数使用 Map->String->Map格式
 */
public class Conversion {
	public static final String ID = "id";
	
	/**
	 * Returns null for null input, and also when the UTF-8 charset is not available. URLEncoder
	 * turns a space into '+' and reserved characters into %XX, so "a b&c" becomes "a+b%26c".
	 */
	public static String enCode(String name) {
		String ret = null;
		if (name != null) {
			try {
				ret = URLEncoder.encode(name, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Inverse of enCode: '+' turns back into a space and %XX escapes are decoded as UTF-8. Null
	 * input gives null.
	 */
	public static String deCode(String name) {
		String ret = null;
		if (name != null) {
			try {
				ret = URLDecoder.decode(name, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Applies Base64.encode twice. deCode64 applies base64Decode twice, so text must be read back
	 * with deCode64 and not with a single decode.
	 */
	public static String enCode64(String name) {
		return Base64.encode(Base64.encode(name));
	}
	
	public static String deCode64(String name) {
		return Base64.base64Decode(Base64.base64Decode(name));
	}


	/**
	 * Map List->JSON格式String<br>
	 * 
	 * @param paramMaps
	 * @param isBase64
	 *            是否加密<br>
	 */
	public static String mapToJson(List<Map<String, String>> paramMaps,
			boolean isBase64) {
		// A null list gives null, while an empty list still gives "[]" (wrapped when isBase64 is
		// set), so callers can tell the two cases apart.
		if (paramMaps == null) {
			return null;
		}
		if (paramMaps.isEmpty()) {
			JSONArray jsonArray = new JSONArray();
			if (isBase64) {
				return enCode64(enCode(jsonArray.toString()));
			}
			return jsonArray.toString();
		}

		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = null;
		for (int i = 0; i < paramMaps.size(); i++) {
			// Null and empty maps are skipped, so the array can be shorter than the list; for
			// example [{id=1}, {}] gives [{"id":"1"}].
			if (paramMaps.get(i) == null || paramMaps.get(i).isEmpty()) {
				continue;
			}
			jsonObject = new JSONObject();
			Iterator<String> iterator = paramMaps.get(i).keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				jsonObject.put(key, paramMaps.get(i).get(key));
			}
			jsonArray.add(jsonObject);
		}

		// URL-encoding happens first and the double Base64 wrap second; jsonToMaps and jsonToList
		// reverse these two steps in the opposite order.
		if (isBase64) {
			return enCode64(enCode(jsonArray.toString()));
		}

		return jsonArray.toString();
	}

	/**
	 * Map->JSON格式String<br>
	 * 
	 * @param paramMap
	 *            参数Map<br>
	 */
	public static String mapToJson(Map<String, String> paramMap) {
		if (paramMap == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();

		// An empty map gives "{}", the same text as the empty JSONObject built above.
		if (paramMap.isEmpty()) {
			return jsonObject.toString();
		}

		for (Map.Entry<String, String> param : paramMap.entrySet()) {// 遍历map
			jsonObject.put(param.getKey(), param.getValue());
		}

		return jsonObject.toString();
	}

	/**
	 * 任意基本字符串->JSON格式Map<br>
	 * 
	 * @param base
	 *            基本字符串<br>
	 */
	public static Map<String, String> jsonToMap(String base) {
		try {
			// Text that is not a JSON object makes fromObject throw, and the catch below turns
			// that into a null result.
			JSONObject jsonObject = JSONObject.fromObject(base);
			if (jsonObject == null) {
				return null;
			}

			Iterator<?> iterator = jsonObject.keys();
			String key = null;
			String value = null;
			Map<String, String> paramMap = new HashMap<String, String>();

			while (iterator.hasNext()) {
				key = (String) iterator.next();
				// getString turns each value into text, so {"n":5} comes back as n="5".
				value = jsonObject.getString(key);
				paramMap.put(key, value);
			}

			return paramMap;

		} catch (Exception e) {
			e.printStackTrace();

		}

		return null;
	}

	/**
	 * 任意基本字符串->以id为键的Map<br>
	 * 
	 * @param base
	 *            基本字符串<br>
	 * @param isBase64
	 *            是否加密<br>
	 */
	public static Map<String, Map<String, String>> jsonToMaps(String base,
			boolean isBase64) {

		if (base == null) {
			return null;
		}
		if (base.isEmpty()) {
			return null;
		}
		String str = base;
		if (isBase64) {
			// The wrapping is undone in the reverse of mapToJson's order: double Base64 decode
			// first, then URL decode.
			str = deCode(deCode64(base));
		}

		Map<String, Map<String, String>> paramMaps = new HashMap<String, Map<String, String>>();

		try {
			JSONArray jsonArray = JSONArray.fromObject(str);
			JSONObject jsonObject;

			for (int i = 0; i < jsonArray.size(); i++) {
				jsonObject = jsonArray.getJSONObject(i);

				if (jsonObject == null) {
					continue;
				}

				Iterator<?> iterator = jsonObject.keys();
				String key = null;
				String value = null;

				Map<String, String> paramMap = new HashMap<String, String>();

				while (iterator.hasNext()) {
					key = (String) iterator.next();
					value = jsonObject.getString(key);
					paramMap.put(key, value);
				}
				
				// Objects with a missing or empty "id" are dropped. When two objects share an id,
				// the later one replaces the earlier, so [{"id":"1","a":"x"},{"id":"1","a":"y"}]
				// gives {"1"={id=1, a=y}}.
				if (paramMap.get(ID) == null || paramMap.get(ID).isEmpty()) {
					continue;
				}
				
				paramMaps.put(paramMap.get(ID), paramMap);
			}
			return paramMaps;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 任意基本字符串->LIST<br>
	 * 
	 * @param base
	 *            基本字符串<br>
	 * @param isBase64
	 *            是否加密<br>
	 */
	public static List<Map<String, String>> jsonToList(String base,
			boolean isBase64) {

		if (base == null) {
			return null;
		}
		if (base.isEmpty()) {
			return null;
		}
		
		String str = base;
		if (isBase64) {
			str = deCode(deCode64(base));
		}

		List<Map<String, String>> paramMaps = new ArrayList<Map<String, String>>();

		try {
			JSONArray jsonArray = JSONArray.fromObject(str);
			JSONObject jsonObject;

			for (int i = 0; i < jsonArray.size(); i++) {
				jsonObject = jsonArray.getJSONObject(i);

				if (jsonObject == null) {
					continue;
				}

				Iterator<?> iterator = jsonObject.keys();
				String key = null;
				String value = null;

				Map<String, String> paramMap = new HashMap<String, String>();

				while (iterator.hasNext()) {
					key = (String) iterator.next();
					value = jsonObject.getString(key);
					paramMap.put(key, value);
				}
				// Unlike jsonToMaps, every object is kept, including those without an id, in array
				// order.
				paramMaps.add(paramMap);
			}
			return paramMaps;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Map to Form
	 * 
	 * @param params
	 *            Map<String,String>
	 * @return
	 */
	public static String mapToForm(Map<String, String> params) {

		// Each key and value is URL-encoded, and only the pairs after the first are preceded by
		// "&", so {a="x y", b="1"} gives "a=x+y&b=1" (pair order follows the map's iteration
		// order).
		StringBuilder formData = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (formData.length() == 0) {
				formData.append(enCode(param.getKey())).append("=")
						.append(enCode(param.getValue()));
				continue;
			}
			formData.append("&").append(enCode(param.getKey())).append("=")
					.append(enCode(param.getValue()));
		}

		return formData.toString();
	}

	/**
	 * 获取请求头
	 * 
	 * @param request
	 * @return
	 */
	public static Map<String, String> getRequestHeader(HttpServletRequest request) {
		Enumeration<String> headers = request.getHeaderNames();
		Map<String, String> headerMap = new HashMap<String, String>();
		// Only getHeader's single value is stored under each header name.
		while (headers.hasMoreElements()) {
			String headerName = headers.nextElement();
			String header = request.getHeader(headerName);
			headerMap.put(headerName, header);
		}
		return headerMap;
	}

	/**
	 * 获取请求路径
	 * 
	 * @param request
	 * @return
	 */
	public static String getRequestUrl(HttpServletRequest request) {
		String url = request.getRequestURI();
		String projectName = request.getContextPath();

		// Strips the context path, so with context "/app" and URI "/app/user/5" the result is
		// "/user/5".
		url = url.substring(projectName.length());

		return url;

	}

	/**
	 * 获取参数
	 * 
	 * @param httpServletRequest
	 * @return
	 */
	public static Map<String, String> getRequestParams(
			HttpServletRequest httpServletRequest) {

		Map<String, String> paramMap = new HashMap<String, String>();
		if ("POST".equals(httpServletRequest.getMethod())
				|| "GET".equals(httpServletRequest.getMethod())) {

			Map<String, String[]> paramMaps = httpServletRequest
					.getParameterMap();

			// All values of a repeated parameter are joined with no separator, so a=1&a=2 gives
			// a="12"; null entries are skipped. Methods other than GET, POST, DELETE and PUT give
			// an empty map.
			for (Map.Entry<String, String[]> entry : paramMaps.entrySet()) {
				String param = "";
				for (int i = 0; i < entry.getValue().length; i++) {
					if (entry.getValue()[i] == null) {
						continue;
					}
					param += entry.getValue()[i];
				}
				paramMap.put(entry.getKey(), param);
			}
		} else if ("DELETE".equals(httpServletRequest.getMethod())) {
			Map<String, String[]> paramMaps = httpServletRequest
					.getParameterMap();

			for (Map.Entry<String, String[]> entry : paramMaps.entrySet()) {

				String param = "";
				for (int i = 0; i < entry.getValue().length; i++) {
					if (entry.getValue()[i] == null) {
						continue;
					}
					param += entry.getValue()[i];
				}

				paramMap.put(entry.getKey(), param);
			}
		} else if ("PUT".equals(httpServletRequest.getMethod())) {

			String[] kvStrings = null;
			try {
				InputStream in = httpServletRequest.getInputStream();// 以流的方式获取
				// The body is read with the platform default charset, and the line breaks are
				// dropped when the lines are joined.
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				StringBuffer strBuf = new StringBuffer();
				String line = null;
				while ((line = br.readLine()) != null) {
					strBuf.append(line);
				}

				String param = strBuf.toString();
				kvStrings = param.split("&");

			} catch (IOException e) {
				// A body that cannot be read gives null, as a bad pair does below.
				e.printStackTrace();
				return null;
			}

			// Each pair is split on "=": "b" alone gives b="", and in "a=b=c" only "b" is kept as
			// the value. An empty body splits to a single "" pair, so it gives null.
			for (int i = 0; i < kvStrings.length; i++) {
				String[] kv = kvStrings[i].split("=");
				// A pair that is just "=" splits to an empty array, and "=x" has an empty name;
				// either one makes the whole call return null and drops the pairs already read.
				if (kv.length < 1) {
					return null;
				}
				if (kv[0].isEmpty()) {
					return null;
				}
				if (kv.length == 1) {
					paramMap.put(deCode(kv[0]), "");
				} else {
					paramMap.put(deCode(kv[0]), deCode(kv[1]));
				}
			}
		}

		return paramMap;
	}
}
