/*
 * Trigger methods for specification reports: deleting a report, blocking a promotion when the
 * item's template is obsolete or missing, and generating release PDFs. The int-returning methods
 * return 0 to let the operation continue and 1 to stop it. Each method that takes SpecContext from
 * the passed context sets it only when none is set, and clears it in finally.
 * autoGenerateRGRReportPDF and regenerateReleaseSnapshot both end in generateReleaseSnapshot,
 * which finds the report linked to a physical id and generates its PDF. The first does this on a
 * new thread, using a frame context that the thread shuts down.
 */
package jpo.xspecs;

import com.dassault_systemes.enovia.xapps.xspecs.common.dao.DAOUtil;
import com.dassault_systemes.enovia.xapps.xspecs.common.util.XSpecAdminUtil;
import com.dassault_systemes.enovia.xapps.xspecs.common.util.XspecUtil;
import com.dassault_systemes.enovia.xapps.xspecs.context.SpecContext;
import com.dassault_systemes.enovia.xapps.xspecs.implementations.SpecReportImpl;
import com.dassault_systemes.enovia.xapps.xspecs.interfaces.ISpecReport;
import com.dassault_systemes.enovia.xapps.xspecs.interfaces.XspecFactory;
import com.dassault_systemes.enovia.xapps.xspecs.services.SpecManagementServices;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.PropertyUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matrix.db.Context;
import matrix.util.StringList;

/**
 * 
 * This class has trigger functionality.
 *
 */
public class ENOSpecManagement_mxJPO {
	/**
	 * regenerateReleaseSnapshot needs an exact match with this value, while
	 * autoGenerateRGRReportPDF only needs it to appear as a substring of args[0].
	 */
	private static final String state_Released = "RELEASED";

