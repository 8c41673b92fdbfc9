/*
 * Declares the contract of a repository proxy. openSession builds a session from a SessionSpec,
 * and every other method is keyed by a session name string passed as its first argument, until
 * closeSession ends that session. Most read methods also take a boolean that either turns rights
 * checking on or loads extra content such as security, definitions or blobs. Documents,
 * connections, BI variants and items are created or changed through manage methods that take a
 * spec object and return a result type. Every method declares RepoAccessException, so repository
 * failures reach callers as that checked exception.
 */
package com.bo.RepositoryProxyInterface;

import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.RepoAccessException;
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
import com.bo.repo_proxy.serialization.ItemList;
import com.bo.repo_proxy.serialization.ItemManagementResult;
import com.bo.repo_proxy.serialization.ItemSpec;
import com.bo.repo_proxy.serialization.ItemTree;
import com.bo.repo_proxy.serialization.ItemsTree;
import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.MapStringString;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.PQuery;
import com.bo.repo_proxy.serialization.PQueryList;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseOverloads;

import java.util.List;

/**
 * Proxy interface for BusinessObjects repository
 */
public interface RepositoryProxyInterface {
    // Session management
    SessionInfo openSession(SessionSpec sessionSpec) throws RepoAccessException;
    /**
     * Returns InternalSessionInfo, a different type from the SessionInfo that openSession gives
     * back, looked up only by the session name.
     */
    InternalSessionInfo getInternalSessionInfo(String sessionName) throws RepoAccessException;
    /**
     * Returns nothing, so a failed close can surface only as RepoAccessException.
     */
    void closeSession(String sessionName) throws RepoAccessException;

    // Security Check
    boolean checkRight(String sessionName, String objectPkey, int right, Object principal, String combination, Object context, boolean allowCustomGroupRights) throws RepoAccessException;
    /**
     * Takes the principal as an int id, whereas checkRight takes an untyped Object principal; the
     * level comes back as a plain int whose scale this interface does not define.
     */
    int getObjectSecurityLevelByPrincipal(String sessionName, int principalId, String objectPkey, int securableObjectType) throws RepoAccessException;
    /**
     * Has no principal argument, so the only caller identity it receives is the session name.
     */
    int getObjectSecurityLevel(String sessionName, String objectPkey, int securableObjectType) throws RepoAccessException;
    /**
     * Identifies the object by ObjectIdentifier, unlike the two level methods, which take a String
     * key, but still needs the securable object type.
     */
    PrincipalList getObjectPrincipals(String sessionName, ObjectIdentifier object, int securableObjectType) throws RepoAccessException;
    /**
     * Returns the session user's mapped attributes as a string-to-string map, while the next
     * method returns a CustomMappedAttributeList; both take only the session name.
     */
    MapStringString getCustomMappedAttributesByUser(String sessionName) throws RepoAccessException;
    CustomMappedAttributeList getCustomMappedAttributes(String sessionName) throws RepoAccessException;

    // CMC Documents
    Document getDocument(String sessionName, int objectId, boolean checkRights) throws RepoAccessException;
    /**
     * Adds a kind filter beside the parent objectId; getDocument takes no kind.
     */
    DocumentList getDocumentList(String sessionName, int objectId, int kind, boolean checkRights) throws RepoAccessException;
    /**
     * Takes all its inputs from the DocumentSpec and has no checkRights flag, unlike the document
     * read methods.
     */
    DocumentManagementResult manageDocument(String sessionName, DocumentSpec documentSpec) throws RepoAccessException;
    /**
     * Returns List<Object>, so callers must cast each element because this signature fixes no
     * element type.
     */
    List<Object> getDataProvidersByDocument(String sessionName, int objectId, boolean checkRights) throws RepoAccessException;
    /**
     * Uses the same DocumentFindSpec as findDPFiles, so one search spec type drives both document
     * and data provider searches.
     */
    DocumentList findDocuments(String sessionName, DocumentFindSpec findSpec) throws RepoAccessException;


