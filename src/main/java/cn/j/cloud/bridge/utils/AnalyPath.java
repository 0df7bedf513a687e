package cn.j.cloud.bridge.utils;

public class AnalyPath {
	
	/**
	 * 根据/解析跟路径
	 * @param url url
	 * @return application name
	 */
	public String getApplication(String url) {
		// Expects a leading slash: "/app/fn/p".split("/") gives ["", "app", "fn", "p"], so index 1
		// is the application, 2 the function id and 3 the params.
		String[] strings = url.split("/");		
		if (strings.length > 1)
			return strings[1];
		return null;
	}
	
	/**
	 * 根据/解析跟路径
	 * @param url url
	 * @return function id
	 */
	public String getFunctionId(String url) {
		String[] strings = url.split("/");
		if (strings.length > 2)
			return strings[2];
		return null;
	}
	
	/**
	 * 根据/解析跟路径
	 * @param url url
	 * @return params string
	 */
	public String getPathParams(String url) {
		String[] params = url.split("/");
		if (params.length <= 3) {
			return null;
		}
		// Only the fourth segment is returned, so "/a/f/p/q" gives "p".
		return params[3];
	}
}
