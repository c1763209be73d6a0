// ENOVIA stand-in: of MQL, only the command notice $1.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class MqlUtil {
	/**
	 * Only records args[0]; ENOVIA runs the command.
	 */
	public static void mqlCommand(Context context, String command, String... args) {
		context.notices.add(args[0]);
	}
}
