// Stand-in for the repository proxy SDK's constants: the folder types this library names.
package com.bo.repo_proxy;

public class RepoProxyConstants
{
	public enum Folders
	{
		PUBLIC_FOLDER(1),
		FAVORITE_FOLDER(2),
		INBOXES_FOLDER(3),
		UNIVERSES_FOLDER(4),
		CONNECTIONS_FOLDER(5);

		private final int _key;

		Folders(int key)
		{
			_key = key;
		}

		public int getKey()
		{
			return _key;
		}
	}
}
