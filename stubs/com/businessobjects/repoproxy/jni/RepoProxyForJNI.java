// Stand-in for the client-side JNI bridge to the repository: instead of native calls, each call is
// handed on to an in-process RepositoryProxy of its own, so both sides read the same store.
package com.businessobjects.repoproxy.jni;

import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.RepositoryProxy;
import com.bo.repo_proxy.RepositoryServer;
import com.bo.repo_proxy.dsl.BSOFile;
import com.bo.repo_proxy.dsl.DSLFile;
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
import com.bo.repo_proxy.serialization.ItemList;
import com.bo.repo_proxy.serialization.ItemManagementResult;
import com.bo.repo_proxy.serialization.ItemSpec;
import com.bo.repo_proxy.serialization.ItemTree;
import com.bo.repo_proxy.serialization.ItemsTree;
import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.MapStringString;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectSecurityLevel;
import com.bo.repo_proxy.serialization.PQuery;
import com.bo.repo_proxy.serialization.PQueryList;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;

/**
 * One shared instance, reached through getInstance, owns one RepositoryProxy, so every call made
 * through this class works against that same proxy. Most methods only pick a facade on that proxy
 * and pass their arguments on. Some facades take the raw logon token, while others take the
 * session record that info looks up for the token; a few calls also narrow an ObjectIdentifier to
 * its int id on the way. getChildFolderList and getRootFolderInfo call info but drop its result,
 * and then read RepositoryServer directly without going through any facade.
 */
public class RepoProxyForJNI
{
	private static final RepoProxyForJNI _instance = new RepoProxyForJNI();

	private final RepositoryProxy _proxy = new RepositoryProxy();

	private RepoProxyForJNI()
	{
	}

	public static RepoProxyForJNI getInstance()
	{
		return _instance;
	}

	private InternalSessionInfo info(String logonToken)
		throws RepoAccessException
	{
		return _proxy.getSessionRegistry(logonToken);
	}

	// ========================================================================================
	//  Sessions and security
	// ========================================================================================
	/**
	 * A refused logon gives null rather than an exception.
	 */
	public SessionInfo openSession(SessionSpec spec)
	{
		try {
			return _proxy.getSessionFacade().openSession(spec);
		}
		catch (RepoAccessException e) {
			return null;
		}
	}

	public void closeSession(String logonToken) throws RepoAccessException
	{
		_proxy.getSessionFacade().closeSession(logonToken);
	}

	public boolean checkRight(String logonToken, ObjectIdentifier object, int right, Object principal, String combination, Object context, boolean allowCustomGroupRights) throws RepoAccessException
	{
		return _proxy.getSessionFacade().checkObjectRight(logonToken, object, right, principal, combination, context, allowCustomGroupRights).isGranted();
	}

	public ObjectSecurityLevel getObjectSecurityLevelByPrincipal(String logonToken, int principalId, ObjectIdentifier object, int objectType) throws RepoAccessException
	{
		return _proxy.getSessionFacade().getObjectSecurityLevel(logonToken, principalId, object, objectType);
	}

	public ObjectSecurityLevel getObjectSecurityLevel(String logonToken, ObjectIdentifier object, int objectType) throws RepoAccessException
	{
		return _proxy.getSessionFacade().getObjectSecurityLevel(logonToken, object, objectType);
	}

	public PrincipalList getObjectPrincipals(String logonToken, ObjectIdentifier object, int objectType) throws RepoAccessException
	{
		return _proxy.getSessionFacade().getObjectPrincipals(logonToken, object, objectType);
	}

	public MapStringString getCustomMappedAttributesByUser(String logonToken) throws RepoAccessException
	{
		return _proxy.getSessionFacade().getCustomMappedAttributesByUser(logonToken);
	}

	public CustomMappedAttributeList getCustomMappedAttributes(String logonToken) throws RepoAccessException
	{
		return _proxy.getSessionFacade().getCustomMappedAttributes(logonToken);
	}

	// ========================================================================================
	//  Documents, folders, categories and universes
	// ========================================================================================
	public Document getDocumentInfo(String logonToken, ObjectIdentifier document, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDocumentFacade().getDocumentInfo(info(logonToken), document.getId(), withACL);
	}

	public DocumentList getDocumentList(String logonToken, ObjectIdentifier folder, int kind, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDocumentFacade().getDocumentList(info(logonToken), folder.getId(), kind, withACL);
	}

	public DocumentManagementResult manageDocument(String logonToken, DocumentSpec spec) throws RepoAccessException
	{
		return _proxy.getDocumentFacade().manageDocument(info(logonToken), spec);
	}

	public DocumentList findDocuments(String logonToken, DocumentFindSpec spec) throws RepoAccessException
	{
		return _proxy.getDocumentFacade().findDocuments(info(logonToken), spec);
	}

