// Stand-in for the repository proxy SDK's exception: a message, an optional cause and an error code.
package com.bo.repo_proxy;

public class RepoAccessException extends Exception
{
	private final RepoAccessErrors _errorCode;

	public RepoAccessException(String message)
	{
		this(message, null, null);
	}

	public RepoAccessException(String message, RepoAccessErrors errorCode)
	{
		this(message, null, errorCode);
	}

	public RepoAccessException(String message, Throwable cause, RepoAccessErrors errorCode)
	{
		super(message, cause);
		_errorCode = errorCode;
	}

	/**
	 * Tells failures apart; null when the exception was made with a message only.
	 */
	public RepoAccessErrors getErrorCode()
	{
		return _errorCode;
	}
}
