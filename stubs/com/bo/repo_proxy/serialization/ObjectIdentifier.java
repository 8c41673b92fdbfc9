// Stand-in for the repository proxy SDK's ObjectIdentifier data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

import java.util.Objects;

/**
 * Names a repository object by its int id or by its CUID. Two identifiers are equal when both
 * hold the same id and CUID, so either form can key the repository server's store.
 */
public class ObjectIdentifier
{
	private final int		_id;
	private final String	_cuid;

	public ObjectIdentifier(int id)
	{
		_id = id;
		_cuid = null;
	}

	public ObjectIdentifier(String cuid)
	{
		_id = 0;
		_cuid = cuid;
	}

	public int getId()
	{
		return _id;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof ObjectIdentifier))
			return false;
		ObjectIdentifier oi = (ObjectIdentifier)other;
		return _id == oi._id && Objects.equals(_cuid, oi._cuid);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(_id, _cuid);
	}
}
