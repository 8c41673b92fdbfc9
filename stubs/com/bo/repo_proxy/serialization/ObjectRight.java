// Stand-in for the repository proxy SDK's ObjectRight data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

public class ObjectRight
{
	private final boolean _granted;

	public ObjectRight(boolean granted)
	{
		_granted = granted;
	}

	public boolean isGranted()
	{
		return _granted;
	}
}
