// Stand-in for the repository proxy SDK's session facade. Sign-in is a plain stand-in: any
// non-empty user name is accepted; the security answers come from the RepositoryServer store.
package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.CustomMappedAttributeList;
import com.bo.repo_proxy.serialization.MapStringString;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectRight;
import com.bo.repo_proxy.serialization.ObjectSecurityLevel;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;

import java.util.UUID;

public class SessionFacade
{
	private final RepositoryProxy _proxy;

	SessionFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	/**
	 * Registers a new logon token for the user. The answer carries the token only.
	 */
	public SessionInfo openSession(SessionSpec spec)
		throws RepoAccessException
	{
		if (spec.userName() == null || spec.userName().isEmpty())
			throw new RepoAccessException("SessionFacade::openSession: no user name", RepoAccessErrors.OpenSessionError);
		String logonToken = UUID.randomUUID().toString();
		RepositoryServer.put(new InternalSessionInfo(spec.userName()), "getInternalSessionInfo", logonToken);
		return new SessionInfo().logonToken(logonToken);
	}

	public void closeSession(String logonToken)
		throws RepoAccessException
	{
		_proxy.getSessionRegistry(logonToken);
		RepositoryServer.put(null, "getInternalSessionInfo", logonToken);
	}

	public ObjectRight checkObjectRight(String logonToken, ObjectIdentifier object, int right, Object principal, String combination, Object context, boolean allowCustomGroupRights)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "checkRight", object, right);
	}

	public ObjectSecurityLevel getObjectSecurityLevel(String logonToken, int principalId, ObjectIdentifier object, int objectType)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getObjectSecurityLevelByPrincipal", principalId, object, objectType);
	}

	public ObjectSecurityLevel getObjectSecurityLevel(String logonToken, ObjectIdentifier object, int objectType)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getObjectSecurityLevel", object, objectType);
	}

	public PrincipalList getObjectPrincipals(String logonToken, ObjectIdentifier object, int objectType)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getObjectPrincipals", object, objectType);
	}

	public MapStringString getCustomMappedAttributesByUser(String logonToken)
		throws RepoAccessException
	{
		return RepositoryServer.get("getCustomMappedAttributesByUser", _proxy.getSessionRegistry(logonToken).getUserName());
	}

	public CustomMappedAttributeList getCustomMappedAttributes(String logonToken)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getCustomMappedAttributes");
	}
}
