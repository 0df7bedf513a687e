/*
 * Builds and reads one-entry maps that carry a database id under "id" or a parent id under "pId"
 * as decimal text. The map builders reject values below 1, and the readers return 0 when the key
 * is missing, empty or not a number, so 0 acts as the shared "no id" value. isNum is a separate
 * check that parses plain digit strings.
 */
package cn.j.cloud.bridge.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 工具类
 */
public class KeyTools {
	/**
	 * ID
	 */
	private static final String ID = "id";
	
	/**
	 * PID
	 */
	private static final String PID = "pId";

	/**
	 * ID到Map
	 * 
	 * @param id
	 *            数据库ID
	 * @return Map<String, String>
	 */
	public static Map<String, String> idToMap(int id) {
		// Zero and negative ids give null, not a map.
		if(id < 1){
			return null;
		}
		Map<String, String> idMap = new HashMap<String, String>();
		idMap.put(ID, Integer.valueOf(id).toString());
		return idMap;
	}

	/**
	 * 根据参数map获取id值
	 * 
	 * @param paramMap
	 *            参数
	 * @return int 0为无id
	 */
	public static int mapToId(Map<String, String> paramMap) {
		if (paramMap == null) {
			return 0;
		}
		if (paramMap.isEmpty()) {
			return 0;
		}

		int id = 0;
		String sId = paramMap.get(ID);
		if (sId == null || sId.isEmpty()) {
			return 0;
		}
		try {
			// Text that is not a number, or is outside int range such as "3000000000", throws; the
			// catch leaves id at 0. "-5" still parses and is returned as -5.
			id = Integer.valueOf(sId).intValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	

	/**
	 * PID到Map
	 * 
	 * @param pId
	 *            数据库PID
	 * @return Map<String, String>
	 */
	public static Map<String, String> pIdToMap(int pId) {
		if(pId < 1){
			return null;
		}
		Map<String, String> idMap = new HashMap<String, String>();
		idMap.put(PID, Integer.valueOf(pId).toString());
		return idMap;
	}

	/**
	 * 根据参数map获取pId值
	 * 
	 * @param paramMap
	 *            参数
	 * @return int 0为无pId
	 */
	public static int mapToPid(Map<String, String> paramMap) {
		if (paramMap == null) {
			return 0;
		}
		if (paramMap.isEmpty()) {
			return 0;
		}

		int pId = 0;
		String sId = paramMap.get(PID);
		if (sId == null || sId.isEmpty()) {
			return 0;
		}
		try {
			pId = Integer.valueOf(sId).intValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pId;
	}
	
	/**
	 * 判断是否为数字
	 * @param result
	 * @return -1 为非数字，否则为解析出的数值
	 */
	public static int isNum(String result){
		if(result == null || result.isEmpty()){
			return -1;
		}
		int chr = 0;
		int i = result.length();
		 // Scans from the last character; any character outside '0'..'9' (codes 48..57) gives -1,
		 // so "-3" and "+3" are rejected while "007" becomes 7.
		 while (--i >= 0) {
			 chr = result.charAt(i);
			 if(chr < 48 || chr > 57){
				 return -1;
			 }
		 }
		 try {
			 // Digit strings too large for int, such as "99999999999", throw here and also give
			 // -1.
			 return Integer.valueOf(result).intValue();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
