/*
 * Finds objects joined by SpecReportItem connections, one level deep, walking in one direction
 * only. getAssociatedSpecReport walks into the item to find reports, while SpecReportImpl calls
 * getSpecReportItems the other way, from a report out to its items.
 */
package com.dassault_systemes.enovia.xapps.xspecs.services;

import com.dassault_systemes.enovia.xapps.xspecs.context.SpecContext;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.MapList;

import matrix.util.StringList;

public class SpecManagementServices {
	public String getAssociatedSpecReport(String itemId) throws Exception {
		MapList reports = getSpecReportItems(itemId, true, "physicalid");
		// No connected report gives null; with several, the first in the query result wins.
		return reports.isEmpty() ? null : reports.get(0).get("physicalid");
	}
	/** An item's reports (getTo) or a report's items, with the connection id. */
	public static MapList getSpecReportItems(String id, boolean getTo, String select) throws Exception {
		StringList selects = new StringList();
		StringList relSelects = new StringList();
		selects.add(select);
		relSelects.add("id");
		// Passing getTo and !getTo picks exactly one direction: true follows connections whose to
		// end is id, false those whose from end is id. Each result map holds the requested object
		// select plus the connection's id under "id".
		return new DomainObject(id).getRelatedObjects(SpecContext.get(), "SpecReportItem", "*", selects, relSelects,
				getTo, !getTo, (short) 1, null, null, 0);
	}
}
