/*
 * Starts the Bonita host once with cases for SDE numbers 877 and 900, then checks Main's console
 * output and the per-number lookup against those two cases.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.bonitasoft.engine.api.TenantAPIAccessor;
import org.bonitasoft.engine.session.APISession;
import org.junit.BeforeClass;
import org.junit.Test;

import com.santos.sdeaccess.SdeAccess;
import com.santos.sdeaccess.SdePAProcessInfo;

import main.Main;

public class MainTest {

	@BeforeClass
	public static void startBonita() throws Exception {
		BonitaHost.main(new String[] { "877", "900" });
	}

	@Test
	public void mainPrintsTheTaskOfEveryCase() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		Main.main(new String[0]);
		System.setOut(console);
		// Limit -1 keeps trailing empty pieces, so the piece count minus one is the number of
		// matches: text ending with two Review SDE names splits into three pieces, giving 2.
		assertEquals(2, out.toString().split("Review SDE", -1).length - 1);
	}

	@Test
	public void lookupFindsTheTaskOfThatSdeNumberOnly() throws Exception {
		APISession session = TenantAPIAccessor.getLoginAPI().login("demo-user", "<BONITA_PASSWORD>");
		Map<String, Object> sdeEntry = new HashMap<String, Object>();
		sdeEntry.put("SDE_NUMBER", 877L);
		// A default ListCasesParameter has a null processVersion, so the latest SDEdemo is used,
		// and 877L matches only one case.
		assertEquals(1, SdePAProcessInfo.getHumanTasksForSDENumber(sdeEntry, new SdeAccess.ListCasesParameter(), session, TenantAPIAccessor.getProcessAPI(session), null).size());
	}
}