    // Folders
    FolderList getChildFolderList(String sessionName, int objectId, int kind, boolean checkRights) throws RepoAccessException;
    /**
     * Selects the root by folder type rather than by id.
     */
    Folder getRootFolderInfo(String sessionName, int folderType, boolean checkRights) throws RepoAccessException;
    /**
     * Resolves a String path starting at rootId, for the given object type.
     */
    Folder getFolderFromPath(String sessionName, int objectType, int rootId, String path, boolean checkRights) throws RepoAccessException;
    /**
     * Returns every parent folder of the object as a list, not just the direct parent.
     */
    FolderList getParentFolderList(String sessionName, ObjectIdentifier object, boolean checkRights) throws RepoAccessException;

    // Categories
    DocumentList getDocumentsInCategory(String sessionName, ObjectIdentifier category, int kind, boolean checkRights) throws RepoAccessException;
    /**
     * Reads the category itself, while getDocumentsInCategory lists its documents with a kind
     * filter.
     */
    Category getCategory(String sessionName, ObjectIdentifier category, boolean checkRights) throws RepoAccessException;

    // PDSS UNIVERSE
    UniverseList getUniverseList(String sessionName, int objectId, boolean checkRights) throws RepoAccessException;
    /**
     * Overloaded with the ObjectIdentifier form on the next line; both return a Universe and take
     * checkRights.
     */
    Universe getUniverse(String sessionName, int objectId, boolean checkRights) throws RepoAccessException;
    Universe getUniverse(String sessionName, ObjectIdentifier objectIdentifier, boolean checkRights) throws RepoAccessException;
    /**
     * Returns full Universe entries, while the next method returns the lighter LightUniverseList.
     */
    UniverseList getAllUniverses(String sessionName, boolean checkRights) throws RepoAccessException;
    LightUniverseList getAllLightUniverses(String sessionName, boolean checkRights) throws RepoAccessException;
    /**
     * Keyed by ObjectIdentifier, like the second getUniverse overload.
     */
    UniverseOverloads getUniverseOverloadsFromId(String sessionName, ObjectIdentifier universeKey, boolean checkRights) throws RepoAccessException;

    // PDSS Connections
    Connection getConnection(String sessionName, String connectionKey, boolean checkRights) throws RepoAccessException;
    /**
     * Filters by an int connection type; the three list-all methods below take no type argument.
     */
    ConnectionList listAllConnectionsOfType(String sessionName, int connectionType, boolean checkRights) throws RepoAccessException;
    ConnectionList listAllDataConnections(String sessionName, boolean checkRights) throws RepoAccessException;
    ConnectionList listAllCCIS(String sessionName, boolean checkRights) throws RepoAccessException;
    ConnectionList listAllCommonConnections(String sessionName, boolean checkRights) throws RepoAccessException;
    /**
     * Takes a path string and no checkRights flag.
     */
    Connection importConnection(String sessionName, String path) throws RepoAccessException;
    /**
     * Fetches several connections in one call from an int array of ids.
     */
    ConnectionList getConnectionList(String sessionName, int[] objectIds, boolean checkRights) throws RepoAccessException;
    /**
     * Returns an int rather than a Connection; allowOverwrite is passed through for the case where
     * the target already exists.
     */
    int exportConnection(String sessionName, Connection connection, boolean allowOverwrite) throws RepoAccessException;
    /**
     * Takes all of its inputs from the ConnectionSpec and has no checkRights flag.
     */
    ConnectionManagementResult manageConnection(String sessionName, ConnectionSpec connectionSpec) throws RepoAccessException;

