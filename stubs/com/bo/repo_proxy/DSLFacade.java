// Stand-in for the repository proxy SDK's DSL facade: universes, security profiles, public queries,
// trees, blobs, data provider files, BI variants and items, answered from the RepositoryServer store.
package com.bo.repo_proxy;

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
import com.bo.repo_proxy.serialization.ConnectionList;
import com.bo.repo_proxy.serialization.Criteria;
import com.bo.repo_proxy.serialization.DataProviderFile;
import com.bo.repo_proxy.serialization.DataProviderFileList;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.Item;
import com.bo.repo_proxy.serialization.ItemBlob;
import com.bo.repo_proxy.serialization.ItemList;
import com.bo.repo_proxy.serialization.ItemManagementResult;
import com.bo.repo_proxy.serialization.ItemSpec;
import com.bo.repo_proxy.serialization.ItemTree;
import com.bo.repo_proxy.serialization.ItemsTree;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.PQuery;
import com.bo.repo_proxy.serialization.PQueryList;

public class DSLFacade
{
	private final RepositoryProxy _proxy;

	DSLFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	private String user(String logonToken)
		throws RepoAccessException
	{
		return _proxy.getSessionRegistry(logonToken).getUserName();
	}

	public DSLFile getDSLFile(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDSLFile", new ObjectIdentifier(cuid));
	}

	public DSLUniverse getDSLUniverse(String logonToken, ObjectIdentifier universe, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDSLUniverse", universe);
	}

	public DSLUniverse getDSLUniverseByPath(String logonToken, String path, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDSLUniverseByPath", path);
	}

	public DSLFileList getDSLFileList(String logonToken, ObjectIdentifier folder, int type, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDSLFileList", folder, type);
	}

	public DSLFileList getDataSecurityProfileForSessionUser(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDataSecurityProfileForSessionUser", user(logonToken), new ObjectIdentifier(cuid));
	}

	public DSLFileList getBusinessSecurityProfileForSessionUser(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getBusinessSecurityProfileForSessionUser", user(logonToken), new ObjectIdentifier(cuid));
	}

	public DSOFile getDataSecurityOptions(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDataSecurityOptions", new ObjectIdentifier(cuid));
	}

	public BSOFile getBusinessSecurityOptions(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getBusinessSecurityOptions", new ObjectIdentifier(cuid));
	}

	public DSLFileList getDataSecurityProfiles(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDataSecurityProfiles", new ObjectIdentifier(cuid));
	}

	public DSLFileList getBusinessSecurityProfiles(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getBusinessSecurityProfiles", new ObjectIdentifier(cuid));
	}

	public DSLPrincipalList getPrincipalsByFile(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getPrincipalsByFile", new ObjectIdentifier(cuid));
	}

	public DSLPrincipalList getAncestorGroups(String logonToken, int principalId, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getAncestorGroups", new ObjectIdentifier(principalId));
	}

	public ConnectionList getDSLUniverseConnections(String logonToken, String cuid, int connectionType, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDSLUniverseConnections", new ObjectIdentifier(cuid), connectionType);
	}

	public ConnectionList getDataSecurityProfileConnections(String logonToken, String cuid, int connectionType, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDataSecurityProfileConnections", new ObjectIdentifier(cuid), connectionType);
	}

	public DSLFileList getAllDSLUniverses(String logonToken, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getAllDSLUniverses");
	}

	public DSLLightUniverseList getAllDSLLightUniverses(String logonToken, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getAllDSLLightUniverses");
	}

	public DSLLightUniverse getDSLLightUniverse(String logonToken, ObjectIdentifier universe, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDSLLightUniverse", universe);
	}

	public PQuery getPQuery(String logonToken, String cuid, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getPQuery", new ObjectIdentifier(cuid));
	}

	public PQueryList getAllPQueries(String logonToken, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getAllPQueries");
	}

	public ItemTree getTree(String logonToken, int rootFolderId, int folderFlags, int filterType, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getTree", new ObjectIdentifier(rootFolderId), folderFlags, filterType);
	}

	/**
	 * Unboxes what is stored, so an unknown CUID fails with NullPointerException.
	 */
	public int getIdFromCuid(String logonToken, String cuid, int objectKind)
		throws RepoAccessException
	{
		Integer id = _proxy.read(logonToken, "getIdFromCuid", new ObjectIdentifier(cuid), objectKind);
		return id;
	}

	public ItemBlob getItemBlob(String logonToken, ObjectIdentifier blob, int resourceType, int instanceCount, BlobRequest blobRequest)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getBlob", blob, resourceType, instanceCount);
	}

	public DataProviderFile getDataProviderFile(String logonToken, ObjectIdentifier file, String cacheDirectory, boolean checkCacheOnly, boolean retrieveBlob)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDataProviderFile", file);
	}

	public DataProviderFileList getDataProviderFileList(String logonToken, ObjectIdentifier folder, int type, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getDataProviderFileList", folder, type);
	}

	public DataProviderFileList findDPFiles(String logonToken, DocumentFindSpec spec)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "findDPFiles", spec.keyword);
	}

	public BIVariant getBIVariant(String logonToken, ObjectIdentifier variant, boolean fetchDefinition)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getBIVariant", variant);
	}

	public BIVariantList getBIVariantList(String logonToken, ObjectIdentifier parent, boolean fetchDefinition)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getBIVariantList", parent);
	}

	/**
	 * Writes the spec's variant where getBIVariant reads it.
	 */
	public BIVariantManagementResult manageBIVariant(String logonToken, BIVariantSpec spec)
		throws RepoAccessException
	{
		_proxy.getSessionRegistry(logonToken);
		RepositoryServer.put(spec.variant, "getBIVariant", spec.id);
		return new BIVariantManagementResult();
	}

	public Item getItem(String logonToken, ObjectIdentifier item, int propertySet, String[] propertyNames, BlobRequest blobRequest, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getItem", item);
	}

	public ItemList getItemList(String logonToken, int parentId, Criteria criteria, String[] propertyNames, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getItemList", new ObjectIdentifier(parentId));
	}

	public ItemsTree getItemTree(String logonToken, int parentId, Criteria criteria, String[] propertyNames, boolean withACL)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getItemTree", new ObjectIdentifier(parentId));
	}

	/**
	 * Writes the spec's item where getItem reads it.
	 */
	public ItemManagementResult manageItem(String logonToken, ItemSpec spec)
		throws RepoAccessException
	{
		_proxy.getSessionRegistry(logonToken);
		RepositoryServer.put(spec.item, "getItem", spec.id);
		return new ItemManagementResult();
	}
}
