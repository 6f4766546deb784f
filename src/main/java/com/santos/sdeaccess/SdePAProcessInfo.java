/*
 * Returns the human tasks of SDEdemo cases whose sdeNumber variable equals the entry's SDE_NUMBER,
 * keyed by task id as a string. It lists all tasks of the definition and reads each task's root
 * case variable.
 */
package com.santos.sdeaccess;

import java.util.HashMap;
import java.util.Map;

import org.bonitasoft.engine.api.IdentityAPI;
import org.bonitasoft.engine.api.ProcessAPI;
import org.bonitasoft.engine.bpm.flownode.HumanTaskInstance;
import org.bonitasoft.engine.session.APISession;

public class SdePAProcessInfo {

	public static Map<String, HumanTaskInstance> getHumanTasksForSDENumber(Map<String, Object> sdeEntry, SdeAccess.ListCasesParameter param, APISession session, ProcessAPI processAPI, IdentityAPI identityAPI) throws Exception {
		long processDefinitionId = SdeAccess.getProcessDefinition("SDEdemo", param.processVersion, processAPI).getId();
		Map<String, HumanTaskInstance> tasks = new HashMap<String, HumanTaskInstance>();
		for (HumanTaskInstance task : SdeAccess.getAllTasksForAllUsers(processDefinitionId, session.getUserId(), processAPI).values()) {
			// equals needs matching types: a Long 877 matches only a Long SDE_NUMBER, not an
			// Integer 877.
			if (processAPI.getProcessDataInstance("sdeNumber", task.getRootContainerId()).getValue().equals(sdeEntry.get("SDE_NUMBER"))) {
				tasks.put(String.valueOf(task.getId()), task);
			}
		}
		return tasks;
	}
}
