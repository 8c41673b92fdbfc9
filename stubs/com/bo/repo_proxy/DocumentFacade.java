// Stand-in for the repository proxy SDK's document facade, answered from the RepositoryServer store.
package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.DocumentManagementResult;
import com.bo.repo_proxy.serialization.DocumentSpec;
import com.bo.repo_proxy.serialization.ObjectIdentifier;

import java.util.List;

public class DocumentFacade
{
	public Document getDocumentInfo(InternalSessionInfo info, int documentId, boolean withACL)
	{
		return RepositoryServer.get("getDocument", new ObjectIdentifier(documentId));
	}

	public DocumentList getDocumentList(InternalSessionInfo info, int folderId, int kind, boolean withACL)
	{
		return RepositoryServer.get("getDocumentList", new ObjectIdentifier(folderId), kind);
	}

	/**
	 * Writes the spec's document where getDocument reads it.
	 */
	public DocumentManagementResult manageDocument(InternalSessionInfo info, DocumentSpec spec)
	{
		RepositoryServer.put(spec.document, "getDocument", spec.id);
		return new DocumentManagementResult();
	}

	public List<Object> getDataProvidersByDocument(InternalSessionInfo info, int documentId, boolean withACL)
	{
		return RepositoryServer.get("getDataProvidersByDocument", new ObjectIdentifier(documentId));
	}

	public DocumentList findDocuments(InternalSessionInfo info, DocumentFindSpec spec)
	{
		return RepositoryServer.get("findDocuments", spec.keyword);
	}
}
