// Stand-in for the repository proxy SDK's CommentCriteria data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

public class CommentCriteria
{
}
