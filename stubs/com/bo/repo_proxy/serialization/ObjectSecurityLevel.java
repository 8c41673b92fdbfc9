// Stand-in for the repository proxy SDK's ObjectSecurityLevel data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

public class ObjectSecurityLevel
{
	private final int _securityLevel;

	public ObjectSecurityLevel(int securityLevel)
	{
		_securityLevel = securityLevel;
	}

	public int getSecurityLevel()
	{
		return _securityLevel;
	}
}
