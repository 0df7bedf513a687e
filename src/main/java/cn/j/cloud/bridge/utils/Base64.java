package cn.j.cloud.bridge.utils;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编解码, UTF-8 文本<br>
 * Base64 over UTF-8 text, handed on to java.util.Base64. Conversion.enCode64 and deCode64 use it.
 */
public class Base64 {

	/**
	 * 编码
	 * @param text UTF-8 文本
	 * @return Base64 text
	 */
	public static String encode(String text) {
		return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * 解码
	 * @param text Base64 文本
	 * @return UTF-8 text, null for null or for text that is not Base64
	 */
	public static String base64Decode(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new String(java.util.Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
