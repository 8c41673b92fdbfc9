// Stand-in for the repository proxy SDK's DSLFile data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.dsl;

public class DSLFile
{
}
