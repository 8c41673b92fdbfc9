// Stand-in for the repository proxy SDK's session registry entry: the user a logon token belongs to.
package com.bo.repo_proxy;

public class InternalSessionInfo
{
	private final String _userName;

	public InternalSessionInfo(String userName)
	{
		_userName = userName;
	}

	public String getUserName()
	{
		return _userName;
	}
}
