// Stand-in for the repository proxy SDK's error codes: the ones this library names.
package com.bo.repo_proxy;

public enum RepoAccessErrors
{
	BIVariantInfoError,
	BIVariantManagementError,
	BlobError,
	CategoryInfoError,
	CloseSessionError,
	CommentCreateError,
	CommentDeleteError,
	CommentInfoError,
	CommentUpdateError,
	ConnectionError,
	DSLError,
	DocumentInfoError,
	DocumentManagementError,
	FolderInfoError,
	ItemInfoError,
	ItemManagementError,
	OpenSessionError,
	RepositoryError,
	SecurityInfoError,
	ServiceError,
	UniverseInfoError,
	UniverseOverloadsInfoError
}