	public ENOSpecManagement_mxJPO(Context context, String[] args) {
	}
	/**
	 * This Method is used to Delete the Linked Repot in Case of Spec Doc Delete +
	 * the Object Associate in Spec Editor
	 * 
	 * @param context
	 * @param args
	 * @return
	 */
	public int deleteSpecificationReport(Context context, String[] args) {
		boolean isSetHere = false;
		try {
			if (!SpecContext.isSet()) {
				SpecContext.set(context);
				isSetHere = true;
			}
			String reportId = args[0];
			// Optional.of throws on null, so a null reportId ends in the catch and returns 1; an
			// empty string is still passed on.
			if (Optional.of(reportId).isPresent()) {
				SpecReportImpl report = new SpecReportImpl();
				report.deleteSpecificationReport(reportId);
			}

		} catch (Exception exc) {
			return 1;
		} finally {
			if (isSetHere) {
				SpecContext.remove();
			}
		}
		return 0;
	}
	/**
	 * This JPO method is used to Generate the PDF Automatically by Promote-> State
	 * "Released"
	 * 
	 * @param context
	 * @param args
	 */
	public static void autoGenerateRGRReportPDF(final Context context, final String[] args) {
		try {
			// The worker thread uses only this separate frame context and shuts it down when it is
			// done.
			final Context dupContext = context.getFrameContext("Parallel Context");
			Thread t = new Thread(new Runnable() {

				public void run() {
					if (XspecUtil.isNotNullAndNotEmpty(args[0])) {
						// Each "id=" followed by digits and dots is one match, e.g. "id=12.34.56"
						// becomes "12.34.56" once the prefix is stripped.
						Pattern pat = Pattern.compile("(id=)[0-9.]*");
						Matcher matcher = pat.matcher(args[0]);
						boolean isReleaseChange = false;
						// Only a promote or demote whose text contains RELEASED counts, and the
						// substring checks are case-sensitive.
						if ((args[0].contains("promote") || args[0].contains("demote"))
								&& args[0].contains(state_Released)) {
							isReleaseChange = true;
						}
						SpecContext.set(dupContext);
						// find() is evaluated first, but when isReleaseChange is false the body
						// never runs, so no snapshot is made.
						while (matcher.find() && isReleaseChange) {
							ENOSpecManagement_mxJPO.generateReleaseSnapshot(matcher.group(0).replace("id=", ""));
						}
					}
					// This is reached whether or not any id matched, and generateReleaseSnapshot
					// catches its own exceptions.
					dupContext.shutdown();
				}
			});
			t.start();
		} catch (Exception e) {
			// Only failures before the thread starts land here; exceptions inside run() are not
			// caught by this block.
			e.printStackTrace();
		}
	}
	/**
	 * This Method is used to check the obsolescence of template
	 * 
	 * @param context
	 * @param args
	 * @return
	 */
	public int checkTemplateObsolescence(Context context, String[] args) {
		boolean isSetHere = false;
		try {
			if (!SpecContext.isSet()) {
				SpecContext.set(context);
				isSetHere = true;
			}
			String itemObj = args[0];
			// An empty item id or a site setting that makes templates optional lets the promotion
			// pass.
			if (!XspecUtil.isNotNullAndNotEmpty(itemObj) || XSpecAdminUtil.isSpecTemplateOptional()) {
				return 0;
			} else {
				String orId = XspecFactory.getXSpecServices().getAssociatedSpecReport(itemObj);
				if (XspecUtil.isNotNullAndNotEmpty(orId)) {
					ISpecReport ireport = XspecFactory.getSpecReportInstance(orId);
					String currentState = ireport.getConnectedItemCurrentState();
					// The promotion is blocked only when the item is IN_WORK (case-insensitive)
					// and its template is obsolete; in any other state it passes.
					if (currentState.equalsIgnoreCase("IN_WORK") && ireport.isTemplateObsolete()) {
						DAOUtil.mqlNotice("enoXSpecs.error.message.templateObsolete");
						return 1;
					} else {
						return 0;
					}
				} else {
					// An item with no associated report is blocked and gets the noTemplate notice.
					DAOUtil.mqlNotice("enoXSpecs.error.message.noTemplate");
					return 1;
				}
			}
		} catch (Exception exc) {
			// Any failure, including a null current state from the report, returns 1 and stops the
			// operation.
			exc.printStackTrace();
			return 1;
		} finally {
			if (isSetHere) {
				SpecContext.remove();
			}
		}
	}
	/**
	 * This method is used to regenerate the PDF if VPM Reference State is
	 * Released
	 * 
	 * @param context
	 * @param args
	 */
	public static void regenerateReleaseSnapshot(Context context, String[] args) {
		boolean isSetHere = false;
		try {
			if (!SpecContext.isSet()) {
				SpecContext.set(context);
				isSetHere = true;
			}
			String rootPid = args[0];
			// Errors from the query or snapshots are logged here, and the method still ends
			// normally; as a void method it gives the caller no failure signal.
			try {
				StringList objectSelects = new StringList();
				StringList relSelects = new StringList();
				objectSelects.add("physicalid");
				objectSelects.add("current");
				relSelects.add("id");
				String TYPE_VPMReference = PropertyUtil.getSchemaProperty(context, "type_VPMReference");
				String REL_PERFORMANCE_OF = PropertyUtil.getSchemaProperty(context, "relationship_PerformanceSpecOf");
				// getTo=false, getFrom=true and level 1 reach only VPMReference objects directly
				// on the from side of PerformanceSpecOf from rootPid.
				MapList relatedReferences = getRelatedObjects(context, rootPid, REL_PERFORMANCE_OF,
						TYPE_VPMReference, objectSelects, relSelects, false, true, 1);
				// getRelatedObjects returns null when its query fails, and size() then throws into
				// the inner catch.
				if (relatedReferences.size() >= 1) {
					for (Iterator iterator = relatedReferences.iterator(); iterator.hasNext();) {
						Map reference = (Map) iterator.next();
						String pID = (String) reference.get("physicalid");
						String cur = (String) reference.get("current");
						// The comparison with RELEASED is exact and case-sensitive, and a null
						// current would throw into the inner catch.
						if (cur.equals(state_Released)) {
							ENOSpecManagement_mxJPO.generateReleaseSnapshot(pID);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		} finally {
			if (isSetHere) {
				SpecContext.remove();
			}
		}
	}
	/**
	 * The selects are copied into StringLists for DomainObject.getRelatedObjects. Query errors are
	 * printed and null is returned instead of being thrown.
	 */
	public static MapList getRelatedObjects(Context context, String objectid,
			String relationshipPattern, String typePattern, List<String> objectSelects,
			List<String> relSelects, boolean getTo, boolean getFrom, int recursionLevel) {
		StringList objSelect = new StringList();
		objSelect.addAll(objectSelects);
		StringList relSelect = new StringList();
		relSelect.addAll(relSelects);
		MapList objRel = null;
		DomainObject dmbean = null;
		try {
			dmbean = new DomainObject(objectid);
			objRel = dmbean.getRelatedObjects(context,
					relationshipPattern,
					typePattern,
					objSelect,
					relSelect,
					getTo,
					getFrom,
					(short) recursionLevel, null, null, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objRel;
	}
	/**
	 * It does not set SpecContext itself; both callers set it first. Ids without an associated
	 * report are skipped, and errors are printed and swallowed, so one failing id does not end a
	 * caller's loop.
	 */
	public static void generateReleaseSnapshot(String pID) {
		SpecReportImpl reportImpl = null;
		SpecManagementServices service = new SpecManagementServices();
		try {
			String orId = service.getAssociatedSpecReport(pID);
			if (XspecUtil.isNotNullAndNotEmpty(orId)) {
				reportImpl = new SpecReportImpl(orId);
				reportImpl.generatePDF();
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
}
