/*
 * Static factory methods that build new objects on every call; the report instance is bound to the
 * given id with no lookup, so a wrong id shows only on first use.
 */
package com.dassault_systemes.enovia.xapps.xspecs.interfaces;

import com.dassault_systemes.enovia.xapps.xspecs.implementations.SpecReportImpl;
import com.dassault_systemes.enovia.xapps.xspecs.services.SpecManagementServices;

public interface XspecFactory {
	static SpecManagementServices getXSpecServices() {
		return new SpecManagementServices();
	}
	static ISpecReport getSpecReportInstance(String id) {
		return new SpecReportImpl(id);
	}
}
