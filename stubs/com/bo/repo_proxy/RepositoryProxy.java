// Stand-in for the repository proxy SDK's server-side in-process proxy: the session registry and
// the facades this library calls, all answered from the RepositoryServer store.
package com.bo.repo_proxy;

public class RepositoryProxy
{
	private final SessionFacade		_sessionFacade		= new SessionFacade(this);
	private final DocumentFacade	_documentFacade		= new DocumentFacade();
	private final FolderFacade		_folderFacade		= new FolderFacade(this);
	private final UniverseFacade	_universeFacade		= new UniverseFacade();
	private final CategoryFacade	_categoryFacade		= new CategoryFacade();
	private final ConnectionFacade	_connectionFacade	= new ConnectionFacade(this);
	private final DSLFacade			_dslFacade			= new DSLFacade(this);
	private final CommentFacade		_commentFacade		= new CommentFacade(this);

	/**
	 * Answers the registry entry of an open session; an unknown or closed token is refused.
	 */
	public InternalSessionInfo getSessionRegistry(String logonToken)
		throws RepoAccessException
	{
		InternalSessionInfo info = RepositoryServer.get("getInternalSessionInfo", logonToken);
		if (info == null)
			throw new RepoAccessException("RepositoryProxy::getSessionRegistry: unknown or closed session", RepoAccessErrors.RepositoryError);
		return info;
	}

	/**
	 * Refuses an unknown or closed token, then answers what the store holds under the call and
	 * its names. Every facade call that takes a raw token reads through here.
	 */
	<T> T read(String logonToken, String call, Object... names)
		throws RepoAccessException
	{
		getSessionRegistry(logonToken);
		return RepositoryServer.get(call, names);
	}

	public SessionFacade getSessionFacade()
	{
		return _sessionFacade;
	}

	public DocumentFacade getDocumentFacade()
	{
		return _documentFacade;
	}

	public FolderFacade getFolderFacade()
	{
		return _folderFacade;
	}

	public UniverseFacade getUniverseFacade()
	{
		return _universeFacade;
	}

	public CategoryFacade getCategoryFacade()
	{
		return _categoryFacade;
	}

	public ConnectionFacade getConnectionFacade()
	{
		return _connectionFacade;
	}

	public DSLFacade getDSLFacade()
	{
		return _dslFacade;
	}

	public CommentFacade getCommentFacade()
	{
		return _commentFacade;
	}
}
