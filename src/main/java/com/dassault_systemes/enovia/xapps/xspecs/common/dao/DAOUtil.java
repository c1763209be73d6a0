/*
 * Sends an MQL notice command whose text is the enoXSpecs resource-bundle value for the given key,
 * run in the current thread's session context.
 */
package com.dassault_systemes.enovia.xapps.xspecs.common.dao;

import com.dassault_systemes.enovia.xapps.xspecs.common.util.XSpecAdminUtil;
import com.dassault_systemes.enovia.xapps.xspecs.context.SpecContext;
import com.matrixone.apps.domain.util.MqlUtil;

public class DAOUtil {
	public static void mqlNotice(String key) throws Exception {
		MqlUtil.mqlCommand(SpecContext.get(), "notice $1", XSpecAdminUtil.getProperty(key));
	}
}
