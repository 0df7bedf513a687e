/*
 * Runs the bridge utilities end to end from the command line, so it needs two arguments: a bridge
 * path and a JSON array of rows. The path is split with the AnalyPath instance that SFactory
 * caches. The rows are keyed by id and copied into Person beans and back. They are then printed
 * both wrapped and unwrapped.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.j.cloud.bridge.sington.SFactory;
import cn.j.cloud.bridge.utils.AnalyPath;
import cn.j.cloud.bridge.utils.Conversion;
import cn.j.cloud.bridge.utils.Message;
import cn.j.cloud.bridge.utils.Transfer;

/**
 * 示例: 解析桥接路径, 读取 JSON 行并在 bean 与 map 之间转换<br>
 * Example: java Example.java /shop/save/7 '[{"id":"7","name":"Ann","age":"31"}]'
 */
public class Example {

	/**
	 * Getter and setter pairs are what Transfer copies through, so the text "31" from the JSON
	 * ends up in the int age.
	 */
	public static class Person {
		private String id;
		private String name;
		private int age;

		public String getId() { return id; }
		public void setId(String id) { this.id = id; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
	}

	public static void main(String[] args) {
		AnalyPath path = SFactory.get(AnalyPath.class);
		System.out.println("application: " + path.getApplication(args[0]));
		System.out.println("functionId: " + path.getFunctionId(args[0]));
		System.out.println("pathParams: " + path.getPathParams(args[0]));

		// With false, args[1] is read as plain JSON; the result is null when it does not parse.
		Map<String, Map<String, String>> byId = Conversion.jsonToMaps(args[1], false);
		if (byId == null) {
			System.out.println(Message.ERROR);
			return;
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : byId.values()) {
			Person person = new Person();
			// The row round-trips through the bean, so values are converted by property type, and
			// objectToMap leaves out an age of 0.
			Transfer.mapToObject(row, person);
			rows.add(Transfer.objectToMap(person));
		}
		// With true, the JSON is form-encoded and then passed through enCode64; jsonToList with
		// true reverses both steps.
		String wrapped = Conversion.mapToJson(rows, true);
		System.out.println("wrapped: " + wrapped);
		System.out.println("unwrapped: " + Conversion.jsonToList(wrapped, true));
	}
}
