// Stand-in for the repository proxy SDK's Connection data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

public class Connection
{
	public String name;
}
