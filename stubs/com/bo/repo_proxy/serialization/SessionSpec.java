// Stand-in for the repository proxy SDK's SessionSpec data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

/**
 * What openSession is asked for: the user to sign in and the session mode. Both are set and
 * read through fluent accessors.
 */
public class SessionSpec
{
	private String	_userName;
	private int		_sessionMode;

	public String userName()
	{
		return _userName;
	}

	public SessionSpec userName(String userName)
	{
		_userName = userName;
		return this;
	}

	public int sessionMode()
	{
		return _sessionMode;
	}

	public SessionSpec sessionMode(int sessionMode)
	{
		_sessionMode = sessionMode;
		return this;
	}
}
