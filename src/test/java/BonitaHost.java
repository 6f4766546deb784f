// The Bonita server for the program and its tests: the real engine, on H2, at localhost:8080.
import java.nio.file.Files;
import java.util.Collections;

import org.bonitasoft.engine.BonitaEngine;
import org.bonitasoft.engine.api.ProcessAPI;
import org.bonitasoft.engine.api.TenantAPIAccessor;
import org.bonitasoft.engine.api.internal.servlet.HttpAPIServlet;
import org.bonitasoft.engine.bpm.process.ProcessDefinition;
import org.bonitasoft.engine.bpm.process.impl.ProcessDefinitionBuilder;
import org.bonitasoft.engine.session.APISession;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

public class BonitaHost {

	/**
	 * Each argument is an SDE number that becomes one started case; a value Long.valueOf cannot
	 * parse throws before the server starts.
	 */
	public static void main(String[] sdeNumbers) throws Exception {
		// Each run gets a fresh temporary H2 directory, so no deployments or cases carry over from
		// an earlier run.
		System.setProperty("org.bonitasoft.h2.database.dir", Files.createTempDirectory("bonita").toString());
		new BonitaEngine().start();
		APISession session = TenantAPIAccessor.getLoginAPI().login("install", "install");
		long userId = TenantAPIAccessor.getIdentityAPI(session).createUser("demo-user", "<BONITA_PASSWORD>").getId();
		ProcessAPI processAPI = TenantAPIAccessor.getProcessAPI(session);
		ProcessDefinitionBuilder builder = new ProcessDefinitionBuilder().createNewInstance("SDEdemo", "1.6");
		builder.addActor("initiator", true);
		// The variable is declared as Long, so lookups must compare it against Long values.
		builder.addData("sdeNumber", Long.class.getName(), null);
		builder.addUserTask("Review SDE", "initiator");
		ProcessDefinition def = processAPI.deploy(builder.done());
		// Mapping the user to initiator lets it start cases and makes it a candidate for Review
		// SDE tasks.
		processAPI.addUserToActor("initiator", def, userId);
		processAPI.enableProcess(def.getId());
		for (String sdeNumber : sdeNumbers) {
			processAPI.startProcess(def.getId(), Collections.singletonMap("sdeNumber", Long.valueOf(sdeNumber)));
		}
		Server server = new Server(8080);
		new ServletContextHandler(server, "/bonita").addServlet(HttpAPIServlet.class, "/serverAPI/*");
		// start() does not block, so the caller continues while the server keeps serving on its
		// own threads.
		server.start();
	}
}
