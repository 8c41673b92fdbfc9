package com.bo.RepositoryProxyInterface;

import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.RepoProxyConstants;
import com.bo.repo_proxy.RepositoryProxy;
import com.bo.repo_proxy.dsl.BSOFile;
import com.bo.repo_proxy.dsl.DSLFile;
import com.bo.repo_proxy.dsl.DSLFileImportSpec;
import com.bo.repo_proxy.dsl.DSLFileList;
import com.bo.repo_proxy.dsl.DSLLightUniverse;
import com.bo.repo_proxy.dsl.DSLLightUniverseList;
import com.bo.repo_proxy.dsl.DSLPrincipalList;
import com.bo.repo_proxy.dsl.DSLUniverse;
import com.bo.repo_proxy.dsl.DSOFile;
import com.bo.repo_proxy.serialization.BIVariant;
import com.bo.repo_proxy.serialization.BIVariantList;
import com.bo.repo_proxy.serialization.BIVariantManagementResult;
import com.bo.repo_proxy.serialization.BIVariantSpec;
import com.bo.repo_proxy.serialization.BlobRequest;
import com.bo.repo_proxy.serialization.Category;
import com.bo.repo_proxy.serialization.Comment;
import com.bo.repo_proxy.serialization.CommentCriteria;
import com.bo.repo_proxy.serialization.CommentResponse;
import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.ConnectionList;
import com.bo.repo_proxy.serialization.ConnectionManagementResult;
import com.bo.repo_proxy.serialization.ConnectionSpec;
import com.bo.repo_proxy.serialization.Criteria;
import com.bo.repo_proxy.serialization.CustomMappedAttributeList;
import com.bo.repo_proxy.serialization.DataProviderFile;
import com.bo.repo_proxy.serialization.DataProviderFileList;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.DocumentManagementResult;
import com.bo.repo_proxy.serialization.DocumentSpec;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.Item;
import com.bo.repo_proxy.serialization.ItemBlob;
import com.bo.repo_proxy.serialization.ItemList;
import com.bo.repo_proxy.serialization.ItemManagementResult;
import com.bo.repo_proxy.serialization.ItemSpec;
import com.bo.repo_proxy.serialization.ItemTree;
import com.bo.repo_proxy.serialization.ItemsTree;
import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.MapStringString;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectRight;
import com.bo.repo_proxy.serialization.ObjectSecurityLevel;
import com.bo.repo_proxy.serialization.PQuery;
import com.bo.repo_proxy.serialization.PQueryList;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseOverloads;
import com.businessobjects.foundation.logging.ILogger;
import com.businessobjects.foundation.logging.LoggerManager;
import com.businessobjects.repoproxy.jni.RepoProxyForJNI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Routes every repository call to one of two back ends. The session mode picks between them: an
 * in-process RepositoryProxy on the server side, or the object returned by
 * RepoProxyForJNI.getInstance on the client side. Only openSession sets _side. Any other call made
 * before the first openSession therefore fails with "Unspecified mode !", wrapped in a
 * RepoAccessException. The side and the proxy belong to the instance, not to a token. The latest
 * openSession decides the side for every later call on this object, whatever token that call
 * carries.
 */
public class RepositoryProxyImpl implements RepositoryProxyInterface
{
	/**
	 * Values of _side. UNKNOWN_SIDE is also the starting value, and every dispatching method turns
	 * it into a RepoAccessException.
	 */
	static public final int UNKNOWN_SIDE		= 0;
	static public final int SERVER_SIDE			= 1;
	static public final int CLIENT_SIDE			= 2;

	/**
	 * Raw session mode copied from the last SessionSpec given to openSession. side() maps it to
	 * one of the side constants above.
	 */
	private int		_mode				= UNKNOWN_SIDE;
	/**
	 * Recomputed by init on every openSession, even when the proxy already exists.
	 */
	private int		_side				= UNKNOWN_SIDE;
	/**
	 * Holds either a RepositoryProxy or the object from RepoProxyForJNI.getInstance. init creates
	 * it, and creates a new one when an openSession's mode maps to another side. Each method casts
	 * it according to _side, so the two agree.
	 */
	private Object	_repositoryProxy	= null;

	private static final ILogger LOG = LoggerManager.getLogger(RepositoryProxyImpl.class);

	/**
	 * Returns the side of execution derived from the session mode. <br>
	 * Can be SERVER_SIDE, CLIENT_SIDE or UNKNOWN_SIDE.
	 * @return an int.
	 */
	private int
		side()
	{
		// Modes 1, 4, 5 and 6 select the JNI proxy, and modes 2 and 3 select the in-process proxy.
		// Any other value, 0 included, gives UNKNOWN_SIDE. A mode missing from both lists makes
		// every call of that session fail with "Unspecified mode !".
		if( _mode == 1 ||
			_mode == 5 ||
			_mode == 4 ||
			_mode == 6)
			return CLIENT_SIDE;
		else
		{
			if(	_mode == 2 ||
				_mode == 3)
				return SERVER_SIDE;
		}
		return UNKNOWN_SIDE;
	}

	/**
	 * Sets _side from _mode and, when there is no proxy for that side yet, creates it. Every
	 * failure, an unknown mode included, is thrown to openSession, which reports it.
	 */
	private void
		init()
			throws Exception
	{
		try {
			// Runs before the early return, so a later openSession still refreshes the side from
			// the new mode. A proxy made for the other side is dropped and replaced below.
			if (_side != side())
				_repositoryProxy = null;
			_side = side();

			// One proxy per side. A second openSession on the same side reuses it.
			if (_repositoryProxy != null)
				return;

			if (_side == SERVER_SIDE) {
				_repositoryProxy = new RepositoryProxy();
			}
			else
			if (_side == CLIENT_SIDE) {
				// The JNI proxy is found by name and obtained through getInstance. Invoking with a
				// null target works only because that method is static.
				Class<?> clazz = Class.forName("com.businessobjects.repoproxy.jni.RepoProxyForJNI");
				Method method = clazz.getMethod("getInstance");
				_repositoryProxy = method.invoke(null);
			} else
			{
				// Thrown on to openSession, which reports it as OpenSessionError.
				throw new Exception("Unspecified mode !");
			}
		}
		catch (SecurityException e) {
			// Each failure is thrown on, so openSession reports its real cause.
			throw e;
		}
		catch (IllegalArgumentException e) {
			throw e;
		}
		catch (ClassNotFoundException e) {
			throw e;
		}
		catch (InstantiationException e) {
			throw e;
		}
		catch (IllegalAccessException e) {
			throw e;
		}
		catch (NoSuchMethodException e) {
			throw e;
		}
		catch (InvocationTargetException e) {
			throw e;
		}  
		catch (Exception e) {
			throw e;
		}
	}

	// ========================================================================================
	//  Repo proxy implementation
	// =========================================================================================
	public InternalSessionInfo getInternalSessionInfo(String logonToken)
		throws RepoAccessException
	{
		// Only the server side keeps a session registry. The client side always fails with
		// RepositoryError wrapping "Not implemented !".
		try {
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
			else
			if (_side == CLIENT_SIDE)
				throw new Exception("Not implemented !");
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			// Must stay ahead of the Throwable handler. A RepoAccessException from a back end then
			// keeps its own message and error code instead of being wrapped again. Java would also
			// reject this narrower catch if it came after Throwable. Every method below follows
			// the same two-handler pattern.
			throw e;
		}  
		catch (Throwable e) {
			// Anything else, runtime exceptions and Errors alike, is wrapped with the method label
			// and an error code chosen per method.
			throw new RepoAccessException("RepositoryProxyImpl::getInternalSessionInfo", e, RepoAccessErrors.RepositoryError);
		}
	}

