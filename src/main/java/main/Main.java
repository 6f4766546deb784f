/*
 * Prints the outcome of opening an Oracle JDBC connection, logs into a Bonita engine over HTTP,
 * looks up process definition SDEdemo version 1.6, prints the name of each task returned for it
 * and the session user, then passes a hand-built entry and listing parameter to
 * SdePAProcessInfo.getHumanTasksForSDENumber. Login must come first, since every API accessor call
 * below takes its session.
 */
package main;

import com.santos.sdeaccess.SdeAccess;
import com.santos.sdeaccess.SdePAProcessInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.bonitasoft.engine.api.ApiAccessType;
import org.bonitasoft.engine.api.LoginAPI;
import org.bonitasoft.engine.api.TenantAPIAccessor;
import org.bonitasoft.engine.bpm.flownode.HumanTaskInstance;
import org.bonitasoft.engine.bpm.process.ProcessDefinition;
import org.bonitasoft.engine.session.APISession;
import org.bonitasoft.engine.util.APITypeManager;

public class Main {

	public static void main(String[] args) throws Exception{
		
		
		// Prints the Connection, or null when loading the driver or connecting failed; the program
		// continues either way.
		System.out.println(sdeConnection());
		
		// Throws with the cause if login fails.
		APISession session = getLogin();
		SdeAccess.ListCasesParameter param = new SdeAccess.ListCasesParameter();
		// Only these two fields are set; the parameter's other fields keep their Java defaults.
		param.sourceIsDatabase = false;
		param.processVersion = "1.6";
		ProcessDefinition def = SdeAccess.getProcessDefinition("SDEdemo", "1.6", TenantAPIAccessor.getProcessAPI(session));
		
		
		HashMap<String, Object> sdeEntry = new HashMap<String, Object>();
		// Values are boxed as Long from decimal strings, so 877 and 1 are stored as Long rather
		// than Integer.
		sdeEntry.put("SDE_NUMBER", Long.valueOf("877"));
		sdeEntry.put("SDE_STATUS", Long.valueOf("1"));
		
		
		Map<String, HumanTaskInstance> humanTasks = SdeAccess.getAllTasksForAllUsers(def.getId(), session.getUserId(), TenantAPIAccessor.getProcessAPI(session));
		for (String string : humanTasks.keySet()) {
			HumanTaskInstance t = humanTasks.get(string);
			System.out.println(t.getName());
		}
		
		
		SdePAProcessInfo.getHumanTasksForSDENumber( sdeEntry, param, session, TenantAPIAccessor.getProcessAPI(session), TenantAPIAccessor.getIdentityAPI(session));
		
	}
	
	
	private static APISession getLogin() {
		APISession apiSession = null;

		Map<String, String> connectParams = new HashMap<String, String>();
		connectParams.put("server.url", "http://localhost:8080");
		connectParams.put("application.name", "bonita");
		// Sets the HTTP access type and server parameters process-wide; this must run before
		// getLoginAPI so the accessor targets this server.
		APITypeManager.setAPITypeAndParams(ApiAccessType.HTTP, connectParams);

		final String username = "demo-user";
		final String password = "<BONITA_PASSWORD>";

		try {
			LoginAPI loginAPI = TenantAPIAccessor.getLoginAPI();
			apiSession = loginAPI.login(username, password);
		} catch (Exception e) {
			System.out.println("ERROR xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
			throw new IllegalStateException(e);
		}
		return apiSession;
	}
	
public static Connection sdeConnection(){
	
    
    Connection  sourceConnection = null;
    try {
		 Class.forName("oracle.jdbc.OracleDriver");
	
		String url = "jdbc:oracle:thin:@(description=(address=(protocol=tcp)(host=db-scan.example)(port=1521))(connect_data=(service_name=dprjdev)))";
		String dbUser = "sde";
		String dbPwd ="<DB_PASSWORD>";
	
		sourceConnection = DriverManager.getConnection(url,dbUser,dbPwd);
		return sourceConnection;
	} catch (ClassNotFoundException ex) {
		ex.printStackTrace();
	} catch (SQLException ex) {
		ex.printStackTrace();
	}
	// Reached only after a caught exception, when sourceConnection is still null.
	return sourceConnection;
}
	
	
}
