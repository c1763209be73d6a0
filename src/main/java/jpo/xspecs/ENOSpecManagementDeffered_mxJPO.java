/*
 * Trigger method run after a revise or clone that carries the old object's specification report
 * over to the new object. If the old report has a template, it is copied without its item and the
 * copy is linked from the new object. Otherwise the old report's connection is removed. It returns
 * 0 on success and 1 on any exception.
 */
package jpo.xspecs;

import com.dassault_systemes.enovia.xapps.xspecs.common.util.XspecUtil;
import com.dassault_systemes.enovia.xapps.xspecs.context.SpecContext;
import com.dassault_systemes.enovia.xapps.xspecs.implementations.SpecReportImpl;

import matrix.db.Context;

public class ENOSpecManagementDeffered_mxJPO {
	/**
	 * @param context
	 * @param args
	 */
	public ENOSpecManagementDeffered_mxJPO(Context context, String[] args) {
	}
	/**
	 * This method is used to Connect the New Report to target Object in Case of
	 * "Clone/Revise"
	 * 
	 * @param context
	 * @param args
	 * @return
	 * @throws Exception
	 */
	public int connectNewReport(Context context, String[] args) throws Exception {
		boolean isSetHere = false;
		try {
			boolean isReviseOrClone = false;
			String action = args[0];
			// The comparison is case-sensitive, so any other action string skips all work and
			// returns 0.
			if (action.equals("revise") || (action.equals("clone")))
				isReviseOrClone = true;
			if (isReviseOrClone) {
				String newObj = args[1];
				// args[1] is the new object and args[3] is the old report; args[2] is not read.
				String oldReportId = args[3];
				if (XspecUtil.isNotNullAndNotEmpty(oldReportId)) {
					// SpecContext is set only when absent, so the finally block removes only a
					// context this call added.
					if (!SpecContext.isSet()) {
						SpecContext.set(context);
						isSetHere = true;
					}
					SpecReportImpl oldReport = new SpecReportImpl(oldReportId);
					String con_id_old = oldReport.getConnectionId(newObj);
					// A templated report is duplicated and re-pointed from the old connection to
					// the new object; an untemplated one just has that connection dropped.
					if (null != oldReport.getTemplate()) {
						String newReportId = oldReport.copyWithoutItem();
						SpecReportImpl report_new = new SpecReportImpl();
						report_new.setPhysicalid(newReportId);
						report_new.setAsFrom(con_id_old, newObj);
					} else {
						oldReport.disconnectItem(con_id_old);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		} finally {
			if (isSetHere) {
				SpecContext.remove();
			}
		}
		return 0;
	}
}
