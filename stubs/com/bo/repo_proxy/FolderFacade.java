// Stand-in for the repository proxy SDK's folder facade, answered from the RepositoryServer store;
// each folder-type call reads the entries of its own type.
package com.bo.repo_proxy;

import com.bo.repo_proxy.RepoProxyConstants.Folders;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;

public class FolderFacade
{
	private final RepositoryProxy _proxy;

	FolderFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	public FolderList getChildFolderList(InternalSessionInfo info, int parentId, boolean withACL)
	{
		return RepositoryServer.get("getChildFolderList", new ObjectIdentifier(parentId), Folders.PUBLIC_FOLDER.getKey());
	}

	public FolderList getChildFavoriteFolderList(InternalSessionInfo info, int parentId, boolean withACL)
	{
		return RepositoryServer.get("getChildFolderList", new ObjectIdentifier(parentId), Folders.FAVORITE_FOLDER.getKey());
	}

	public FolderList getChildInboxFolderList(InternalSessionInfo info, int parentId, boolean withACL)
	{
		return RepositoryServer.get("getChildFolderList", new ObjectIdentifier(parentId), Folders.INBOXES_FOLDER.getKey());
	}

	public FolderList getChildUniverseFolderList(InternalSessionInfo info, int parentId, boolean withACL)
	{
		return RepositoryServer.get("getChildFolderList", new ObjectIdentifier(parentId), Folders.UNIVERSES_FOLDER.getKey());
	}

	public FolderList getChildConnectionFolderList(InternalSessionInfo info, int parentId, boolean withACL)
	{
		return RepositoryServer.get("getChildFolderList", new ObjectIdentifier(parentId), Folders.CONNECTIONS_FOLDER.getKey());
	}

	public Folder getRootFolderInfo(InternalSessionInfo info, boolean withACL)
	{
		return RepositoryServer.get("getRootFolderInfo", Folders.PUBLIC_FOLDER.getKey());
	}

	public Folder getRootFavoriteFolderInfo(InternalSessionInfo info, boolean withACL)
	{
		return RepositoryServer.get("getRootFolderInfo", Folders.FAVORITE_FOLDER.getKey());
	}

	public Folder getRootInboxFolder(InternalSessionInfo info, boolean withACL)
	{
		return RepositoryServer.get("getRootFolderInfo", Folders.INBOXES_FOLDER.getKey());
	}

	public Folder getRootUniverseFolder(InternalSessionInfo info, boolean withACL)
	{
		return RepositoryServer.get("getRootFolderInfo", Folders.UNIVERSES_FOLDER.getKey());
	}

	public Folder getRootConnectionFolder(InternalSessionInfo info, boolean withACL)
	{
		return RepositoryServer.get("getRootFolderInfo", Folders.CONNECTIONS_FOLDER.getKey());
	}

	public Folder getFolderFromPath(InternalSessionInfo info, int objectType, int rootId, String path, boolean withACL)
	{
		return RepositoryServer.get("getFolderFromPath", new ObjectIdentifier(rootId), objectType, path);
	}

	public FolderList getParentFolderList(String logonToken, ObjectIdentifier object, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getParentFolderList", object);
	}
}