	/**
	 * Any folder type is passed on: the store answers what it holds for that type.
	 */
	public FolderList getChildFolderList(String logonToken, ObjectIdentifier parent, int type) throws RepoAccessException
	{
		info(logonToken);
		return RepositoryServer.get("getChildFolderList", parent, type);
	}

	public Folder getRootFolderInfo(String logonToken, int type, boolean withACL) throws RepoAccessException
	{
		info(logonToken);
		return RepositoryServer.get("getRootFolderInfo", type);
	}

	public Folder getFolderFromPath(String logonToken, int objectType, int rootId, String path, boolean withACL) throws RepoAccessException
	{
		return _proxy.getFolderFacade().getFolderFromPath(info(logonToken), objectType, rootId, path, withACL);
	}

	public FolderList getParentFolderList(String logonToken, ObjectIdentifier object, boolean withACL) throws RepoAccessException
	{
		return _proxy.getFolderFacade().getParentFolderList(logonToken, object, withACL);
	}

	public Category getCategory(String logonToken, ObjectIdentifier category, boolean withACL) throws RepoAccessException
	{
		return _proxy.getCategoryFacade().getCategoryInfo(info(logonToken), category, withACL);
	}

	public UniverseList getUniverseList(String logonToken, ObjectIdentifier folder) throws RepoAccessException
	{
		return _proxy.getUniverseFacade().getUniverseList(info(logonToken), folder.getId(), false);
	}

	public Universe getUniverseInfo(String logonToken, ObjectIdentifier universe, boolean withACL) throws RepoAccessException
	{
		return _proxy.getUniverseFacade().getUniverseInfo(info(logonToken), universe, withACL);
	}

	public UniverseList getAllUniverses(String logonToken, boolean withACL) throws RepoAccessException
	{
		return _proxy.getUniverseFacade().getAllUniverseList(info(logonToken), withACL);
	}

	public LightUniverseList getAllLightUniverses(String logonToken, boolean withACL) throws RepoAccessException
	{
		return _proxy.getUniverseFacade().getAllLightUniverseList(info(logonToken), withACL);
	}

	// ========================================================================================
	//  Connections
	// ========================================================================================
	public Connection getConnection(String logonToken, String cuid, boolean withACL) throws RepoAccessException
	{
		return _proxy.getConnectionFacade().getConnection(logonToken, new ObjectIdentifier(cuid), withACL);
	}

	public ConnectionList getAllConnectionsOfType(String logonToken, int connectionType, boolean withACL) throws RepoAccessException
	{
		return _proxy.getConnectionFacade().listAllConnectionsOfType(logonToken, connectionType, withACL);
	}

	public ConnectionList getConnectionList(String logonToken, int[] connectionIds, boolean withACL) throws RepoAccessException
	{
		return _proxy.getConnectionFacade().getConnectionList(logonToken, connectionIds, withACL);
	}

	// ========================================================================================
	//  DSL universes and security profiles
	// ========================================================================================
	public DSLFile getDSLFile(String logonToken, String cuid, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDSLFile(logonToken, cuid, withACL);
	}

	public DSLUniverse getDSLUniverse(String logonToken, ObjectIdentifier universe, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDSLUniverse(logonToken, universe, withACL);
	}

	public DSLUniverse getDSLUniverseByPath(String logonToken, String path, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDSLUniverseByPath(logonToken, path, withACL);
	}

	public DSLFileList getDSLFileList(String logonToken, ObjectIdentifier folder, int type, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDSLFileList(logonToken, folder, type, withACL);
	}

	public DSLFileList getDataSecurityProfileForSessionUser(String logonToken, String cuid, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDataSecurityProfileForSessionUser(logonToken, cuid, withACL);
	}

	public DSLFileList getBusinessSecurityProfileForSessionUser(String logonToken, String cuid, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getBusinessSecurityProfileForSessionUser(logonToken, cuid, withACL);
	}

	public DSOFile getDataSecurityOptions(String logonToken, String cuid, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDataSecurityOptions(logonToken, cuid, withACL);
	}

	public BSOFile getBusinessSecurityOptions(String logonToken, String cuid, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getBusinessSecurityOptions(logonToken, cuid, withACL);
	}

	public DSLFileList getDataSecurityProfiles(String logonToken, String cuid, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDataSecurityProfiles(logonToken, cuid, withACL);
	}

	public DSLFileList getBusinessSecurityProfiles(String logonToken, String cuid, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getBusinessSecurityProfiles(logonToken, cuid, withACL);
	}

	public DSLPrincipalList getPrincipalsByFile(String logonToken, String cuid, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getPrincipalsByFile(logonToken, cuid, withACL);
	}

	public DSLPrincipalList getAncestorGroups(String logonToken, int principalId, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getAncestorGroups(logonToken, principalId, withACL);
	}

	public ConnectionList getDSLUniverseConnections(String logonToken, String cuid, int connectionType, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDSLUniverseConnections(logonToken, cuid, connectionType, withACL);
	}

