// Stand-in for the repository proxy SDK's ConnectionSpec data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

/**
 * Names the connection to write and holds its new content; a null connection removes it.
 */
public class ConnectionSpec
{
	public ObjectIdentifier id;
	public Connection connection;
}