	/// <summary>
	/// Open session with specified credentials.
	/// </summary>
	/// <param name="spec">User credentials.</param>
	/// <returns>SessionInfo object containing logon token</returns>
	public SessionInfo
		openSession(SessionSpec spec)
			throws RepoAccessException
	{
		// The only method that sets the mode, so it must run before any other call on this
		// instance. A failure anywhere here, including a proxy that init could not create, is
		// reported as OpenSessionError with its cause.
		try
		{
			// Must be stored before init, because init derives the side from it.
			_mode = spec.sessionMode();
			// Throws what kept the proxy from being created.
			init();
		
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getSessionFacade().openSession(spec);
			else
			if (_side == CLIENT_SIDE)
			{
				// see _repositoryProxy variable initialization in init method of this class
				SessionInfo si = ((RepoProxyForJNI)_repositoryProxy).openSession(spec);
				// A null result from the JNI proxy is treated as a failed logon rather than
				// returned to the caller.
				if( null == si )
					throw new RepoAccessException("RepositoryProxyImpl::openSession", RepoAccessErrors.OpenSessionError);
				// Copies the requested mode onto the JNI result. The server-side result is
				// returned without this step.
				si.sessionMode(spec.sessionMode());
				return si;
			} else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::openSession", e, RepoAccessErrors.OpenSessionError);
		}
	}

	/// <summary>
	/// Close session specify by logon token.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	public void
		closeSession(String logonToken)
			throws RepoAccessException
	{
		try
		{
			// Leaves _mode, _side and the proxy untouched. Later calls on this instance still go
			// to the same back end, even after the last session is closed.
			if (_side == SERVER_SIDE)
				((RepositoryProxy)_repositoryProxy).getSessionFacade().closeSession(logonToken);
			else
			if (_side == CLIENT_SIDE)
				((RepoProxyForJNI)_repositoryProxy).closeSession(logonToken);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::closeSession", e, RepoAccessErrors.CloseSessionError);
		}
	}