    // PDSS DSL UNIVERSE
    DSLUniverse getDSLUniverse(String sessionName, ObjectIdentifier dslUniverseKey, boolean checkRights) throws RepoAccessException;
    /**
     * Takes the file key as a String, unlike getDSLUniverse, whose preferred overload takes an
     * ObjectIdentifier.
     */
    DSLFile getDSLFile(String sessionName, String dslFileKey, boolean checkRights) throws RepoAccessException;
    /**
     * Deprecated overload taking the universe key as a String; the ObjectIdentifier overload takes
     * the same session and checkRights arguments.
     */
    @Deprecated
    DSLUniverse getDSLUniverse(String sessionName, String dslUniverseKey, boolean checkRights) throws RepoAccessException;
    /**
     * Resolves the universe from a path string instead of a key.
     */
    DSLUniverse getDSLUniverseByPath(String sessionName, String path, boolean checkRights) throws RepoAccessException;
    /**
     * Lists files under parentKey, filtered by an int object type.
     */
    DSLFileList getDSLFileList(String sessionName, ObjectIdentifier parentKey, int objectType, boolean checkRights) throws RepoAccessException;
    /**
     * Takes all import inputs from DSLFileImportSpec and returns the resulting DSLUniverse.
     */
    DSLUniverse importDSLUniverse(String sessionName, DSLFileImportSpec importSpec) throws RepoAccessException;
    /**
     * Scoped to the session's user and keyed by a universe info id string; the next method is the
     * business-security counterpart.
     */
    DSLFileList getDataSecurityProfileForSessionUser(String sessionName, String universeInfoId, boolean checkRights) throws RepoAccessException;
    DSLFileList getBusinessSecurityProfileForSessionUser(String sessionName, String universeInfoId, boolean checkRights) throws RepoAccessException;
    /**
     * Keyed by document key and returns DSOFile; the next method returns the business-security
     * BSOFile for the same key.
     */
    DSOFile getDataSecurityOptions(String sessionName, String documentKey, boolean checkRights) throws RepoAccessException;
    BSOFile getBusinessSecurityOptions(String sessionName, String documentKey, boolean checkRights) throws RepoAccessException;
    /**
     * Lists profiles by document key, whereas the two methods above read the options files.
     */
    DSLFileList getDataSecurityProfiles(String sessionName, String documentKey, boolean checkRights) throws RepoAccessException;
    DSLFileList getBusinessSecurityProfiles(String sessionName, String documentKey, boolean checkRights) throws RepoAccessException;
    /**
     * Keyed by a file key string, while getAncestorGroups takes an int principal id.
     */
    DSLPrincipalList getPrincipalsByFile(String sessionName, String fileKey, boolean checkRights) throws RepoAccessException;
    DSLPrincipalList getAncestorGroups(String sessionName, int principalId, boolean checkRights) throws RepoAccessException;
    /**
     * Both connection lookups filter by an int connection type, starting from a universe key or a
     * data security profile key.
     */
    ConnectionList getDSLUniverseConnections(String sessionName, String dslUniverseKey, int connectionType, boolean checkRights) throws RepoAccessException;
    ConnectionList getDataSecurityProfileConnections(String sessionName, String dsProfileKey, int connectionType, boolean checkRights) throws RepoAccessException;
    /**
     * Returns DSLFileList, so each entry is a file rather than the DSLLightUniverse entries that
     * getAllDSLLightUniverses returns.
     */
    DSLFileList getAllDSLUniverses(String sessionName, boolean checkRights) throws RepoAccessException;
    /**
     * Fetches one light universe by key; the next method lists those under parentKey.
     */
    DSLLightUniverse getDSLLightUniverse(String sessionName, ObjectIdentifier dslLightUniverseKey, boolean checkRights) throws RepoAccessException;
    DSLLightUniverseList getDSLLightUniverses(String sessionName, ObjectIdentifier parentKey, boolean checkRights) throws RepoAccessException;
    DSLLightUniverseList getAllDSLLightUniverses(String sessionName, boolean checkRights) throws RepoAccessException;

    // PDSS PQUERY
    PQuery getPQuery(String sessionName, String queryKey, boolean loadSecurity) throws RepoAccessException;
    /**
     * Deprecated overload without loadSecurity; the overload above lets callers choose whether
     * security is loaded.
     */
    @Deprecated
    PQuery getPQuery(String sessionName, String queryKey) throws RepoAccessException;
    /**
     * Returns every query, and loadSecurity applies to each one.
     */
    PQueryList getAllPQueries(String sessionName, boolean loadSecurity) throws RepoAccessException;

