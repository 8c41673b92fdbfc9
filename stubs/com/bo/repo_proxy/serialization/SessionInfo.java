// Stand-in for the repository proxy SDK's SessionInfo data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

/**
 * What openSession answers: the logon token and the session mode, through fluent accessors.
 */
public class SessionInfo
{
	private String	_logonToken;
	private int		_sessionMode;

	public String logonToken()
	{
		return _logonToken;
	}

	public SessionInfo logonToken(String logonToken)
	{
		_logonToken = logonToken;
		return this;
	}

	public int sessionMode()
	{
		return _sessionMode;
	}

	public SessionInfo sessionMode(int sessionMode)
	{
		_sessionMode = sessionMode;
		return this;
	}
}
