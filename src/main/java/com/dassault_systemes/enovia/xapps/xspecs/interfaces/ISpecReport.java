/*
 * Narrow view of a report: its connected item's state and whether its template is obsolete.
 */
package com.dassault_systemes.enovia.xapps.xspecs.interfaces;

public interface ISpecReport {
	String getConnectedItemCurrentState() throws Exception;

	boolean isTemplateObsolete() throws Exception;
}
