// ENOVIA stand-in: a business object, a row of Context's database.
package com.matrixone.apps.domain;

import com.matrixone.apps.domain.util.MapList;

import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;
import matrix.util.StringList;

public class DomainObject {
	private static int clones;
	private final String id;

	public DomainObject(String id) {
		this.id = id;
	}
	public String getObjectId() {
		return id;
	}
	public String getInfo(Context context, String select) {
		return Context.select(context.row(id), select);
	}
	/**
	 * Level, where clauses and limit are ignored in this stub, unlike ENOVIA, which applies them.
	 */
	public MapList getRelatedObjects(Context context, String relPattern, String typePattern, StringList selects,
			StringList relSelects, boolean getTo, boolean getFrom, short level, String where, String relWhere, int limit) {
		MapList related = new MapList();
		for (Map<String, String> rel : context.rows) {
			Map<String, String> object = context.row(getFrom && id.equals(rel.get("from")) ? rel.get("to")
					: getTo && id.equals(rel.get("to")) ? rel.get("from") : "");
			if (object != null && relPattern.equals(rel.get("type"))
					&& (typePattern.equals("*") || typePattern.equals(object.get("type")))) {
				Map<String, String> map = new HashMap<>();
				selects.forEach(select -> map.put(select, Context.select(object, select)));
				relSelects.forEach(select -> map.put(select, Context.select(rel, select)));
				related.add(map);
			}
		}
		return related;
	}
	public void deleteObject(Context context) throws Exception {
		if (!context.rows.removeIf(row -> id.equals(row.get("id"))))
			throw new Exception("No object " + id);
		context.rows.removeIf(row -> id.equals(row.get("from")) || id.equals(row.get("to")));
	}
	public DomainObject cloneObject(Context context, String newName) throws Exception {
		if (context.rows.stream().anyMatch(row -> newName.equals(row.get("name"))))
			throw new Exception(newName + " is taken");
		Map<String, String> row = new HashMap<>(context.row(id));
		row.put("id", id + "." + ++clones);
		row.put("name", newName);
		context.rows.add(row);
		return new DomainObject(row.get("id"));
	}
	/**
	 * Only the path is recorded here; ENOVIA copies the file into the object's store.
	 */
	public void checkinFile(Context context, boolean unlock, boolean append, String host, String format,
			String fileName, String path) {
		context.row(id).put("format[" + format + "].file", path + "/" + fileName);
	}
}
