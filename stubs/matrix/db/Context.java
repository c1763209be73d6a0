// ENOVIA stand-in: a session on a database of rows, each select=value; connections have from and to.
package matrix.db;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Context {
	public static final AtomicInteger frames = new AtomicInteger();
	public final List<Map<String, String>> rows;
	public final List<String> notices = new ArrayList<>();

	public Context(List<Map<String, String>> rows) {
		this.rows = rows;
	}
	public Context getFrameContext(String name) {
		frames.incrementAndGet();
		return new Context(rows);
	}
	public void shutdown() {
		frames.decrementAndGet();
	}
	public String createWorkspace() throws Exception {
		return Files.createTempDirectory("workspace").toString();
	}
	public Map<String, String> row(String id) {
		for (Map<String, String> row : rows)
			if (id.equals(row.get("id")))
				return row;
		return null;
	}
	public static String select(Map<String, String> row, String select) {
		// Here physicalid reads the row's id, unlike ENOVIA, where the physical id and the object
		// id differ.
		return row.get(select.equals("physicalid") ? "id" : select);
	}
}
