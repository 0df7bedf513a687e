/*
 * Pins the behaviour of Conversion. It covers UTF-8 form encoding and the double encoding behind
 * "wrapped" JSON. It also checks JSON to and from row lists, id-keyed maps and single maps, and
 * reading headers, URL and parameters from a servlet request. Spring's MockHttpServletRequest
 * stands in for a servlet container, so the request tests depend only on its setters.
 */
package cn.j.cloud.bridge.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ConversionTest {

	/**
	 * A LinkedHashMap keeps insertion order, so the JSON text mapToJson writes has a fixed key
	 * order; the arguments alternate key and value, and an odd count throws.
	 */
	private static Map<String, String> row(String... keysAndValues) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return row;
	}

	/**
	 * "张 &" needs both UTF-8 and form escaping, so the wrapped round trip is exercised on more
	 * than ASCII.
	 */
	private static final List<Map<String, String>> ROWS = Arrays.asList(
			row("id", "7", "name", "张 &"), row("id", "8", "name", "Bo"));

	@Test
	public void enCodeAndDeCodeUseUtf8FormEncoding() {
		// In form encoding a space becomes "+", "&" becomes "%26" and 中 becomes its three UTF-8
		// bytes.
		assertEquals("a+b%26%E4%B8%AD", Conversion.enCode("a b&中"));
		assertEquals("a b&中", Conversion.deCode("a+b%26%E4%B8%AD"));
		assertNull(Conversion.enCode(null));
		assertNull(Conversion.deCode(null));
	}

	@Test
	public void enCode64WrapsTwiceAndDeCode64Unwraps() {
		assertEquals("WVE9PQ==", Conversion.enCode64("a"));
		assertEquals("张三 ok", Conversion.deCode64(Conversion.enCode64("张三 ok")));
	}

	@Test
	public void rowsGoToJsonAndBackPlainOrWrapped() {
		String json = Conversion.mapToJson(ROWS, false);
		assertEquals("[{\"id\":\"7\",\"name\":\"张 &\"},{\"id\":\"8\",\"name\":\"Bo\"}]", json);
		String wrapped = Conversion.mapToJson(ROWS, true);
		// Wrapping is form encoding first and enCode64 second.
		assertEquals(Conversion.enCode64(Conversion.enCode(json)), wrapped);
		assertNull(Conversion.mapToJson(null, true));

		assertEquals(ROWS, Conversion.jsonToList(wrapped, true));
		// jsonToMaps keys each unwrapped row by its "id" value, here "7" and "8".
		Map<String, Map<String, String>> byId = Conversion.jsonToMaps(wrapped, true);
		assertEquals(ROWS.get(0), byId.get("7"));
		assertEquals(ROWS.get(1), byId.get("8"));
	}

	@Test
	public void jsonToMapsDropsRowsWithoutIdAndKeepsTheLaterOfTwo() {
		Map<String, Map<String, String>> byId = Conversion.jsonToMaps(
				"[{\"id\":\"1\",\"v\":\"a\"},{\"v\":\"b\"},{\"id\":\"1\",\"v\":\"c\"}]", false);
		assertEquals(Collections.singletonMap("1", row("id", "1", "v", "c")), byId);
	}

	@Test
	public void unparsableJsonGivesNull() {
		assertNull(Conversion.jsonToMaps("not json", false));
		assertNull(Conversion.jsonToMaps("bm90IGpzb24=", true));
		// jsonToMap needs a JSON object, so an array gives null rather than an exception.
		assertNull(Conversion.jsonToMap("[1]"));
	}

	@Test
	public void oneMapGoesToJsonAndBackAsText() {
		assertEquals("{\"a\":\"1\",\"b\":\"x\"}", Conversion.mapToJson(row("a", "1", "b", "x")));
		assertEquals("{}", Conversion.mapToJson(new HashMap<String, String>()));
		// The number 1 comes back as the text "1", since every value is held as a string.
		assertEquals(row("a", "1", "b", "x"), Conversion.jsonToMap("{\"a\":1,\"b\":\"x\"}"));
	}

	@Test
	public void mapToFormEncodesKeysAndValues() {
		// Keys and values are both form-encoded and joined in map order: "x y" becomes "x+y", "k&"
		// becomes "k%26" and "=" becomes "%3D".
		assertEquals("a=x+y&k%26=%3D", Conversion.mapToForm(row("a", "x y", "k&", "=")));
	}

	@Test
	public void readsHeadersUrlAndRepeatedParameters() {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/ctx/shop/save/7");
		request.setContextPath("/ctx");
		request.addHeader("Accept", "text/plain");
		request.addHeader("X-Token", "t1");
		request.addParameter("a", "1", "2");
		request.addParameter("b", "x");
		assertEquals(row("Accept", "text/plain", "X-Token", "t1"), Conversion.getRequestHeader(request));
		// The request URI carries the context path "/ctx", and getRequestUrl returns the path
		// after it.
		assertEquals("/shop/save/7", Conversion.getRequestUrl(request));
		// The repeated parameter a=1,2 is joined with no separator into "12"; a DELETE request
		// gives the same result.
		assertEquals(row("a", "12", "b", "x"), Conversion.getRequestParams(request));
		request.setMethod("DELETE");
		assertEquals(row("a", "12", "b", "x"), Conversion.getRequestParams(request));
	}

	@Test
	public void putReadsTheRawFormBody() {
		// For PUT the parameters come from the raw body and are form-decoded; "flag" without "="
		// maps to an empty string.
		assertEquals(row("name", "张 &", "flag", ""), Conversion.getRequestParams(put("name=%E5%BC%A0+%26&flag")));
		// A pair with an empty name, "=v", makes the whole result null.
		assertNull(Conversion.getRequestParams(put("a=1&=v")));
		MockHttpServletRequest patch = put("a=1");
		patch.setMethod("PATCH");
		// The same body sent as PATCH yields an empty map, so only the PUT case reads the body.
		assertTrue(Conversion.getRequestParams(patch).isEmpty());
	}

	private static MockHttpServletRequest put(String body) {
		MockHttpServletRequest request = new MockHttpServletRequest("PUT", "/shop/save");
		request.setContent(body.getBytes(StandardCharsets.UTF_8));
		return request;
	}
}