    // PDSS GENERIC ENTRY POINTS
    ItemTree getTree(String sessionName, int rootFolderId, int folderFlags, int filterType, boolean checkRights) throws RepoAccessException;
    /**
     * Maps a CUID string to an int id of the given object kind, for methods that take int ids.
     */
    int getIdFromCuid(String sessionName, String cuid, int objectKind) throws RepoAccessException;

    // BLOB MANAGEMENT
    @Deprecated
    byte[] getBlob(String sessionName, ObjectIdentifier blobId) throws RepoAccessException;
    /**
     * Callers should use this resource type and instance count overload rather than the
     * deprecated one without them. The result is returned as a single byte[].
     */
    byte[] getBlob(String sessionName, ObjectIdentifier blobId, int resourceType, int instanceCount) throws RepoAccessException;

    // PDSS DATAPROVIDERS
    DataProviderFile getDataProviderFile(String sessionName, ObjectIdentifier dataProviderId, boolean retrieveBlob) throws RepoAccessException;
    /**
     * Adds a cache directory and checkCacheOnly to the plain overload, with retrieveBlob still
     * choosing whether the blob is fetched.
     */
    DataProviderFile getDataProviderFile(String sessionName, ObjectIdentifier dataProviderId, String cacheDirectory, boolean checkCacheOnly, boolean retrieveBlob) throws RepoAccessException;
    /**
     * Lists data provider files under parentKey, filtered by an int object type.
     */
    DataProviderFileList getDataProviderFileList(String sessionName, ObjectIdentifier parentKey, int objectType, boolean checkRights) throws RepoAccessException;
    /**
     * Uses DocumentFindSpec, the same spec type as findDocuments.
     */
    DataProviderFileList findDPFiles(String sessionName, DocumentFindSpec findSpec) throws RepoAccessException;

    // PDSS
    BIVariant getBIVariant(String sessionName, ObjectIdentifier biVariantKey, boolean fetchDef) throws RepoAccessException;
    /**
     * fetchDef applies to each variant listed under parentKey.
     */
    BIVariantList getBIVariantList(String sessionName, ObjectIdentifier parentKey, boolean fetchDef) throws RepoAccessException;
    /**
     * Takes all its inputs from the BIVariantSpec.
     */
    BIVariantManagementResult manageBIVariant(String sessionName, BIVariantSpec biVariantSpec) throws RepoAccessException;

    // PDSS ITEMS
    Item getItem(String sessionName, ObjectIdentifier itemId, int propertySet, String[] propertyNames, BlobRequest blobRequest, boolean checkRights) throws RepoAccessException;
    /**
     * Takes the same arguments as getItemTree; this one returns a flat ItemList, the other a tree.
     */
    ItemList getItemList(String sessionName, int parentId, Criteria criteria, String[] propertyNames, boolean checkRights) throws RepoAccessException;
    ItemsTree getItemTree(String sessionName, int parentId, Criteria criteria, String[] propertyNames, boolean checkRights) throws RepoAccessException;
    /**
     * Takes all its inputs from the ItemSpec and has no checkRights flag.
     */
    ItemManagementResult manageItem(String sessionName, ItemSpec itemSpec) throws RepoAccessException;

    // PDSS Comments
    boolean isCommentServiceAvailable(String sessionName) throws RepoAccessException;
    /**
     * Each comment operation takes a Comment and returns a CommentResponse; only getComments adds
     * CommentCriteria.
     */
    CommentResponse addComment(String sessionName, Comment comment) throws RepoAccessException;
    CommentResponse getComments(String sessionName, Comment comment, CommentCriteria criteria) throws RepoAccessException;
    CommentResponse updateComment(String sessionName, Comment comment) throws RepoAccessException;
    CommentResponse deleteComment(String sessionName, Comment comment) throws RepoAccessException;

    // PDSS GENERAL
    long getLastActivityTimestamp(String sessionName, String cuid) throws RepoAccessException;
}
