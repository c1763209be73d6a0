/*
 * Tests that a string is neither null nor of length zero; a string of only blanks counts as
 * non-empty.
 */
package com.dassault_systemes.enovia.xapps.xspecs.common.util;

public class XspecUtil {
	public static boolean isNotNullAndNotEmpty(String value) {
		return value != null && !value.isEmpty();
	}
}
