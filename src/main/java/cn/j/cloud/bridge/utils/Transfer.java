/*
 * Copies values between JavaBean objects and maps of strings, using the Introspector's property
 * list to pair each property with a map key. The three map-to-object methods share one type
 * switch. It parses the text for each supported property type and passes the result to the setter.
 * objectToMap goes the other way: it reads every getter, turns the value into text, and leaves out
 * null, empty, zero and boolean values. Dates use the same pattern in both directions, so a map
 * made here can be fed back to a setter method. Failures are printed rather than thrown.
 */
package cn.j.cloud.bridge.utils;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and keeps no state between calls.
 */
public class Transfer {
	
	/**
	 * map中key   对应 object中变量的名字
	 * map 中的值 会描述到 object变量中
	 * @param map    数据来源
	 * @param object  描述结果
	 */
	public static void mapToObject(Map<String, String> map,Object object) {
		// A null object is not checked here; getClass then throws inside the try, and the
		// exception is only printed.
		if(map == null || map.isEmpty()){
			return;
		}

		BeanInfo beanInfo;
		try {
			// The property list comes from the getters and setters of the runtime class. It
			// includes the read-only "class" property, which has no setter and so is never
			// written.
			beanInfo = Introspector.getBeanInfo(object.getClass());
			PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
			for (PropertyDescriptor property : propertyDescriptors) {
				String key = property.getName();
				// Primitive types print as their bare name, such as "int", and classes print as
				// "class " plus the full name, which is what the case labels below match; a
				// property of any other type, such as float or char, matches no case and keeps its
				// value.
				String type = property.getPropertyType().toString();
				if (map.containsKey(key)) {
					String sv = map.get(key);
					// 得到property对应的setter方法
					Method setter = property.getWriteMethod();
					// A read-only property has no setter and is left as it is.
					if(setter!=null)
					switch(type){
					case "class java.lang.String":
						// Only null is skipped here, so an empty string does overwrite the field.
						if(sv!=null)
						setter.invoke(object, sv);
						break;
					case "class java.lang.StringBuilder":
						if(sv!=null && !sv.isEmpty()){
							StringBuilder sb = new StringBuilder(sv);
							setter.invoke(object,sb);
						}
						break;
					// A missing or empty value still calls the setter, with 0. For example, ""
					// writes 0, "42" writes 42, and "4x" throws NumberFormatException, which ends
					// the whole call.
					case "int":
						int value = 0;
						if(sv!=null && !sv.isEmpty()){
							value = Integer.parseInt(sv);
						}
						setter.invoke(object, value);
						break;
					case "class java.lang.Integer":
						// A wrapper field receives 0 for empty input, never null.
						Integer INTvalue = 0;
						if(sv!=null && !sv.isEmpty()){
							INTvalue = Integer.parseInt(sv);
						}
						setter.invoke(object, INTvalue);
						break;
					case "short":
						short shortValue = 0;
						if(sv!=null && !sv.isEmpty()){
							shortValue = Short.parseShort(sv);
						}
						setter.invoke(object, shortValue);
						break;
					case "class java.lang.Short":
						short SHORTValue = 0;
						if(sv!=null && !sv.isEmpty()){
							SHORTValue = Short.parseShort(sv);
						}
						setter.invoke(object, SHORTValue);
						break;
					case "long":
						long longValue = 0;
						if(sv!=null && !sv.isEmpty()){
							longValue = Long.parseLong(sv);
						}
						setter.invoke(object, longValue);
						break;
					case "class java.lang.Long":
						long LONGValue = 0;
						if(sv!=null && !sv.isEmpty()){
							LONGValue = Long.parseLong(sv);
						}
						setter.invoke(object, LONGValue);
						break;
					case "byte":
						byte byteValue=0;
						if(sv!=null && !sv.isEmpty()){
							byteValue = Byte.parseByte(sv);
						}
						setter.invoke(object, byteValue);
						break;
					case "class java.lang.Byte":
						Byte BYTEValue=0;
						if(sv!=null && !sv.isEmpty()){
							BYTEValue = Byte.parseByte(sv);
						}
						setter.invoke(object, BYTEValue);
						break;
					// Only the exact lowercase text "true" gives true; "TRUE", "1", "" and null
					// all write false.
					case "boolean":
						boolean booleanValue =false;
						if("true".equals(sv)){
							booleanValue = true;
						}
						setter.invoke(object, booleanValue);
						break;
					case "class java.lang.Boolean":
						Boolean BOOLEANValue =new Boolean(false);
						if("true".equals(sv)){
							BOOLEANValue = true;
						}
						setter.invoke(object, BOOLEANValue);
						break;
					case "double":
						double doubleValue = 0;
						if(sv!=null && !sv.isEmpty()){
							doubleValue = Double.valueOf(sv);
						}
						setter.invoke(object, doubleValue);
						break;
					case "class java.lang.Double":
						double DOUBLEValue = 0;
						if(sv!=null && !sv.isEmpty()){
							DOUBLEValue = Double.valueOf(sv);
						}
						setter.invoke(object, DOUBLEValue);
						break;
					// Text must follow year-month-day hour:minute:second, parsed in the default
					// time zone; empty text leaves the field unchanged, and text the pattern
					// cannot parse throws ParseException.
					case "class java.util.Date":
						if(sv != null && !sv.isEmpty()){
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
							Date date =dateFormat.parse(sv);
							setter.invoke(object, date);
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			// Any failure stops the loop at that property. Properties already set keep their new
			// values, and the rest are left unchanged.
			e.printStackTrace();
		}
	}
	
	/**
	 * 与 mapToObject 相同, 但已处理的 key 会从 map 中移除
	 * @param map
	 * @param object
	 */
	public static void mapMoveObject(Map<String, String> map,Object object) {
		if(map == null || map.isEmpty()){
			return;
		}

		BeanInfo beanInfo;
		try {
			beanInfo = Introspector.getBeanInfo(object.getClass());
			PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
			for (PropertyDescriptor property : propertyDescriptors) {
				String key = property.getName();
				String type = property.getPropertyType().toString();
				// Map entries whose keys match no property are not touched, so they stay in the
				// map for a later call, for example with another object.
				if (map.containsKey(key)) {
					String sv = map.get(key);
					// 得到property对应的setter方法
					Method setter = property.getWriteMethod();
					// A read-only property has no setter and is left as it is.
					if(setter!=null)
					switch(type){
					case "class java.lang.String":
						if(sv!=null)
						setter.invoke(object, sv);
						break;
					case "class java.lang.StringBuilder":
						if(sv!=null && !sv.isEmpty()){
							StringBuilder sb = new StringBuilder(sv);
							setter.invoke(object,sb);
						}
						break;
					case "int":
						int value = 0;
						if(sv!=null && !sv.isEmpty()){
							value = Integer.parseInt(sv);
						}
						setter.invoke(object, value);
						break;
					case "class java.lang.Integer":
						Integer INTvalue = 0;
						if(sv!=null && !sv.isEmpty()){
							INTvalue = Integer.parseInt(sv);
						}
						setter.invoke(object, INTvalue);
						break;
					case "short":
						short shortValue = 0;
						if(sv!=null && !sv.isEmpty()){
							shortValue = Short.parseShort(sv);
						}
						setter.invoke(object, shortValue);
						break;
					case "class java.lang.Short":
						short SHORTValue = 0;
						if(sv!=null && !sv.isEmpty()){
							SHORTValue = Short.parseShort(sv);
						}
						setter.invoke(object, SHORTValue);
						break;
					case "long":
						long longValue = 0;
						if(sv!=null && !sv.isEmpty()){
							longValue = Long.parseLong(sv);
						}
						setter.invoke(object, longValue);
						break;
					case "class java.lang.Long":
						long LONGValue = 0;
						if(sv!=null && !sv.isEmpty()){
							LONGValue = Long.parseLong(sv);
						}
						setter.invoke(object, LONGValue);
						break;
					case "byte":
						byte byteValue=0;
						if(sv!=null && !sv.isEmpty()){
							byteValue = Byte.parseByte(sv);
						}
						setter.invoke(object, byteValue);
						break;
					case "class java.lang.Byte":
						Byte BYTEValue=0;
						if(sv!=null && !sv.isEmpty()){
							BYTEValue = Byte.parseByte(sv);
						}
						setter.invoke(object, BYTEValue);
						break;
					case "boolean":
						boolean booleanValue =false;
						if("true".equals(sv)){
							booleanValue = true;
						}
						setter.invoke(object, booleanValue);
						break;
					case "class java.lang.Boolean":
						Boolean BOOLEANValue =new Boolean(false);
						if("true".equals(sv)){
							BOOLEANValue = true;
						}
						setter.invoke(object, BOOLEANValue);
						break;
					case "double":
						double doubleValue = 0;
						if(sv!=null && !sv.isEmpty()){
							doubleValue = Double.valueOf(sv);
						}
						setter.invoke(object, doubleValue);
						break;
					case "class java.lang.Double":
						double DOUBLEValue = 0;
						if(sv!=null && !sv.isEmpty()){
							DOUBLEValue = Double.valueOf(sv);
						}
						setter.invoke(object, DOUBLEValue);
						break;
					case "class java.util.Date":
						if(sv != null && !sv.isEmpty()){
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
							Date date =dateFormat.parse(sv);
							setter.invoke(object, date);
						}
						break;
					}
					// The key is removed once it matches a property, even when there is no setter
					// or the type matches no case. If a parse or setter call throws first, this
					// key and every key not yet reached stay in the map.
					map.remove(key);
				}
			}
		} catch (Exception e) {
			// After a failure the map shows partial progress: only keys handled before the
			// exception are gone.
			e.printStackTrace();
		}
	}
	
	/**
	 * key 对应 object变量名 + 传入的后缀
	 * @param map
	 * @param object
	 * @param suffix
	 */
	public static void mapToSuffix(Map<String, String> map,
			Object object, String suffix) {
		if(map == null || map.isEmpty()){
			return;
		}
		BeanInfo beanInfo;
		try {
			beanInfo = Introspector.getBeanInfo(object.getClass());
			PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
			for (PropertyDescriptor property : propertyDescriptors) {
				String key = property.getName();
				String type = property.getPropertyType().toString();
				// Each property is looked up under its name with the suffix appended. For example,
				// property "age" with suffix "_2" reads key "age_2", and a key that is just "age"
				// is ignored. The map is never changed.
				if (map.containsKey(key + suffix)) {
					String sv = map.get(key + suffix);
					// 得到property对应的setter方法
					Method setter = property.getWriteMethod();
					// A read-only property has no setter and is left as it is.
					if(setter!=null)
					switch(type){
					case "class java.lang.String":
						if(sv!=null)
						setter.invoke(object, sv);
						break;
					case "class java.lang.StringBuilder":
						if(sv!=null && !sv.isEmpty()){
							StringBuilder sb = new StringBuilder(sv);
							setter.invoke(object,sb);
						}
						break;
					case "int":
						int value = 0;
						if(sv!=null && !sv.isEmpty()){
							value = Integer.parseInt(sv);
						}
						setter.invoke(object, value);
						break;
					case "class java.lang.Integer":
						Integer INTvalue = 0;
						if(sv!=null && !sv.isEmpty()){
							INTvalue = Integer.parseInt(sv);
						}
						setter.invoke(object, INTvalue);
						break;
					case "short":
						short shortValue = 0;
						if(sv!=null && !sv.isEmpty()){
							shortValue = Short.parseShort(sv);
						}
						setter.invoke(object, shortValue);
						break;
					case "class java.lang.Short":
						short SHORTValue = 0;
						if(sv!=null && !sv.isEmpty()){
							SHORTValue = Short.parseShort(sv);
						}
						setter.invoke(object, SHORTValue);
						break;
					case "long":
						long longValue = 0;
						if(sv!=null && !sv.isEmpty()){
							longValue = Long.parseLong(sv);
						}
						setter.invoke(object, longValue);
						break;
					case "class java.lang.Long":
						long LONGValue = 0;
						if(sv!=null && !sv.isEmpty()){
							LONGValue = Long.parseLong(sv);
						}
						setter.invoke(object, LONGValue);
						break;
					case "byte":
						byte byteValue=0;
						if(sv!=null && !sv.isEmpty()){
							byteValue = Byte.parseByte(sv);
						}
						setter.invoke(object, byteValue);
						break;
					case "class java.lang.Byte":
						Byte BYTEValue=0;
						if(sv!=null && !sv.isEmpty()){
							BYTEValue = Byte.parseByte(sv);
						}
						setter.invoke(object, BYTEValue);
						break;
					case "boolean":
						boolean booleanValue =false;
						if("true".equals(sv)){
							booleanValue = true;
						}
						setter.invoke(object, booleanValue);
						break;
					case "class java.lang.Boolean":
						Boolean BOOLEANValue =new Boolean(false);
						if("true".equals(sv)){
							BOOLEANValue = true;
						}
						setter.invoke(object, BOOLEANValue);
						break;
					case "double":
						double doubleValue = 0;
						if(sv!=null && !sv.isEmpty()){
							doubleValue = Double.valueOf(sv);
						}
						setter.invoke(object, doubleValue);
						break;
					case "class java.lang.Double":
						double DOUBLEValue = 0;
						if(sv!=null && !sv.isEmpty()){
							DOUBLEValue = Double.valueOf(sv);
						}
						setter.invoke(object, DOUBLEValue);
						break;
					case "class java.util.Date":
						if(sv != null && !sv.isEmpty()){
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
							Date date =dateFormat.parse(sv);
							setter.invoke(object, date);
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 把Object对象转为map, 放入list返回
	 * 如果转换后 value 为null 或者 empty  不放在map中
	 * @param object
	 * @return 只含一个map的list, object为null或转换失败时为null
	 */
	public static List<Map<String, String>> objectToList(Object object){
		// Returns a list of exactly one map, or null whenever objectToMap returns null.
		Map<String, String> retMap = objectToMap(object);
		if(retMap == null){
			return null;
		}
		List<Map<String, String>> retList =new ArrayList<Map<String,String>>();
		retList.add(retMap);
		return retList;
	}
	
	/**
	 * 把Object对象转为map返回
	 * 如果转换后 value 为null 或者 empty  不放在map中
	 * 数值为0及boolean类型的变量也不放在map中
	 * @param object
	 * @return 转换后的map, object为null或转换失败时为null
	 */
	public static Map<String, String> objectToMap(Object object){
		// A null object gives null, not an empty map.
		if(object==null){
			return null;
		}
		BeanInfo beanInfo;
		try {
			beanInfo = Introspector.getBeanInfo(object.getClass());
			PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
			Map<String, String> returnMap = new HashMap<String, String>();
			for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
				String propertyName = propertyDescriptor.getName();
				// The type text is in the same form the setter switch uses, so both directions
				// treat the same set of types.
				String type = propertyDescriptor.getPropertyType().toString();
				
				// Every class has a "class" property from getClass, so it is left out here, as is
				// a write-only property, which has no getter.
				if (!propertyName.equals("class") && propertyDescriptor.getReadMethod() != null) {
				    Method readMethod = propertyDescriptor.getReadMethod();
				    Object result = readMethod.invoke(object);
				    // Null results and results whose text is empty, such as an empty String, get
				    // no entry.
				    if (result != null && !result.toString().isEmpty()) {
				    	switch(type){
						case "int":
						case "class java.lang.Integer":
						case "short":
						case "class java.lang.Short":
						case "long":
						case "class java.lang.Long":
						case "class java.lang.Byte":
						case "byte":
						case "double":
						case "class java.lang.Double":
							// Zero values are left out. For example, int 0 and double 0.0 get no
							// entry, while 5 becomes "5".
							if(((Number) result).doubleValue() != 0){
								returnMap.put(propertyName, result.toString());
							}
							break;
						case "boolean":
						// Booleans are never written. If this map is passed back to mapToObject,
						// boolean fields and zero-valued numbers keep whatever value the target
						// already has.
						case "class java.lang.Boolean":
							break;
						case "class java.util.Date":
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
							// Uses the same pattern as the setter methods, so the text parses back
							// to the same second.
							returnMap.put(propertyName, dateFormat.format(result));
							break;
						default:
							// Any other type, including String, StringBuilder and enums, is stored
							// as its toString text.
							returnMap.put(propertyName, result.toString());
							break;
						}
				    }
				}
			}
			return returnMap;
		} catch (IntrospectionException | IllegalArgumentException| IllegalAccessException |InvocationTargetException e) {
			// Only these four exception types are caught, and the method then returns null instead
			// of the entries gathered so far.
			e.printStackTrace();
		}
		return null;
	}

}
