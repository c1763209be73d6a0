/*
 * Reads text from the enoXSpecs resource bundle, where a missing key throws
 * MissingResourceException; the template-optional flag is true only when its value reads "true",
 * ignoring case.
 */
package com.dassault_systemes.enovia.xapps.xspecs.common.util;

import java.util.ResourceBundle;

public class XSpecAdminUtil {
	public static String getProperty(String key) {
		return ResourceBundle.getBundle("enoXSpecs").getString(key);
	}
	public static boolean isSpecTemplateOptional() {
		return Boolean.parseBoolean(getProperty("enoXSpecs.template.optional"));
	}
}
