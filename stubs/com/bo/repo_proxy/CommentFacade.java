// Stand-in for the repository proxy SDK's comment facade, answered from the RepositoryServer store.
package com.bo.repo_proxy;

import com.bo.repo_proxy.serialization.Comment;
import com.bo.repo_proxy.serialization.CommentCriteria;
import com.bo.repo_proxy.serialization.CommentResponse;
import com.bo.repo_proxy.serialization.ObjectIdentifier;

import java.util.Objects;

public class CommentFacade
{
	private final RepositoryProxy _proxy;

	CommentFacade(RepositoryProxy proxy)
	{
		_proxy = proxy;
	}

	/**
	 * True once the repository server holds Boolean.TRUE under "isCommentServiceAvailable".
	 */
	public boolean isCommentServiceAvailable(String logonToken)
		throws RepoAccessException
	{
		return Boolean.TRUE.equals(_proxy.read(logonToken, "isCommentServiceAvailable"));
	}

	public CommentResponse addComment(String logonToken, Comment comment)
		throws RepoAccessException
	{
		return change(logonToken, comment, true);
	}

	/**
	 * Answers the comments on the source's CUID, or null when it never had any.
	 */
	public CommentResponse getComments(String logonToken, Comment source, CommentCriteria criteria)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getComments", new ObjectIdentifier(source.sourceCuid));
	}

	/**
	 * Replaces the comment of the same id on the same source.
	 */
	public CommentResponse updateComment(String logonToken, Comment comment)
		throws RepoAccessException
	{
		return change(logonToken, comment, true);
	}

	public CommentResponse deleteComment(String logonToken, Comment comment)
		throws RepoAccessException
	{
		return change(logonToken, comment, false);
	}

	/**
	 * The time of the last comment change on the CUID, or null when there was none.
	 */
	public Long getLastActivityTimestamp(String logonToken, String cuid)
		throws RepoAccessException
	{
		return _proxy.read(logonToken, "getLastActivityTimestamp", new ObjectIdentifier(cuid));
	}

	/**
	 * Drops the comment of the same id from its source's comments, adds the comment back when
	 * keep is set, stores the result and the time of the change, and answers the result.
	 */
	private CommentResponse change(String logonToken, Comment comment, boolean keep)
		throws RepoAccessException
	{
		_proxy.getSessionRegistry(logonToken);
		ObjectIdentifier source = new ObjectIdentifier(comment.sourceCuid);
		CommentResponse before = RepositoryServer.get("getComments", source);
		CommentResponse after = new CommentResponse();
		if (before != null)
			for (Comment c : before.comments)
				if (!Objects.equals(c.id, comment.id))
					after.comments.add(c);
		if (keep)
			after.comments.add(comment);
		RepositoryServer.put(after, "getComments", source);
		RepositoryServer.put(System.currentTimeMillis(), "getLastActivityTimestamp", source);
		return after;
	}
}
