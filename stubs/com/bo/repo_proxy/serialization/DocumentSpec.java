// Stand-in for the repository proxy SDK's DocumentSpec data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

/**
 * Names the document to write and holds its new content; a null document removes it.
 */
public class DocumentSpec
{
	public ObjectIdentifier id;
	public Document document;
}
