// Stand-in for the repository proxy SDK's category facade, answered from the RepositoryServer store.
package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.Category;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;

public class CategoryFacade
{
	public DocumentList getDocumentsInCategory(InternalSessionInfo info, ObjectIdentifier category, int kind, boolean withACL)
	{
		return RepositoryServer.get("getDocumentsInCategory", category, kind);
	}

	public Category getCategoryInfo(InternalSessionInfo info, ObjectIdentifier category, boolean withACL)
	{
		return RepositoryServer.get("getCategory", category);
	}
}