	public ConnectionList getDataSecurityProfileConnections(String logonToken, String cuid, int connectionType, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDataSecurityProfileConnections(logonToken, cuid, connectionType, withACL);
	}

	public DSLFileList getAllDSLUniverses(String logonToken, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getAllDSLUniverses(logonToken, withACL);
	}

	public DSLLightUniverseList getAllDSLLightUniverses(String logonToken, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getAllDSLLightUniverses(logonToken, withACL);
	}

	public DSLLightUniverse getDSLLightUniverse(String logonToken, ObjectIdentifier universe, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDSLLightUniverse(logonToken, universe, withACL);
	}

	// ========================================================================================
	//  Public queries, trees, blobs and data provider files
	// ========================================================================================
	public PQuery getPQuery(String logonToken, String cuid, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getPQuery(logonToken, cuid, withACL);
	}

	public PQueryList getAllPQueries(String logonToken, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getAllPQueries(logonToken, withACL);
	}

	public ItemTree getTree(String logonToken, int rootFolderId, int folderFlags, int filterType, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getTree(logonToken, rootFolderId, folderFlags, filterType, withACL);
	}

	public int getIdFromCuid(String logonToken, String cuid, int objectKind) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getIdFromCuid(logonToken, cuid, objectKind);
	}

	public byte[] getBlob(String logonToken, ObjectIdentifier blob, int resourceType, int instanceCount) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getItemBlob(logonToken, blob, resourceType, instanceCount, null).bytes;
	}

	public DataProviderFile getDataProviderFile(String logonToken, ObjectIdentifier file, String cacheDirectory, boolean checkCacheOnly, boolean retrieveBlob) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDataProviderFile(logonToken, file, cacheDirectory, checkCacheOnly, retrieveBlob);
	}

	public DataProviderFileList getDataProviderFileList(String logonToken, ObjectIdentifier folder, int type, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getDataProviderFileList(logonToken, folder, type, withACL);
	}

	public DataProviderFileList findDPFiles(String logonToken, DocumentFindSpec spec) throws RepoAccessException
	{
		return _proxy.getDSLFacade().findDPFiles(logonToken, spec);
	}

	// ========================================================================================
	//  BI variants and items
	// ========================================================================================
	public BIVariant getBIVariant(String logonToken, ObjectIdentifier variant, boolean fetchDefinition) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getBIVariant(logonToken, variant, fetchDefinition);
	}

	public BIVariantList getBIVariantList(String logonToken, ObjectIdentifier parent, boolean fetchDefinition) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getBIVariantList(logonToken, parent, fetchDefinition);
	}

	public BIVariantManagementResult manageBIVariant(String logonToken, BIVariantSpec spec) throws RepoAccessException
	{
		return _proxy.getDSLFacade().manageBIVariant(logonToken, spec);
	}

	public Item getItem(String logonToken, ObjectIdentifier item, int propertySet, String[] propertyNames, BlobRequest blobRequest, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getItem(logonToken, item, propertySet, propertyNames, blobRequest, withACL);
	}

	public ItemList getItemList(String logonToken, int parentId, Criteria criteria, String[] propertyNames, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getItemList(logonToken, parentId, criteria, propertyNames, withACL);
	}

	public ItemsTree getItemTree(String logonToken, int parentId, Criteria criteria, String[] propertyNames, boolean withACL) throws RepoAccessException
	{
		return _proxy.getDSLFacade().getItemTree(logonToken, parentId, criteria, propertyNames, withACL);
	}

	public ItemManagementResult manageItem(String logonToken, ItemSpec spec) throws RepoAccessException
	{
		return _proxy.getDSLFacade().manageItem(logonToken, spec);
	}

	// ========================================================================================
	//  Comments
	// ========================================================================================
	public boolean isCommentServiceAvailable(String logonToken) throws RepoAccessException
	{
		return _proxy.getCommentFacade().isCommentServiceAvailable(logonToken);
	}

	public CommentResponse addComment(String logonToken, Comment comment) throws RepoAccessException
	{
		return _proxy.getCommentFacade().addComment(logonToken, comment);
	}

	public CommentResponse getComments(String logonToken, Comment source, CommentCriteria criteria) throws RepoAccessException
	{
		return _proxy.getCommentFacade().getComments(logonToken, source, criteria);
	}

	public CommentResponse updateComment(String logonToken, Comment comment) throws RepoAccessException
	{
		return _proxy.getCommentFacade().updateComment(logonToken, comment);
	}

	public CommentResponse deleteComment(String logonToken, Comment comment) throws RepoAccessException
	{
		return _proxy.getCommentFacade().deleteComment(logonToken, comment);
	}

	public Long getLastActivityTimestamp(String logonToken, String cuid) throws RepoAccessException
	{
		return _proxy.getCommentFacade().getLastActivityTimestamp(logonToken, cuid);
	}
}
