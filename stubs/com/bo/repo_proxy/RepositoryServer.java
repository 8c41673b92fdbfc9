// Stand-in for the repository server, a host program that is not rebuilt: one in-memory store per
// process, read and written by both back ends, filled by callers through put and get.
package com.bo.repo_proxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each object is stored under the name of the RepositoryProxyInterface call that reads it,
 * followed by the arguments of that call which name what is asked for, in the interface's order:
 * ids and CUIDs as ObjectIdentifier, then types, paths and the like as given. Flags such as
 * checkRights or withACL are not part of the key. Calls "for session user" or "by user" take the
 * session's user name first. For example:
 * <ul>
 * <li>put(document, "getDocument", new ObjectIdentifier(5))</li>
 * <li>put(folders, "getChildFolderList", new ObjectIdentifier(parentId), folderType)</li>
 * <li>put(files, "getDataSecurityProfileForSessionUser", userName, new ObjectIdentifier(cuid))</li>
 * <li>put(connection, "getConnectionList", new ObjectIdentifier(id)), one per id</li>
 * <li>put(documents, "findDocuments", findSpec.keyword)</li>
 * </ul>
 * Open sessions are kept here too, under "getInternalSessionInfo" and the logon token.
 */
public final class RepositoryServer
{
	private static final Map<List<Object>, Object> _objects = new ConcurrentHashMap<List<Object>, Object>();

	private RepositoryServer()
	{
	}

	/**
	 * Stores object under the call and its names; a null object removes what was stored there.
	 */
	public static void put(Object object, String call, Object... names)
	{
		List<Object> key = key(call, names);
		if (object == null)
			_objects.remove(key);
		else
			_objects.put(key, object);
	}

	/**
	 * Answers what is stored under the call and its names, or null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T get(String call, Object... names)
	{
		return (T)_objects.get(key(call, names));
	}

	private static List<Object> key(String call, Object[] names)
	{
		List<Object> key = new ArrayList<Object>(Arrays.asList(names));
		key.add(0, call);
		return key;
	}
}
