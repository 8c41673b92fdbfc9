// Stand-in for the repository proxy SDK's DocumentFindSpec data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

/**
 * The text searched for; the repository server answers findDocuments and findDPFiles by it.
 */
public class DocumentFindSpec
{
	public String keyword;
}