	/// <summary>
	/// Get Document object for specified document ID
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docId">Document unique id.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Document information</returns>
	public Document
		getDocument(String logonToken, int docId, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			// The document, folder, universe and category facades on the server side take the
			// registry entry for the token rather than the token. The JNI proxy takes the token
			// and an ObjectIdentifier.
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getDocumentFacade().getDocumentInfo(info, docId, withACL);
			}
			else
			if (_side == CLIENT_SIDE)
			{
				// The JNI proxy takes ids only as ObjectIdentifier, so the int id is wrapped here.
				ObjectIdentifier oi = new ObjectIdentifier(docId);
				return ((RepoProxyForJNI)_repositoryProxy).getDocumentInfo(logonToken, oi, withACL);
			} else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDocument", e, RepoAccessErrors.DocumentInfoError);
		}
	}

	/// <summary>
	/// Get collection of Documents of specific type under specified folder
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="folderId">Parent folder unique id.</param>
	/// <param name="documentTypes">Type of returned documents.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>List of Document information.</returns>
	public DocumentList
		getDocumentList(String logonToken, int folderId, int documentTypes, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			DocumentList ret = null;
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getDocumentFacade().getDocumentList(info, folderId, documentTypes, withACL);
			} else
			if (_side == CLIENT_SIDE)
			{
				ObjectIdentifier oi = new ObjectIdentifier(folderId);
				ret = ((RepoProxyForJNI)_repositoryProxy).getDocumentList(logonToken, oi, documentTypes, withACL);
			} else
				throw new Exception("Unspecified mode !");

			// A null list from either side becomes an empty DocumentList, so this method never
			// returns null.
			return ( ret != null ? ret : new DocumentList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDocumentList", e, RepoAccessErrors.DocumentInfoError);
		}
	}

	/// <summary>
	/// Get collection of child folders of specified folder
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="parentId">Parent folder unique id.</param>
	/// <param name="type">Type of the parent folder.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>List of subfolders information.</returns>
	public FolderList
		getChildFolderList(String logonToken, int parentId, int type, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			FolderList ret = null;
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				// On the server side, the facade call is chosen by folder type. A type outside
				// these five fails with "Unspecified folder type !", reported as FolderInfoError.
				if(type == RepoProxyConstants.Folders.PUBLIC_FOLDER.getKey())
					ret = ((RepositoryProxy)_repositoryProxy).getFolderFacade().getChildFolderList(info, parentId, withACL);
				else
				if(type == RepoProxyConstants.Folders.FAVORITE_FOLDER.getKey())
					ret = ((RepositoryProxy)_repositoryProxy).getFolderFacade().getChildFavoriteFolderList(info, parentId, withACL);
				else
				if(type == RepoProxyConstants.Folders.INBOXES_FOLDER.getKey())
					ret = ((RepositoryProxy)_repositoryProxy).getFolderFacade().getChildInboxFolderList(info, parentId, withACL);
				else
				if(type == RepoProxyConstants.Folders.UNIVERSES_FOLDER.getKey())
					ret = ((RepositoryProxy)_repositoryProxy).getFolderFacade().getChildUniverseFolderList(info, parentId, withACL);
				else
				if(type == RepoProxyConstants.Folders.CONNECTIONS_FOLDER.getKey())
					ret = ((RepositoryProxy)_repositoryProxy).getFolderFacade().getChildConnectionFolderList(info, parentId, withACL);
				else
					throw new Exception("Unspecified folder type !");

			} else
			if (_side == CLIENT_SIDE)
			{
				ObjectIdentifier oi = new ObjectIdentifier(parentId);
				// The client side passes the type on without checking it and does not forward
				// withACL.
				ret = ((RepoProxyForJNI)_repositoryProxy).getChildFolderList(logonToken, oi, type);
			} else
				throw new Exception("Unspecified mode !");

			// Null from either side becomes an empty FolderList.
			return ( ret != null ? ret : new FolderList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getChildFolderList", e, RepoAccessErrors.FolderInfoError);
		}
	}

	/// <summary>
	/// Get folder information from folder type.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="folderType">Type of the folder.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Folder information for corresponding type.</returns>
	public Folder
		getRootFolderInfo(String logonToken, int folderType, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				// Same five folder types as getChildFolderList. Only the server side rejects other
				// values. The client passes folderType straight through.
				if(folderType == RepoProxyConstants.Folders.PUBLIC_FOLDER.getKey())
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getRootFolderInfo(info, withACL);
				else
				if(folderType == RepoProxyConstants.Folders.FAVORITE_FOLDER.getKey())
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getRootFavoriteFolderInfo(info, withACL);
				else
				if(folderType == RepoProxyConstants.Folders.INBOXES_FOLDER.getKey())
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getRootInboxFolder(info, withACL);
				else
				if(folderType == RepoProxyConstants.Folders.UNIVERSES_FOLDER.getKey())
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getRootUniverseFolder(info, withACL);
				else
				if(folderType == RepoProxyConstants.Folders.CONNECTIONS_FOLDER.getKey())
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getRootConnectionFolder(info, withACL);
				else
					throw new Exception("Unspecified folder type !");

			} else
			if (_side == CLIENT_SIDE)
			{
				return ((RepoProxyForJNI)_repositoryProxy).getRootFolderInfo(logonToken, folderType, withACL);
			} else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getRootFolderInfo", e, RepoAccessErrors.FolderInfoError);
		}
	}

	/// <summary>
	/// Get universe list in specified folder.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="folderId">Folder unique id.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>List of Universe information.</returns>
	public UniverseList
		getUniverseList(String logonToken, int folderId, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			UniverseList ret = null;
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getUniverseList(info, folderId, withACL);
			} else
			if (_side == CLIENT_SIDE)
			{
				ObjectIdentifier oi = new ObjectIdentifier(folderId);
				// withACL is not forwarded to the JNI proxy on this path.
				ret = ((RepoProxyForJNI)_repositoryProxy).getUniverseList(logonToken, oi);
			} else
				throw new Exception("Unspecified mode !");

			// Null from either side becomes an empty UniverseList.
			return ( ret != null ? ret : new UniverseList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getUniverseList", e, RepoAccessErrors.UniverseInfoError);
		}
	}

	/// <summary>
	/// Get universe information by universe ID.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="unvId">Universe unique id.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Universe information</returns>
	public Universe
		getUniverse(String logonToken, int unvId, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getUniverseInfo(info, unvId, withACL);
			} else
			if (_side == CLIENT_SIDE)
			{
				ObjectIdentifier oi = new ObjectIdentifier(unvId);
				return ((RepoProxyForJNI)_repositoryProxy).getUniverseInfo(logonToken, oi, withACL);
			} else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getUniverse", e, RepoAccessErrors.UniverseInfoError);
		}
	}

	/**
	 * Same as the int overload, but the identifier is passed as given to both back ends. Failures
	 * carry the same label and error code.
	 */
	public Universe
		getUniverse(String logonToken, ObjectIdentifier objId, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getUniverseInfo(info, objId, withACL);
			} else
			if (_side == CLIENT_SIDE)
			{
				return ((RepoProxyForJNI)_repositoryProxy).getUniverseInfo(logonToken, objId, withACL);
			} else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getUniverse", e, RepoAccessErrors.UniverseInfoError);
		}
	}

	/// <summary>
	/// Get all light universe list.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>List of light Universes information.</returns>
	public LightUniverseList
		getAllLightUniverses(String logonToken, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			LightUniverseList ret = null;
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getAllLightUniverseList(info, withACL);
			} else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getAllLightUniverses(logonToken, withACL);
			else
				throw new Exception("Unspecified mode !");

			// Null from either side becomes an empty LightUniverseList.
			return ( ret != null ? ret : new LightUniverseList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getAllLightUniverses", e, RepoAccessErrors.UniverseInfoError);
		}
	}

	/// <summary>
	/// Get all universe list.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>List of Universes information.</returns>
	public UniverseList
		getAllUniverses(String logonToken, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			UniverseList ret = null;
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getAllUniverseList(info, withACL);
			} else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getAllUniverses(logonToken, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new UniverseList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getAllUniverses", e, RepoAccessErrors.UniverseInfoError);
		}
	}

	/// <summary>
	/// Find folder matching the specified path.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="objType">Type of the folder.</param>
	/// <param name="rootId">ID of the root folder.</param>
	/// <param name="path">Path of the folder.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Folder information.</returns>
	public Folder
		getFolderFromPath(String logonToken, int objType, int rootId, String path, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				// objType, rootId and path are passed unchanged to both back ends. A null Folder
				// is returned as is.
				return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getFolderFromPath(info, objType, rootId, path, withACL);
			} else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getFolderFromPath(logonToken, objType, rootId, path, withACL);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getFolderFromPath", e, RepoAccessErrors.FolderInfoError);
		}
	}

	/// <summary>
	/// Get DSL file for specified CUID
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="cuid">CUID of DSL file.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>DSL file.</returns>
	public DSLFile getDSLFile(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		try
		{
			// The DSL facade takes the raw token, unlike the document, folder and universe facades
			// on the server side. This applies to every DSL, PQuery, tree, item and blob call
			// below.
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLFile(logonToken, cuid, withACL);
			else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getDSLFile(logonToken, cuid, withACL);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDSLFile", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Get DSL universe for specified identifier
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="unxId">Universe identifier.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>DSL universe.</returns>
	public DSLUniverse getDSLUniverse(String logonToken, ObjectIdentifier unxId, boolean withACL)
		throws RepoAccessException
	{
		try
		{
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLUniverse(logonToken, unxId, withACL);
			else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getDSLUniverse(logonToken, unxId, withACL);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDSLUniverse", e, RepoAccessErrors.DSLError);
		}
	}

	
	/**
	 * Wraps the CUID in an ObjectIdentifier and delegates. Failures are therefore reported under
	 * getDSLUniverse with DSLError.
	 */
	@Deprecated
	public DSLUniverse getDSLUniverse(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		return getDSLUniverse(logonToken, new ObjectIdentifier(cuid), withACL);
	}


	/// <summary>
	/// Get DSL universe for specified path
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="fullPath">Full path of the universe.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>DSL universe.</returns>
	public DSLUniverse getDSLUniverseByPath(String logonToken, String fullPath, boolean withACL)
		throws RepoAccessException
	{
		try
		{
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLUniverseByPath(logonToken, fullPath, withACL);
			else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getDSLUniverseByPath(logonToken, fullPath, withACL);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDSLUniverseByPath", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Get DSL file list
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="folderId">Parent folder unique id.</param>
	/// <param name="type">File type.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Collection of DSL files if any.</returns>
	public DSLFileList getDSLFileList(String logonToken, int folderId, int type, boolean withACL)
		throws RepoAccessException
	{
		try
		{
			DSLFileList ret = null;

			// Built before the side check because both back ends take the folder as an
			// ObjectIdentifier.
			ObjectIdentifier oi = new ObjectIdentifier(folderId);

			if (_side == SERVER_SIDE) {
				// The server result is returned directly and may be null. The empty-list fallback
				// below applies to the client side only.
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLFileList(logonToken, oi, type, withACL);
			}
			else if (_side == CLIENT_SIDE) {
				ret = ((RepoProxyForJNI)_repositoryProxy).getDSLFileList(logonToken, oi, type, withACL);
			}
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new DSLFileList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDSLFileList", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Import DSL universe; not implemented.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="spec">Import specification.</param>
	public DSLUniverse importDSLUniverse(String logonToken, DSLFileImportSpec spec)
		throws RepoAccessException
	{
		// Throws on every side, even before openSession. The exception carries only a message,
		// with no cause and no error code.
		throw new RepoAccessException("Not implemented");
	}

	/// <summary>
	/// Get data security profile files attached to the user
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docCuid">CUID of DSL file.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>DSL files if any.</returns>
	public DSLFileList
		getDataSecurityProfileForSessionUser(String logonToken, String docCuid, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			DSLFileList ret = null;
			// Null from either side becomes an empty DSLFileList. The other profile and universe
			// list methods in this section follow the same rule.
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataSecurityProfileForSessionUser(logonToken, docCuid, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getDataSecurityProfileForSessionUser(logonToken, docCuid, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new DSLFileList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDataSecurityProfileForSessionUser", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Get business security profile files attached to the user
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docCuid">CUID of DSL file.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>DSL files if any.</returns>
	public DSLFileList
		getBusinessSecurityProfileForSessionUser(String logonToken, String docCuid, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			DSLFileList ret = null;
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getBusinessSecurityProfileForSessionUser(logonToken, docCuid, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getBusinessSecurityProfileForSessionUser(logonToken, docCuid, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new DSLFileList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getBusinessSecurityProfileForSessionUser", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Gets an instance of a DSO file containing the list of Data Security Options and their values for a specified document
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docCuid">Document CUID.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Data Security Options.</returns>
	public DSOFile
		getDataSecurityOptions(String logonToken, String docCuid, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			// Returned as is on both sides, so a null DSOFile reaches the caller.
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataSecurityOptions(logonToken, docCuid, withACL);
			else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getDataSecurityOptions(logonToken, docCuid, withACL);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDataSecurityOptions", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Gets an instance of a BSO file containing the list of Business Security Options and their values for a specified document
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docCuid">Document CUID.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Business Security Options.</returns>
	public BSOFile
		getBusinessSecurityOptions(String logonToken, String docCuid, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getBusinessSecurityOptions(logonToken, docCuid, withACL);
			else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getBusinessSecurityOptions(logonToken, docCuid, withACL);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getBusinessSecurityOptions", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Get data security profiles (DSS files) attached to a specified document
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docCuid">Document CUID.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>DSL files if any.</returns>
	public DSLFileList
		getDataSecurityProfiles(String logonToken, String docCuid, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			DSLFileList ret = null;
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataSecurityProfiles(logonToken, docCuid, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getDataSecurityProfiles(logonToken, docCuid, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new DSLFileList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDataSecurityProfiles", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Get business security profiles (BSS files) attached to a specified document
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docCuid">Document CUID.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>DSL files if any.</returns>
	public DSLFileList
		getBusinessSecurityProfiles(String logonToken, String docCuid, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			DSLFileList ret = null;
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getBusinessSecurityProfiles(logonToken, docCuid, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getBusinessSecurityProfiles(logonToken, docCuid, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new DSLFileList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getBusinessSecurityProfiles", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Get principals attached to specified file
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="fileCuid">CUID of the file.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>DSL principal list.</returns>
	public DSLPrincipalList
		getPrincipalsByFile(String logonToken, String fileCuid, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			DSLPrincipalList ret = null;
			// Null from either side becomes an empty DSLPrincipalList, so callers can iterate
			// without a null check.
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getPrincipalsByFile(logonToken, fileCuid, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getPrincipalsByFile(logonToken, fileCuid, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new DSLPrincipalList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getPrincipalsByFile", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Get group ancestors of a specified principal
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="id">Principal unique id.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>DSL principal list.</returns>
	public DSLPrincipalList
		getAncestorGroups(String logonToken, int id, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			DSLPrincipalList ret = null;
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getAncestorGroups(logonToken, id, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getAncestorGroups(logonToken, id, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new DSLPrincipalList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getAncestorGroups", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Get connection list of a universe file
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docCuid">CUID of DSL file.</param>
	/// <param name="conntype">Connection type.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Collection of connections if any.</returns>
	public ConnectionList
		getDSLUniverseConnections(String logonToken, String docCuid, int conntype, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			ConnectionList ret = null;
			// Null from either side becomes an empty ConnectionList.
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLUniverseConnections(logonToken, docCuid, conntype, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getDSLUniverseConnections(logonToken, docCuid, conntype, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new ConnectionList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDSLUniverseConnections", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Get connection list of the specified DSS
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docCuid">CUID of DSL file.</param>
	/// <param name="conntype">Connection type.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Collection of connections if any.</returns>
	public ConnectionList
		getDataSecurityProfileConnections(String logonToken, String docCuid, int conntype, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			ConnectionList ret = null;
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataSecurityProfileConnections(logonToken, docCuid, conntype, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getDataSecurityProfileConnections(logonToken, docCuid, conntype, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new ConnectionList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDataSecurityProfileConnections", e, RepoAccessErrors.DSLError);
		}
	}

	/**
	 * Returns the DSL universes from the chosen back end. Null from either side becomes an empty
	 * DSLFileList, and failures are reported as DSLError.
	 */
	public DSLFileList
		getAllDSLUniverses(String token, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			DSLFileList ret = null;
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getAllDSLUniverses(token, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getAllDSLUniverses(token, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new DSLFileList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getAllDSLUniverses", e, RepoAccessErrors.DSLError);
		}
	}

	/**
	 * Light variant of getAllDSLUniverses. Null from either side becomes an empty
	 * DSLLightUniverseList.
	 */
	public DSLLightUniverseList
		getAllDSLLightUniverses(String token, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			DSLLightUniverseList ret = null;
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getAllDSLLightUniverses(token, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getAllDSLLightUniverses(token, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new DSLLightUniverseList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getAllDSLLightUniverses", e, RepoAccessErrors.DSLError);
		}
	}


	/// <summary>
	/// Not supported; always returns null.
	/// </summary>
	public DSLFileList getDSLFileList(String logonToken, ObjectIdentifier folderId, int type, boolean withACL)
		throws RepoAccessException
	{
			// Always null, whatever the side or arguments. The int overload instead falls back to
			// an empty list on the client side.
			return null;
	}

	/// <summary>
	/// Get light universe information for specified identifier
	/// </summary>
	/// <param name="logonToken">Logon token</param>
	/// <param name="unxId">Light universe unique id.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Light universe.</returns>
	public DSLLightUniverse getDSLLightUniverse(String logonToken, ObjectIdentifier unxId, boolean withACL)
		throws RepoAccessException
	{
		try
		{
			// Returned as is on both sides, so a null DSLLightUniverse reaches the caller.
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDSLLightUniverse(logonToken, unxId, withACL);
			else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getDSLLightUniverse(logonToken, unxId, withACL);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDSLLightUniverse", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Not supported; always returns null.
	/// </summary>
	public DSLLightUniverseList getDSLLightUniverses(String logonToken, ObjectIdentifier folderId, boolean withACL)
		throws RepoAccessException
	{
				// Always null, whatever the side or arguments, so callers must check before use.
				return null;
	}

	/// <summary>
	/// Gets a Connection object for specified connection CUID.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="cnxcuid">Connection CUID.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Connection object.</returns>
	public Connection
		getConnection(String logonToken, String cnxcuid, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			if (_side == SERVER_SIDE)
			{
				// The connection facade takes an ObjectIdentifier, while the JNI proxy takes the
				// raw CUID string.
				ObjectIdentifier oi = new ObjectIdentifier(cnxcuid);
				return ((RepositoryProxy)_repositoryProxy).getConnectionFacade().getConnection(logonToken, oi, withACL);
			} else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getConnection(logonToken, cnxcuid, withACL);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getConnection", e, RepoAccessErrors.ConnectionError);
		}
	}

	/// <summary>
	/// Get all connections of selected type
	/// </summary>
	/// <param name="logonToken">Logon token</param>
	/// <param name="filterType">Connection type.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Collection of connections if any.</returns>
	public ConnectionList listAllConnectionsOfType(String logonToken, int filterType, boolean withACL)
		throws RepoAccessException
	{
			try
			{
				ConnectionList ret = null;
				if (_side == SERVER_SIDE)
					ret = ((RepositoryProxy)_repositoryProxy).getConnectionFacade().listAllConnectionsOfType(logonToken, filterType, withACL);
				else
				if (_side == CLIENT_SIDE)
				{
					// The JNI method has a different name, getAllConnectionsOfType, but takes the
					// same filter value. Null becomes an empty ConnectionList below.
					ret = ((RepoProxyForJNI)_repositoryProxy).getAllConnectionsOfType(logonToken, filterType, withACL);
				} else
					throw new Exception("Unspecified mode !");

				return ( ret != null ? ret : new ConnectionList() );
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::listAllConnectionsOfType", e, RepoAccessErrors.ConnectionError);
			}
	}

	/// <summary>
	/// Get all data connections
	/// </summary>
	/// <param name="logonToken">Logon token</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Collection of connections if any.</returns>
	public ConnectionList listAllDataConnections(String logonToken, boolean withACL)
		throws RepoAccessException
	{
		try
		{
			ConnectionList ret = null;
			if (_side == SERVER_SIDE)
				ret = listAllConnectionsOfType(logonToken, 2048, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getAllConnectionsOfType(logonToken, 2048, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new ConnectionList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::listAllDataConnections", e, RepoAccessErrors.ConnectionError);
		}
	}

	/// <summary>
	/// Get all common connections
	/// </summary>
	/// <param name="logonToken">Logon token</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Collection of connections if any.</returns>
	public ConnectionList listAllCommonConnections(String logonToken, boolean withACL)
		throws RepoAccessException
	{
		try
		{
			ConnectionList ret = null;
			if (_side == SERVER_SIDE)
				ret = listAllConnectionsOfType(logonToken, 131072, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getAllConnectionsOfType(logonToken, 131072, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new ConnectionList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::listAllCommonConnections", e, RepoAccessErrors.ConnectionError);
		}
	}

	/// <summary>
	/// Get all CCIS connections
	/// </summary>
	/// <param name="logonToken">Logon token</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Collection of connections if any.</returns>
	public ConnectionList listAllCCIS(String logonToken, boolean withACL)
		throws RepoAccessException
	{
		try
		{
			ConnectionList ret = null;
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getConnectionFacade().listAllCCIS(logonToken, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getAllConnectionsOfType(logonToken, 1048576, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new ConnectionList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::listAllCCIS", e, RepoAccessErrors.ConnectionError);
		}
	}

	/// <summary>
	/// Imports standalone connection file; not implemented.
	/// </summary>
	/// <param name="logonToken">Logon token</param>
	/// <param name="file">Connection file.</param>
	public Connection
		importConnection(String logonToken, String file)
			throws RepoAccessException
	{
		try
		{
			// Both known sides fail with "Not implemented". The caller therefore always gets a
			// RepoAccessException with ConnectionError, and before openSession the message is
			// "Unspecified mode !" instead.
			if (_side == SERVER_SIDE || _side == CLIENT_SIDE)
			{
				throw new Exception("Not implemented");
			} else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::importConnection", e, RepoAccessErrors.ConnectionError);
		}
	}

	/// <summary>
	/// Gets the connections with the specified ids.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="connIds">connections unique id list.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Collection of connections objects.</returns>
	public ConnectionList
		getConnectionList(String logonToken, int[] connIds, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			ConnectionList ret = null;
			if (_side == SERVER_SIDE)
			{
				// connIds is passed unchanged to both back ends. Null becomes an empty
				// ConnectionList below.
				ret = ((RepositoryProxy)_repositoryProxy).getConnectionFacade().getConnectionList(logonToken, connIds, withACL);
			} else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getConnectionList(logonToken, connIds, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new ConnectionList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getConnectionList", e, RepoAccessErrors.ConnectionError);
		}
	}

	/// <summary>
	/// Export connection on server side. Not implemented on client side.
	/// </summary>
	/// <param name="logonToken">Logon token</param>
	/// <param name="conn">The connection object to export</param>
	/// <param name="replaceExisting">To indicate if we must replace existing connection</param>
	/// <returns>The exported connection ID</returns>
	public int exportConnection(String logonToken, Connection conn, boolean replaceExisting)
		throws RepoAccessException
	{
			try
			{
				// Only the server side exports. The client side fails with ConnectionError
				// wrapping "Not implemented yet !".
				if (_side == SERVER_SIDE)
					return ((RepositoryProxy)_repositoryProxy).getConnectionFacade().exportConnection(logonToken, conn, replaceExisting);
				else
				if (_side == CLIENT_SIDE)
				{
					throw new Exception("Not implemented yet !");
				} else
					throw new Exception("Unspecified mode !");
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::exportConnection", e, RepoAccessErrors.ConnectionError);
			}
	}

	/// <summary>
	/// Manage selected connection. Not implemented on client side.
	/// </summary>
	/// <param name="logonToken">Logon token</param>
	/// <param name="connection">The connection object to manage</param>
	/// <returns>Result of the management.</returns>
	public ConnectionManagementResult manageConnection(String logonToken, ConnectionSpec connection)
		throws RepoAccessException
	{
			try
			{
				// Only the server side manages connections. The client side fails with
				// ConnectionError.
				if (_side == SERVER_SIDE)
					return ((RepositoryProxy)_repositoryProxy).getConnectionFacade().manageConnection(logonToken, connection);
				else
				if (_side == CLIENT_SIDE)
				{
					throw new Exception("Not implemented yet !");
				} else
					throw new Exception("Unspecified mode !");
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::manageConnection", e, RepoAccessErrors.ConnectionError);
			}
	}

	/// <summary>
	/// Gets a Public Query object containing the define data.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="pQueryCuid">Public Query unique id.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Public Query object.</returns>
	public PQuery
		getPQuery(String logonToken, String pQueryCuid, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			// Returned as is on both sides, so a null PQuery reaches the caller.
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getPQuery(logonToken, pQueryCuid, withACL);
			else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getPQuery(logonToken, pQueryCuid, withACL);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getPQuery", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Gets a Public Query object containing the define data, with ACL property filled.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="pQuery">Public query unique id.</param>
	/// <returns>Public Query object.</returns>
	public PQuery
		getPQuery(String logonToken, String pQuery)
			throws RepoAccessException
	{
		// Always asks for the ACL property to be filled.
		return getPQuery(logonToken, pQuery, true);
	}

	/// <summary>
	/// Gets all Public Query documents
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Collection of Public Query object.</returns>
	public PQueryList
		getAllPQueries(String logonToken, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			PQueryList ret = null;
			// Null from either side becomes an empty PQueryList.
			if (_side == SERVER_SIDE)
				ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getAllPQueries(logonToken, withACL);
			else
			if (_side == CLIENT_SIDE)
				ret = ((RepoProxyForJNI)_repositoryProxy).getAllPQueries(logonToken, withACL);
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new PQueryList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getAllPQueries", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Get ItemTree for specified root folder id
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="rootFolderId">Tree root folder unique id.</param>
	/// <param name="folderFlags">Flags to filter the folder to get.</param>
	/// <param name="filterType">Flags to filter the objects to get.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>ItemTree object hierarchy for specified root.</returns>
	public ItemTree
		getTree(String logonToken, int rootFolderId, int folderFlags, int filterType, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			// folderFlags and filterType are passed unchanged to both back ends. The ItemTree is
			// returned as is and may be null.
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getTree(logonToken, rootFolderId, folderFlags, filterType, withACL);
			else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getTree(logonToken, rootFolderId, folderFlags, filterType, withACL);
			else
				throw new Exception("Unspecified mode !");

		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getTree", e, RepoAccessErrors.DSLError);
		}
	}

	/// <summary>
	/// Check if user is granted with the specified right on object.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="objCuid">Object CUID.</param>
	/// <param name="objRight">Right id.</param>
	/// <returns>True if user has the required right.</returns>
	public boolean
		checkRight(String logonToken, String objCuid, int objRight, Object theAppSecPrincipal, String theCombination, Object theAppCtx, boolean allowCustomGroupRights)
			throws RepoAccessException
	{
			try
			{
				// Built before the side check because both back ends take the object as an
				// ObjectIdentifier. The principal, combination and context objects are passed
				// through untouched.
				ObjectIdentifier oId = new ObjectIdentifier(objCuid);
				if (_side == SERVER_SIDE)
				{
					ObjectRight or = ((RepositoryProxy)_repositoryProxy).getSessionFacade().checkObjectRight(logonToken,
																		  oId,
																		objRight,
																		theAppSecPrincipal,
																		theCombination,
																		theAppCtx,
																		allowCustomGroupRights);
					// The server facade returns an ObjectRight rather than a boolean. A null
					// ObjectRight raises NullPointerException here, reported as SecurityInfoError.
					return or.isGranted();
				} else
				if (_side == CLIENT_SIDE)
					return ((RepoProxyForJNI)_repositoryProxy).checkRight(logonToken,
																	  oId,
																	objRight,
																	theAppSecPrincipal,
																	theCombination,
																	theAppCtx,
																	allowCustomGroupRights);
				else
					throw new Exception("Unspecified mode !");
				
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::checkRight", e, RepoAccessErrors.SecurityInfoError);
			}
	}

	/// <summary>
	/// Manage specified document.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docManagement">DocumentSpec object defining operation to be performed.</param>
	/// <returns>DocumentManagementResult object.</returns>
	public DocumentManagementResult
		manageDocument(String logonToken, DocumentSpec docManagement)
			throws RepoAccessException
	{
		try
		{
			// The server side resolves the registry entry first. The client side sends the token
			// and spec straight to the JNI proxy.
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getDocumentFacade().manageDocument(info, docManagement);
			} else
			if (_side == CLIENT_SIDE)
			{
				return ((RepoProxyForJNI)_repositoryProxy).manageDocument(logonToken, docManagement);
			} else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::manageDocument", e, RepoAccessErrors.DocumentManagementError);
		}
	}

	/// <summary>
	/// Retreive an object ID from its CUID.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="cuid">Object CUID.</param>
	/// <param name="type">Object type.</param>
	/// <returns>Object ID.</returns>
    public int
	getIdFromCuid(String logonToken, String cuid, int type)
			throws RepoAccessException
	{
		try
		{
			// There is no fallback id. Any failure reaches the caller as a RepoAccessException
			// with RepositoryError.
			if (_side == SERVER_SIDE)
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getIdFromCuid(logonToken, cuid, type);
			else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getIdFromCuid(logonToken, cuid, type);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getIdFromCuid", e, RepoAccessErrors.RepositoryError);
		}
	}

	/// <summary>
	/// Get security level of specified object for a principal
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="principalId">Principal unique id.</param>
	/// <param name="objCuid">Object CUID.</param>
	/// <param name="objType">Object type.</param>
	/// <returns>Security level, or -1 if none is returned.</returns>
	public int
		getObjectSecurityLevelByPrincipal(String logonToken, int principalId, String objCuid, int objType)
			throws RepoAccessException
	{
		try
		{
			// Built before the side check, so both back ends receive the CUID as an
			// ObjectIdentifier.
			ObjectIdentifier oId = new ObjectIdentifier(objCuid);
			ObjectSecurityLevel osl = null;
			if (_side == SERVER_SIDE)
				osl = ((RepositoryProxy)_repositoryProxy).getSessionFacade().getObjectSecurityLevel(logonToken, principalId, oId, objType);
			else
			if (_side == CLIENT_SIDE)
				osl = ((RepoProxyForJNI)_repositoryProxy).getObjectSecurityLevelByPrincipal(logonToken, principalId, oId, objType);
			else
				throw new Exception("Unspecified mode !");

			// A null ObjectSecurityLevel from either side is reported as -1 instead of failing.
			if(osl == null)
				return -1;
			else
				return osl.getSecurityLevel();
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getObjectSecurityLevelByPrincipal", e, RepoAccessErrors.SecurityInfoError);
		}
	}


	/**
	 * Same as getObjectSecurityLevelByPrincipal but without a principal id. It returns -1 when no
	 * ObjectSecurityLevel comes back, and failures are reported as SecurityInfoError.
	 */
	public int
		getObjectSecurityLevel(String logonToken, String objCuid, int objType)
			throws RepoAccessException
	{
		try
		{
			ObjectIdentifier oId = new ObjectIdentifier(objCuid);
			ObjectSecurityLevel osl = null;
			if (_side == SERVER_SIDE)
				osl = ((RepositoryProxy)_repositoryProxy).getSessionFacade().getObjectSecurityLevel(logonToken, oId, objType);
			else
			if (_side == CLIENT_SIDE)
				osl = ((RepoProxyForJNI)_repositoryProxy).getObjectSecurityLevel(logonToken, oId, objType);
			else
				throw new Exception("Unspecified mode !");

			if(osl == null)
				return -1;
			else
				return osl.getSecurityLevel();
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getObjectSecurityLevel", e, RepoAccessErrors.SecurityInfoError);
		}
	}

	/// <summary>
	/// Get list of data providers for specified document. Not implemented on client side.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="docId">Document unique id.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>List of data providers for specified document.</returns>
    public List<Object>
		getDataProvidersByDocument(String logonToken, int docId, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			// Server side only. The client side always fails with DocumentInfoError wrapping "Not
			// implemented yet ! TO DO". The returned list is passed on as is and may be null.
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getDocumentFacade().getDataProvidersByDocument(info, docId, withACL);
			} else
			if (_side == CLIENT_SIDE)
				throw new Exception("Not implemented yet ! TO DO");
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDataProvidersByDocument", e, RepoAccessErrors.DocumentInfoError);
		}
	}

	/// <summary>
	/// Get universe overloads information for specified Universe id.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="unvId">Universe id.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Universe overloads for specified Universe id.</returns>
    public UniverseOverloads
		getUniverseOverloadsFromId(String logonToken, ObjectIdentifier unvId, boolean withACL)
			throws RepoAccessException
	{
	 try
		{
			// Server side only. The client side always fails with UniverseOverloadsInfoError.
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getUniverseFacade().getUniverseOverloadsFromId(info, unvId, withACL);
			} else
			if (_side == CLIENT_SIDE)
				throw new Exception("Not implemented yet ! TO DO");
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getUniverseOverloadsFromId", e, RepoAccessErrors.UniverseOverloadsInfoError);
		}
	}

	/// <summary>
	/// Get list of document defined in specified category type.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="categId">entry ID of the category object.</param>
	/// <param name="categType">Type of the category object.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>List of document defined in specified category type.</returns>
    public DocumentList
		getDocumentsInCategory(String logonToken, ObjectIdentifier categId, int categType, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			DocumentList ret = null;
			// Server side only. The client branch always throws, so the empty-list fallback below
			// applies to server results alone.
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				ret = ((RepositoryProxy)_repositoryProxy).getCategoryFacade().getDocumentsInCategory(info, categId, categType, withACL);
			} else
			if (_side == CLIENT_SIDE)
				throw new Exception("Not implemented yet ! TO DO");
			else
				throw new Exception("Unspecified mode !");

			return ( ret != null ? ret : new DocumentList() );
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getDocumentsInCategory", e, RepoAccessErrors.DocumentInfoError);
		}
	}

	/// <summary>
	/// Get Category information for specified identifier.
	/// </summary>
	/// <param name="logonToken">Logon token.</param>
	/// <param name="categId">Category identifier.</param>
	/// <param name="withACL">Option to fill ACL property.</param>
	/// <returns>Category object.</returns>
    public Category
		getCategory(String logonToken, ObjectIdentifier categId, boolean withACL)
			throws RepoAccessException
	{
		try
		{
			// Unlike the other category call, this one is served on both sides. The Category is
			// returned as is.
			if (_side == SERVER_SIDE)
			{
				InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
				return ((RepositoryProxy)_repositoryProxy).getCategoryFacade().getCategoryInfo(info, categId, withACL);
			} else
			if (_side == CLIENT_SIDE)
				return ((RepoProxyForJNI)_repositoryProxy).getCategory(logonToken, categId, withACL);
			else
				throw new Exception("Unspecified mode !");
		}
		catch (RepoAccessException e) {
			throw e;
		}
		catch (Throwable e)
		{
			throw new RepoAccessException("RepositoryProxyImpl::getCategory", e, RepoAccessErrors.CategoryInfoError);
		}
	}

    /**
     * Null from either side becomes an empty PrincipalList. Failures are reported as
     * SecurityInfoError.
     */
    public PrincipalList
		getObjectPrincipals(String logonToken, ObjectIdentifier objId, int objType)
			throws RepoAccessException
	{
			try
			{
				PrincipalList ret = null;
				if (_side == SERVER_SIDE)
					ret = ((RepositoryProxy)_repositoryProxy).getSessionFacade().getObjectPrincipals(logonToken, objId, objType);
				else
				if (_side == CLIENT_SIDE)
					ret = ((RepoProxyForJNI)_repositoryProxy).getObjectPrincipals(logonToken, objId, objType);
				else
					throw new Exception("Unspecified mode !");

				return ( ret != null ? ret : new PrincipalList() );
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::getObjectPrincipals", e, RepoAccessErrors.SecurityInfoError);
			}
	}


    /**
     * Null from either side becomes an empty MapStringString. Failures are reported as
     * RepositoryError.
     */
    public MapStringString
		getCustomMappedAttributesByUser(String logonToken)
			throws RepoAccessException
	{
			try
			{
				MapStringString ret = null;
				if (_side == SERVER_SIDE)
					ret = ((RepositoryProxy)_repositoryProxy).getSessionFacade().getCustomMappedAttributesByUser(logonToken);
				else
				if (_side == CLIENT_SIDE)
					ret = ((RepoProxyForJNI)_repositoryProxy).getCustomMappedAttributesByUser(logonToken);
				else
					throw new Exception("Unspecified mode !");

				return ( ret != null ? ret : new MapStringString() );
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::getCustomMappedAttributesByUser", e, RepoAccessErrors.RepositoryError);
			}
	}

    
	/**
	 * Null from either side becomes an empty CustomMappedAttributeList. Failures are reported as
	 * RepositoryError.
	 */
	public CustomMappedAttributeList
		getCustomMappedAttributes(String logonToken)
			throws RepoAccessException
	{  
			try
			{
				CustomMappedAttributeList ret = null;
				if (_side == SERVER_SIDE)
					ret = ((RepositoryProxy)_repositoryProxy).getSessionFacade().getCustomMappedAttributes(logonToken);
				else
				if (_side == CLIENT_SIDE)
					ret = ((RepoProxyForJNI)_repositoryProxy).getCustomMappedAttributes(logonToken);
				else
					throw new Exception("Unspecified mode !");

				return ( ret != null ? ret : new CustomMappedAttributeList() );
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::getCustomMappedAttributes", e, RepoAccessErrors.RepositoryError);
			}
	}


	// ==========================================================================================================
	//																					      Blob operations 
	// ==========================================================================================================
	@Deprecated
	public byte[] getBlob(String logonToken, ObjectIdentifier id) throws RepoAccessException {
		// Keeps the two-argument form by passing resource type 4 and instance count 1 to the full
		// overload.
		return getBlob(logonToken, id, 4, 1);
	}

	/**
	 * resourceType and instanceCount are passed unchanged to both back ends.
	 */
	public byte[] getBlob(String logonToken, ObjectIdentifier id, int resourceType, int instanceCount) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				// The last facade argument is always null on this path. A null ItemBlob raises
				// NullPointerException on the next line, reported as BlobError.
				ItemBlob blob = ((RepositoryProxy)_repositoryProxy).getDSLFacade().getItemBlob(logonToken, id, resourceType, instanceCount, null);
				return blob.bytes;
			} else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).getBlob(logonToken, id, resourceType, instanceCount);
			} else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::getBlob", e, RepoAccessErrors.BlobError);
		}
	}

	//	============================================================================================
	// 													      DataProvider Files
	//	============================================================================================
	public DataProviderFile getDataProviderFile(String logonToken, ObjectIdentifier id, boolean retrieveBlob) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				// Short form used on both sides: no cache directory and no cache-only check.
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataProviderFile(logonToken, id, null, false, retrieveBlob);
			}
			else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).getDataProviderFile(logonToken, id, null, false, retrieveBlob);
			}
			else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::getDataProviderFile", e, RepoAccessErrors.DSLError);
		}
	}

	/**
	 * cacheDirectory and checkCacheOnly are passed unchanged to both back ends. The
	 * DataProviderFile is returned as is.
	 */
	public DataProviderFile getDataProviderFile(String logonToken, ObjectIdentifier id, String cacheDirectory, boolean checkCacheOnly, boolean retrieveBlob) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataProviderFile(logonToken, id, cacheDirectory, checkCacheOnly, retrieveBlob);
			}
			else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).getDataProviderFile(logonToken, id, cacheDirectory, checkCacheOnly, retrieveBlob);
			}
			else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::getDataProviderFile", e, RepoAccessErrors.DSLError);
		}
	}

	/**
	 * Returned as is on both sides, so it may be null, unlike most list methods here.
	 */
	public DataProviderFileList getDataProviderFileList(String logonToken, ObjectIdentifier folderId, int filterType, boolean withACL) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getDataProviderFileList(logonToken, folderId, filterType, withACL);
			}
			else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).getDataProviderFileList(logonToken, folderId, filterType, withACL);
			}
			else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::getDataProviderFileList", e, RepoAccessErrors.DSLError);
		}
	}


	/**
	 * Returned as is on both sides, so a null FolderList reaches the caller. Here the folder
	 * facade takes the raw token, not a registry entry.
	 */
	public FolderList
		getParentFolderList(String logonToken, ObjectIdentifier objId, boolean withACL)
			throws RepoAccessException
	{
			try
			{
				if (_side == SERVER_SIDE)
					return ((RepositoryProxy)_repositoryProxy).getFolderFacade().getParentFolderList(logonToken, objId, withACL);
				else
				if (_side == CLIENT_SIDE)
					return ((RepoProxyForJNI)_repositoryProxy).getParentFolderList(logonToken, objId, withACL);
				else
					throw new Exception("Unspecified mode !");
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::getParentFolderList", e, RepoAccessErrors.FolderInfoError);
			}
	}

	/**
	 * The server side resolves the registry entry before searching. Null from either side becomes
	 * an empty DocumentList.
	 */
	public DocumentList findDocuments(String logonToken, DocumentFindSpec spec) throws RepoAccessException
	{
			try
			{
				DocumentList ret = null;
				if (_side == SERVER_SIDE)
				{
					InternalSessionInfo info = ((RepositoryProxy)_repositoryProxy).getSessionRegistry(logonToken);
					ret = ((RepositoryProxy)_repositoryProxy).getDocumentFacade().findDocuments(info, spec);
				} else
				if (_side == CLIENT_SIDE)
				{
					ret = ((RepoProxyForJNI)_repositoryProxy).findDocuments(logonToken, spec);
				} else
					throw new Exception("Unspecified mode !");

				return ( ret != null ? ret : new DocumentList() );
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::findDocuments", e, RepoAccessErrors.DocumentInfoError);
			}
	}

	/**
	 * Null from either side becomes an empty DataProviderFileList. Failures are reported as
	 * DSLError.
	 */
	public DataProviderFileList findDPFiles(String logonToken, DocumentFindSpec spec) throws RepoAccessException
	{
			try
			{
				DataProviderFileList ret = null;
				if (_side == SERVER_SIDE)
					ret = ((RepositoryProxy)_repositoryProxy).getDSLFacade().findDPFiles(logonToken, spec);
				else
				if (_side == CLIENT_SIDE)
					ret = ((RepoProxyForJNI)_repositoryProxy).findDPFiles(logonToken, spec);
				else
					throw new Exception("Unspecified mode !");

				return ( ret != null ? ret : new DataProviderFileList() );
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::findDPFiles", e, RepoAccessErrors.DSLError);
			}
	}

	// =========================================================================================
	// BI Variant Management
	// =========================================================================================
	public BIVariant getBIVariant(String logonToken, ObjectIdentifier variantId, boolean fetchDef) throws RepoAccessException
	{
			// fetchDef is passed unchanged to both back ends. A null BIVariant is returned as is.
			try
			{
				if (_side == SERVER_SIDE) {
					return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getBIVariant(logonToken, variantId, fetchDef);
				}
				else if (_side == CLIENT_SIDE) {
					return ((RepoProxyForJNI)_repositoryProxy).getBIVariant(logonToken, variantId, fetchDef);
				}
				else
					throw new Exception("Unspecified mode !");
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::getBIVariant", e, RepoAccessErrors.BIVariantInfoError);
			}
	}
			
	public BIVariantList getBIVariantList(String logonToken, ObjectIdentifier id, boolean fetchDef) throws RepoAccessException
	{
			try
			{
				BIVariantList ret = null;
				// The server result is returned directly and may be null. Only the client result
				// gets the empty-list fallback below.
				if (_side == SERVER_SIDE)
					return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getBIVariantList(logonToken, id, fetchDef);
				else
				if (_side == CLIENT_SIDE)
					ret = ((RepoProxyForJNI)_repositoryProxy).getBIVariantList(logonToken, id, fetchDef);
				else
					throw new Exception("Unspecified mode !");

				return ( ret != null ? ret : new BIVariantList() );
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::getBIVariantList", e, RepoAccessErrors.BIVariantInfoError);
			}
	}

	public BIVariantManagementResult manageBIVariant(String logonToken, BIVariantSpec variant) throws RepoAccessException
	{
			try
			{
				// Failures are reported as BIVariantManagementError, not the info error used by
				// the read calls.
				if (_side == SERVER_SIDE)
					return ((RepositoryProxy)_repositoryProxy).getDSLFacade().manageBIVariant(logonToken, variant);
				else
				if (_side == CLIENT_SIDE)
					return ((RepoProxyForJNI)_repositoryProxy).manageBIVariant(logonToken, variant);
				else
					throw new Exception("Unspecified mode !");
			}
			catch (RepoAccessException e) {
				throw e;
			}
			catch (Throwable e)
			{
				throw new RepoAccessException("RepositoryProxyImpl::manageBIVariant", e, RepoAccessErrors.BIVariantManagementError);
			}
	}


	//	============================================================================================
	// 																						     Items
	//	============================================================================================
	public Item getItem(String logonToken, ObjectIdentifier id, int itemType, String[] props, BlobRequest blobRequest, boolean isSet) throws RepoAccessException {
        // props, blobRequest and isSet pass through unchanged to both back ends. A null Item is
        // returned as is.
        try {
            if (_side == SERVER_SIDE) {
                return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getItem(logonToken, id, itemType, props, blobRequest, isSet);
            }
            else if (_side == CLIENT_SIDE) {
                return ((RepoProxyForJNI)_repositoryProxy).getItem(logonToken, id, itemType, props, blobRequest, isSet);
            }
            else
                throw new Exception("Unspecified mode !");
         } catch (RepoAccessException e) {
            throw e;
         } catch (Throwable e) {
            throw new RepoAccessException("RepositoryProxyImpl::getItem", e, RepoAccessErrors.ItemInfoError);
        }
	}

	/**
	 * Returned as is on both sides, so a null ItemList reaches the caller.
	 */
	public ItemList getItemList(String logonToken, int itemType, Criteria criteria, String[] props, boolean isSet) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getItemList(logonToken, itemType, criteria, props, isSet);
			}
			else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).getItemList(logonToken, itemType, criteria, props, isSet);
			}
			else
				throw new Exception("Unspecified mode !");
	    } catch (RepoAccessException e) {
	        throw e;
	    } catch (Throwable e) {
	        throw new RepoAccessException("RepositoryProxyImpl::getItemList", e, RepoAccessErrors.ItemInfoError);
	    }
	}

	/**
	 * treeType and criteria are passed unchanged. A null ItemsTree is returned as is.
	 */
	public ItemsTree getItemTree(String logonToken, int treeType, Criteria criteria, String[] props, boolean isSet) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getDSLFacade().getItemTree(logonToken, treeType, criteria, props, isSet);
			}
			else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).getItemTree(logonToken, treeType, criteria, props, isSet);
			}
			else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::getItemTree", e, RepoAccessErrors.ItemInfoError);
		}
	}

	/**
	 * Failures are reported as ItemManagementError, not the ItemInfoError used by the read calls.
	 */
	public ItemManagementResult manageItem(String logonToken, ItemSpec item) throws RepoAccessException {
            try {
                if (_side == SERVER_SIDE) {
                    return ((RepositoryProxy)_repositoryProxy).getDSLFacade().manageItem(logonToken, item);
                }
                else if (_side == CLIENT_SIDE) {
                    return ((RepoProxyForJNI)_repositoryProxy).manageItem(logonToken, item);
                }
                else
                    throw new Exception("Unspecified mode !");
            } catch (RepoAccessException e) {
                throw e;
            } catch (Throwable e) {
                throw new RepoAccessException("RepositoryProxyImpl::manageItem", e, RepoAccessErrors.ItemManagementError);
            }
	}
	//	============================================================================================
	// 																						   Comments
	//	============================================================================================
	public boolean isCommentServiceAvailable(String logonToken) throws RepoAccessException {
		// Failures are reported as ServiceError rather than one of the comment error codes.
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getCommentFacade().isCommentServiceAvailable(logonToken);
			}
			else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).isCommentServiceAvailable(logonToken);
			}
			else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::isCommentServiceAvailable", e, RepoAccessErrors.ServiceError);
		}
	}

	/**
	 * Each comment operation has its own error code: create, read, update and delete are reported
	 * separately.
	 */
	public CommentResponse addComment(String logonToken, Comment comment) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getCommentFacade().addComment(logonToken, comment);
			}
			else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).addComment(logonToken, comment);
			}
			else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::addComment", e, RepoAccessErrors.CommentCreateError);
		}
	}

	public CommentResponse getComments(String logonToken, Comment source, CommentCriteria criteria) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getCommentFacade().getComments(logonToken, source, criteria);
			}
			else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).getComments(logonToken, source, criteria);
			}
			else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::getComments", e, RepoAccessErrors.CommentInfoError);
		}
	}

	public CommentResponse updateComment(String logonToken, Comment comment) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getCommentFacade().updateComment(logonToken, comment);
			}
			else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).updateComment(logonToken, comment);
			}
			else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::updateComment", e, RepoAccessErrors.CommentUpdateError);
		}
	}


	public CommentResponse deleteComment(String logonToken, Comment comment) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getCommentFacade().deleteComment(logonToken, comment);
			}
			else if (_side == CLIENT_SIDE) {
				return ((RepoProxyForJNI)_repositoryProxy).deleteComment(logonToken, comment);
			}
			else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::deleteComment", e, RepoAccessErrors.CommentDeleteError);
		}
	}

	public long getLastActivityTimestamp(String logonToken, String thisCuid) throws RepoAccessException {
		try {
			if (_side == SERVER_SIDE) {
				return ((RepositoryProxy)_repositoryProxy).getCommentFacade().getLastActivityTimestamp(logonToken, thisCuid);
			}
			else if (_side == CLIENT_SIDE) {
			    // The JNI proxy returns a boxed Long. Unboxing a null value throws
			    // NullPointerException, reported as CommentInfoError.
			    return ((RepoProxyForJNI)_repositoryProxy).getLastActivityTimestamp(logonToken, thisCuid);
			}
			else
				throw new Exception("Unspecified mode !");
		} catch (RepoAccessException e) {
			throw e;
		} catch (Throwable e) {
			throw new RepoAccessException("RepositoryProxyImpl::getLastActivityTimestamp", e, RepoAccessErrors.CommentInfoError);
		}
	}
}
