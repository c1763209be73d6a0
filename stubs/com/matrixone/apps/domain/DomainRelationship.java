// ENOVIA stand-in: connections, rows of Context's database.
package com.matrixone.apps.domain;

import matrix.db.Context;

public class DomainRelationship {
	public static void disconnect(Context context, String connectionId) {
		context.rows.remove(context.row(connectionId));
	}
	public static void setFromObject(Context context, String connectionId, DomainObject newFrom) {
		context.row(connectionId).put("from", newFrom.getObjectId());
	}
}
