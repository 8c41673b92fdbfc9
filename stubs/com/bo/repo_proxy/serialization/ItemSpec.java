// Stand-in for the repository proxy SDK's ItemSpec data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

/**
 * Names the item to write and holds its new content; a null item removes it.
 */
public class ItemSpec
{
	public ObjectIdentifier id;
	public Item item;
}
