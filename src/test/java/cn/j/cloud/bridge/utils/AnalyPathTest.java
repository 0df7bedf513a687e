/*
 * Checks how AnalyPath splits a path: the first segment is the application, the second the
 * function id and the third the path params. A fourth segment is not included, and a missing
 * segment gives null.
 */
package cn.j.cloud.bridge.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AnalyPathTest {

	@Test
	public void splitsApplicationFunctionAndParams() {
		AnalyPath path = new AnalyPath();
		assertEquals("shop", path.getApplication("/shop/save/7/x"));
		assertEquals("save", path.getFunctionId("/shop/save/7/x"));
		assertEquals("7", path.getPathParams("/shop/save/7/x"));
		assertNull(path.getFunctionId("/shop"));
		assertNull(path.getPathParams("/shop/save"));
	}
}
