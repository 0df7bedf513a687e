/*
 * Checks how KeyTools stores an int id in a map under "id" and a parent id under a different key,
 * then reads both back. Bad or absent values give null or 0. isNum parses only unsigned digits.
 */
package cn.j.cloud.bridge.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class KeyToolsTest {

	@Test
	public void idAndPidGoIntoAMapAndBack() {
		assertEquals(Collections.singletonMap("id", "7"), KeyTools.idToMap(7));
		Map<String, String> map = new HashMap<String, String>(KeyTools.idToMap(7));
		map.putAll(KeyTools.pIdToMap(3));
		assertEquals(7, KeyTools.mapToId(map));
		assertEquals(3, KeyTools.mapToPid(map));
	}

	@Test
	public void absentOrBadIdsGiveNullOrZero() {
		// Ids of 0 or below give no map, and text that is not a number reads back as 0; mapToPid
		// ignores the "id" key, so it also gives 0.
		assertNull(KeyTools.idToMap(0));
		assertNull(KeyTools.pIdToMap(-1));
		assertEquals(0, KeyTools.mapToId(Collections.singletonMap("id", "abc")));
		assertEquals(0, KeyTools.mapToPid(Collections.singletonMap("id", "5")));
	}

	@Test
	public void isNumAcceptsPlainDigitsOnly() {
		// Leading zeros are accepted ("007" is 7); a sign, or 2147483648, one past
		// Integer.MAX_VALUE, gives -1.
		assertEquals(7, KeyTools.isNum("007"));
		assertEquals(-1, KeyTools.isNum("-5"));
		assertEquals(-1, KeyTools.isNum("2147483648"));
	}
}
