// ENOVIA stand-in for MQL's execute program: Mql FILE CLASS METHOD [ARGS...]
package matrix.db;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Mql {
	public static void main(String[] argv) throws Exception {
		Context context = load(argv[0]);
		String[] args = Arrays.copyOfRange(argv, 3, argv.length);
		Class<?> jpo = Class.forName(argv[1]);
		Object result = jpo.getMethod(argv[2], Context.class, String[].class).invoke(
				jpo.getConstructor(Context.class, String[].class).newInstance(context, args), context, args);
		System.out.println(argv[2] + " returned " + result);
		context.notices.forEach(System.out::println);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> context.rows.forEach(System.out::println)));
	}
	public static Context load(String file) throws Exception {
		List<Map<String, String>> rows = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(file))) {
			Map<String, String> row = new ConcurrentHashMap<>();
			for (String word : line.split(" "))
				row.put(word.substring(0, word.indexOf('=')), word.substring(word.indexOf('=') + 1));
			rows.add(row);
		}
		return new Context(rows);
	}
}
