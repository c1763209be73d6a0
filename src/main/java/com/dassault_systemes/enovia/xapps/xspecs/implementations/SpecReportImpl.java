/*
 * Works on one specification report object, named by its physical id, through the session that
 * SpecContext holds for the current thread. Queries go through
 * SpecManagementServices.getSpecReportItems, walking SpecReportItem connections out of the report
 * to its items. Other methods clone the report, rewire or drop connections, or delete objects, and
 * generatePDF writes a one-line PDF into a fresh workspace and checks it into the report. The
 * physical id must be set, by constructor or setter, before any call, because every DomainObject
 * here is built from it.
 */
package com.dassault_systemes.enovia.xapps.xspecs.implementations;

import com.dassault_systemes.enovia.xapps.xspecs.common.util.XspecUtil;
import com.dassault_systemes.enovia.xapps.xspecs.context.SpecContext;
import com.dassault_systemes.enovia.xapps.xspecs.interfaces.ISpecReport;
import com.dassault_systemes.enovia.xapps.xspecs.services.SpecManagementServices;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.DomainRelationship;

import java.util.Map;
import java.util.UUID;

import matrix.db.Context;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

public class SpecReportImpl implements ISpecReport {
	private String physicalid;

	public SpecReportImpl() {
	}
	public SpecReportImpl(String physicalid) {
		this.physicalid = physicalid;
	}
	public void setPhysicalid(String physicalid) {
		this.physicalid = physicalid;
	}
	public String getConnectedItemCurrentState() throws Exception {
		// Only the first connected item is read; with no item connected, get(0) throws
		// IndexOutOfBoundsException.
		return SpecManagementServices.getSpecReportItems(physicalid, false, "current").get(0).get("current");
	}
	public String getTemplate() throws Exception {
		String template = report().getInfo(SpecContext.get(), "attribute[Template]");
		// An empty attribute value becomes null, so callers need test only for null.
		return XspecUtil.isNotNullAndNotEmpty(template) ? template : null;
	}
	public boolean isTemplateObsolete() throws Exception {
		String template = getTemplate();
		// The Template attribute holds an object id, which is opened to read its state; the
		// template counts as obsolete only when that state is exactly OBSOLETE, and having no
		// template gives false.
		return template != null && "OBSOLETE".equals(new DomainObject(template).getInfo(SpecContext.get(), "current"));
	}
	public String getConnectionId(String itemId) throws Exception {
		// Items are matched on physicalid; the value returned is the connection's id from the
		// relationship selects, or null when the item is not connected to this report.
		for (Map<String, String> item : SpecManagementServices.getSpecReportItems(physicalid, false, "physicalid"))
			if (itemId.equals(item.get("physicalid")))
				return item.get("id");
		return null;
	}
	public String copyWithoutItem() throws Exception {
		// The copy is named after the report plus a random UUID, for example BrakeSpec-<uuid>, so
		// repeated copies get different names; the result is the copy's id.
		return report().cloneObject(SpecContext.get(), report().getInfo(SpecContext.get(), "name") + "-" + UUID.randomUUID())
				.getObjectId();
	}
	public void setAsFrom(String connectionId, String itemId) throws Exception {
		// The connection keeps its to end and gets this report as its from end.
		DomainRelationship.setFromObject(SpecContext.get(), connectionId, report());
	}
	public void disconnectItem(String connectionId) throws Exception {
		DomainRelationship.disconnect(SpecContext.get(), connectionId);
	}
	public void deleteSpecificationReport(String reportId) throws Exception {
		new DomainObject(reportId).deleteObject(SpecContext.get());
	}
	/**
	 * The page text includes the connected item's state, so with no connected item the call throws
	 * before anything is saved or checked in.
	 */
	public void generatePDF() throws Exception {
		Context context = SpecContext.get();
		String fileName = report().getInfo(context, "name") + ".pdf";
		String workspace = context.createWorkspace();
		try (PDDocument document = new PDDocument()) {
			PDPage page = new PDPage();
			document.addPage(page);
			try (PDPageContentStream content = new PDPageContentStream(document, page)) {
				content.beginText();
				content.setFont(PDType1Font.HELVETICA, 12);
				// In PDF points, 72 is one inch from the left edge and 720 is ten inches above the
				// bottom.
				content.newLineAtOffset(72, 720);
				content.showText(fileName + ": item " + getConnectedItemCurrentState());
				content.endText();
			}
			// The file must be on disk in the workspace before checkinFile below, which is given
			// the same file name and workspace folder.
			document.save(workspace + "/" + fileName);
		}
		report().checkinFile(context, true, true, null, "generic", fileName, workspace);
	}
	private DomainObject report() {
		return new DomainObject(physicalid);
	}
}
