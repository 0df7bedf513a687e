/*
 * Checks Transfer copying string maps into bean properties and back, with each value converted by
 * property type. Dates use the yyyy-MM-dd HH:mm:ss pattern. The copy also works with suffixed keys
 * and can remove the keys it consumed. In the other direction it covers objectToMap and
 * objectToList, including the values they leave out.
 */
package cn.j.cloud.bridge.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TransferTest {

	/**
	 * Properties in the order the Introspector walks them: by name. "alias" has no setter and
	 * "password" no getter; neither may stop a copy.
	 */
	public static class Bean {
		/**
		 * The five field types each need a different conversion from text: int, Date, String,
		 * StringBuilder and boolean.
		 */
		private int age;
		private Date created;
		private String name;
		private StringBuilder note;
		private boolean vip;

		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
		/**
		 * alias is a read-only property backed by name, which is why "alias" appears in the map
		 * that objectToMap produces.
		 */
		public String getAlias() { return name; }
		public void setPassword(String password) { }
		public Date getCreated() { return created; }
		public void setCreated(Date created) { this.created = created; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public StringBuilder getNote() { return note; }
		public void setNote(StringBuilder note) { this.note = note; }
		public boolean isVip() { return vip; }
		public void setVip(boolean vip) { this.vip = vip; }
	}

	/**
	 * WHEN uses the same pattern that assertCopied parses with, so a conversion in either
	 * direction must use that pattern.
	 */
	private static final String WHEN = "2026-01-02 03:04:05";

	/**
	 * The suffix is added to every key, so the same values serve the plain copy and mapToSuffix.
	 */
	private static Map<String, String> values(String suffix) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("age" + suffix, "31");
		map.put("alias" + suffix, "Ann");
		map.put("created" + suffix, WHEN);
		map.put("name" + suffix, "Ann");
		map.put("note" + suffix, "n");
		map.put("vip" + suffix, "true");
		return map;
	}

	private static void assertCopied(Bean bean) throws Exception {
		assertEquals(31, bean.getAge());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(WHEN), bean.getCreated());
		assertEquals("Ann", bean.getName());
		assertEquals("n", bean.getNote().toString());
		assertTrue(bean.isVip());
	}

	@Test
	public void mapToObjectSetsEachPropertyByType() throws Exception {
		Bean bean = new Bean();
		Transfer.mapToObject(values(""), bean);
		assertCopied(bean);
	}

	@Test
	public void aValueThatDoesNotParseStopsTheCopy() {
		Map<String, String> map = values("");
		// "created" comes between "age" and "name" in name order, so a failed date parse leaves
		// age set and name unset, and no exception reaches the caller.
		map.put("created", "not a date");
		Bean bean = new Bean();
		Transfer.mapToObject(map, bean);
		assertEquals(31, bean.getAge());
		assertNull(bean.getName());
	}

	@Test
	public void mapMoveObjectRemovesTheKeysItTook() throws Exception {
		Map<String, String> map = values("");
		map.put("other", "x");
		Bean bean = new Bean();
		Transfer.mapMoveObject(map, bean);
		assertCopied(bean);
		// Every key named after a property, including the setter-less "alias", is removed; the
		// unrelated "other" stays.
		assertEquals(Collections.singletonMap("other", "x"), map);
	}

	@Test
	public void mapToSuffixReadsSuffixedKeys() throws Exception {
		Bean bean = new Bean();
		// Each property is looked up as its name plus "_2", so unsuffixed keys would not match.
		Transfer.mapToSuffix(values("_2"), bean, "_2");
		assertCopied(bean);
	}

	@Test
	public void objectToMapLeavesOutZerosBooleansAndClass() throws Exception {
		Bean bean = new Bean();
		Transfer.mapToObject(values(""), bean);
		Map<String, String> expected = values("");
		// The expected map keeps "created" as WHEN text, so dates are formatted back with the same
		// pattern; vip and class have no entry.
		expected.remove("vip");
		assertEquals(expected, Transfer.objectToMap(bean));
		// An age of 0 is left out, objectToList returns the single map in a list, and a null bean
		// gives null.
		bean.setAge(0);
		expected.remove("age");
		assertEquals(Collections.singletonList(expected), Transfer.objectToList(bean));
		assertNull(Transfer.objectToMap(null));
	}
}
