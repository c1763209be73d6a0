/*
 * Drives ENOSpecManagement_mxJPO and ENOSpecManagementDeffered_mxJPO against the stub database in
 * stubs/sample.db. JUnit builds a new instance per test, so each test loads its own rows.
 * Assertions read rows back through Context.row, file paths that the stub checkinFile stores, and
 * notices gathered by the stub MqlUtil.
 */
package jpo.xspecs;

import static org.junit.Assert.*;

import java.io.File;

import matrix.db.Context;
import matrix.db.Mql;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

public class ENOSpecManagementTest {
	/**
	 * Row key under which the stub checkinFile records a checked-in file's path.
	 */
	private static final String PDF = "format[generic].file";
	private final Context context = Mql.load("stubs/sample.db");
	private final ENOSpecManagement_mxJPO jpo = new ENOSpecManagement_mxJPO(context, null);

	public ENOSpecManagementTest() throws Exception {
	}
	private static String[] args(String... args) {
		return args;
	}
	@Test
	public void checkTemplateObsolescence() {
		assertEquals(1, jpo.checkTemplateObsolescence(context, args("1.2")));
		assertEquals(1, jpo.checkTemplateObsolescence(context, args("1.4")));
		assertEquals(0, jpo.checkTemplateObsolescence(context, args("1.3")));
		// The collected notices must mention an obsolete template before they mention a missing
		// specification report.
		assertTrue(context.notices.toString().matches("\\[.*obsolete.*, .*no specification report.*]"));
	}
	@Test
	public void regenerateReleaseSnapshot() throws Exception {
		ENOSpecManagement_mxJPO.regenerateReleaseSnapshot(context, args("1.1"));
		// Running the snapshot for item 1.1 must leave report 2.1 without a file and give 2.2 a
		// PDF whose text holds BrakeSpec and then RELEASED.
		assertNull(context.row("2.1").get(PDF));
		try (PDDocument pdf = PDDocument.load(new File(context.row("2.2").get(PDF)))) {
			assertTrue(new PDFTextStripper().getText(pdf).matches("(?s).*BrakeSpec.*RELEASED.*"));
		}
	}
	@Test
	public void autoGenerateRGRReportPDF() throws Exception {
		ENOSpecManagement_mxJPO.autoGenerateRGRReportPDF(context, args("promote IN_WORK id=1.2"));
		ENOSpecManagement_mxJPO.autoGenerateRGRReportPDF(context, args("promote RELEASED id=1.3"));
		// Polls every 100 ms, at most 100 times (about 10 s), until every frame context opened by
		// getFrameContext has been shut down; the next assertion fails if any is still open.
		for (int i = 0; i < 100 && Context.frames.get() > 0; i++)
			Thread.sleep(100);
		assertEquals(0, Context.frames.get());
		assertNotNull(context.row("2.2").get(PDF));
		assertNull(context.row("2.1").get(PDF));
	}
	@Test
	public void deleteSpecificationReport() {
		assertEquals(0, jpo.deleteSpecificationReport(context, args("2.2")));
		assertNull(context.row("2.2"));
		// No row has id 9.9, so the stub deleteObject throws and the method must return 1.
		assertEquals(1, jpo.deleteSpecificationReport(context, args("9.9")));
	}
	@Test
	public void connectNewReport() throws Exception {
		ENOSpecManagementDeffered_mxJPO deferred = new ENOSpecManagementDeffered_mxJPO(context, null);
		String before = context.rows.toString();
		deferred.connectNewReport(context, args("modify", "1.5", "1.3", "2.2"));
		// A modify event must leave every row unchanged, compared through the rows' string form.
		assertEquals(before, context.rows.toString());
		deferred.connectNewReport(context, args("revise", "1.5", "1.3", "2.2"));
		// On revise, connection 5.3 must move to a copy of report 2.2 carrying template 3.1, while
		// 5.2 stays from 2.2; on clone, no connection 5.4 may appear.
		String copy = context.row("5.3").get("from");
		assertNotEquals("2.2", copy);
		assertEquals("3.1", context.row(copy).get("attribute[Template]"));
		assertEquals("2.2", context.row("5.2").get("from"));
		deferred.connectNewReport(context, args("clone", "1.6", "1.4", "2.3"));
		assertNull(context.row("5.4"));
	}
}
