// Stand-in for the repository proxy SDK's CommentResponse data class: only what this library and its stand-ins use.
package com.bo.repo_proxy.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of one source, as they stand after the call.
 */
public class CommentResponse
{
	public final List<Comment> comments = new ArrayList<Comment>();
}
