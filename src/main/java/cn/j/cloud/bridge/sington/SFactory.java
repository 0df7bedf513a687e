package cn.j.cloud.bridge.sington;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SFactory {

	private static SFactory instance = new SFactory();
	private Map<String, Object> objectMap;

	private SFactory() {
		objectMap = new ConcurrentHashMap<String, Object>();
	}

	/**
	 * 单例方法
	 * @param clazz
	 * @return
	 */
	public static <T> T get(Class<T> clazz) {
		return instance.getObject(clazz);
	}

	/**
	 * Keeps one object per class name, built by the no-arg constructor on first call. If
	 * construction fails, null is returned and nothing is cached, so the next call tries again.
	 * Calls are serialized, so two threads asking for a new class at once get the same object.
	 */
	private synchronized <T> T getObject(Class<T> clazz) {
		String name = clazz.getName();
		if (objectMap.containsKey(name)) {
			return (T)objectMap.get(name);
		}
		T object = null;
		try {
			object = clazz.newInstance();
			objectMap.put(name, object);

		} catch (InstantiationException | IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return object;
	}
}
