// ENOVIA stand-in: type_X and relationship_X name X.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class PropertyUtil {
	/**
	 * Strips the prefix; ENOVIA looks the name up.
	 */
	public static String getSchemaProperty(Context context, String symbolicName) {
		return symbolicName.substring(symbolicName.indexOf('_') + 1);
	}
}
