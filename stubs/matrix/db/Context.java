// ENOVIA stand-in: a session on a database of rows, each select=value; connections have from and to.
package matrix.db;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Context {
	public final List<Map<String, String>> rows;
	public final List<String> notices = new ArrayList<String>();

	public Context(List<Map<String, String>> rows) {
		this.rows = rows;
	}
	public Context getFrameContext(String name) {
		return new Context(rows);
	}
	public String createWorkspace() throws IOException {
		return Files.createTempDirectory("workspace").toString();
	}
	public Map<String, String> row(String id) {
		for (Map<String, String> row : rows)
			if (id.equals(row.get("id")))
				return row;
		return null;
	}
	public static String select(Map<String, String> row, String select) {
		return row.get(select.equals("physicalid") ? "id" : select);
	}
}
