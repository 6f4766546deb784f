/*
 * Bonita process API lookups: one resolves a process definition by name and optional version, and
 * the other maps every human task of a definition by its id as a string. Callers pass the id of
 * the first result into the second.
 */
package com.santos.sdeaccess;

import java.util.HashMap;
import java.util.Map;

import org.bonitasoft.engine.api.ProcessAPI;
import org.bonitasoft.engine.bpm.flownode.HumanTaskInstance;
import org.bonitasoft.engine.bpm.flownode.HumanTaskInstanceSearchDescriptor;
import org.bonitasoft.engine.bpm.process.ProcessDefinition;
import org.bonitasoft.engine.search.SearchOptionsBuilder;

public class SdeAccess {

	public static class ListCasesParameter {
		public boolean sourceIsDatabase;
		public String processVersion;
	}

	public static ProcessDefinition getProcessDefinition(String name, String version, ProcessAPI processAPI) throws Exception {
		// A null version picks the latest deployed definition of that name.
		long id = version == null ? processAPI.getLatestProcessDefinitionId(name) : processAPI.getProcessDefinitionId(name, version);
		return processAPI.getProcessDefinition(id);
	}

	public static Map<String, HumanTaskInstance> getAllTasksForAllUsers(long processDefinitionId, long userId, ProcessAPI processAPI) throws Exception {
		// One page from 0 to Integer.MAX_VALUE, so a single search returns every match.
		SearchOptionsBuilder search = new SearchOptionsBuilder(0, Integer.MAX_VALUE);
		search.filter(HumanTaskInstanceSearchDescriptor.PROCESS_DEFINITION_ID, processDefinitionId);
		Map<String, HumanTaskInstance> tasks = new HashMap<String, HumanTaskInstance>();
		for (HumanTaskInstance task : processAPI.searchHumanTaskInstances(search.done()).getResult()) {
			tasks.put(String.valueOf(task.getId()), task);
		}
		return tasks;
	}
}
