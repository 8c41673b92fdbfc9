// Stand-in for the repository proxy SDK's universe facade, answered from the RepositoryServer store.
package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseOverloads;

public class UniverseFacade
{
	public UniverseList getUniverseList(InternalSessionInfo info, int folderId, boolean withACL)
	{
		return RepositoryServer.get("getUniverseList", new ObjectIdentifier(folderId));
	}

	public Universe getUniverseInfo(InternalSessionInfo info, int universeId, boolean withACL)
	{
		return getUniverseInfo(info, new ObjectIdentifier(universeId), withACL);
	}

	public Universe getUniverseInfo(InternalSessionInfo info, ObjectIdentifier universe, boolean withACL)
	{
		return RepositoryServer.get("getUniverse", universe);
	}

	public LightUniverseList getAllLightUniverseList(InternalSessionInfo info, boolean withACL)
	{
		return RepositoryServer.get("getAllLightUniverses");
	}

	public UniverseList getAllUniverseList(InternalSessionInfo info, boolean withACL)
	{
		return RepositoryServer.get("getAllUniverses");
	}

	public UniverseOverloads getUniverseOverloadsFromId(InternalSessionInfo info, ObjectIdentifier universe, boolean withACL)
	{
		return RepositoryServer.get("getUniverseOverloadsFromId", universe);
	}
}
