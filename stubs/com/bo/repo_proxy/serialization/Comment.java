// Stand-in for the repository proxy SDK's Comment data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

/**
 * A comment on the object whose CUID is sourceCuid. As the source of getComments only
 * sourceCuid is read.
 */
public class Comment
{
	public String sourceCuid;
	public String id;
	public String text;
}
