// Stand-in for the repository proxy SDK's connection facade, answered from the RepositoryServer store.
package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.ConnectionList;
import com.bo.repo_proxy.serialization.ConnectionManagementResult;
import com.bo.repo_proxy.serialization.ConnectionSpec;
import com.bo.repo_proxy.serialization.ObjectIdentifier;

public class ConnectionFacade
{
	private final RepositoryProxy _proxy;

	ConnectionFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	public Connection getConnection(String logonToken, ObjectIdentifier connection, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getConnection", connection);
	}

	public ConnectionList listAllConnectionsOfType(String logonToken, int connectionType, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "listAllConnectionsOfType", connectionType);
	}

	/**
	 * The CCIS connections are those of type 1048576.
	 */
	public ConnectionList listAllCCIS(String logonToken, boolean withACL)
		throws RepoAccessException
	{
		return listAllConnectionsOfType(logonToken, 1048576, withACL);
	}

	/**
	 * Answers the connections stored under each of the ids, skipping the ids that hold none.
	 */
	public ConnectionList getConnectionList(String logonToken, int[] connectionIds, boolean withACL)
		throws RepoAccessException
	{
		_proxy.getSessionRegistry(logonToken);
		ConnectionList list = new ConnectionList();
		for (int id : connectionIds)
		{
			Connection connection = RepositoryServer.get("getConnectionList", new ObjectIdentifier(id));
			if (connection != null)
				list.add(connection);
		}
		return list;
	}

	/**
	 * Stores the connection under the lowest free id, where getConnectionList finds it, and
	 * answers that id.
	 */
	public int exportConnection(String logonToken, Connection connection, boolean allowOverwrite)
		throws RepoAccessException
	{
		_proxy.getSessionRegistry(logonToken);
		int id = 1;
		while (RepositoryServer.get("getConnectionList", new ObjectIdentifier(id)) != null)
			id++;
		RepositoryServer.put(connection, "getConnectionList", new ObjectIdentifier(id));
		return id;
	}

	/**
	 * Writes the spec's connection where getConnection reads it.
	 */
	public ConnectionManagementResult manageConnection(String logonToken, ConnectionSpec spec)
		throws RepoAccessException
	{
		_proxy.getSessionRegistry(logonToken);
		RepositoryServer.put(spec.connection, "getConnection", spec.id);
		return new ConnectionManagementResult();
	}
}
