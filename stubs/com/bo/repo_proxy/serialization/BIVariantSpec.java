// Stand-in for the repository proxy SDK's BIVariantSpec data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

/**
 * Names the BI variant to write and holds its new content; a null variant removes it.
 */
public class BIVariantSpec
{
	public ObjectIdentifier id;
	public BIVariant variant;
}
