/*
 * Stores a document, a child-folder list and two connections in RepositoryServer under the keys
 * the proxy reads, then runs read against two fresh RepositoryProxyImpl instances. Each read opens
 * a session, carries the logon token through every call, prints what comes back and closes the
 * session.
 */
package com.bo.example;

import com.bo.RepositoryProxyInterface.RepositoryProxyImpl;
import com.bo.RepositoryProxyInterface.RepositoryProxyInterface;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.RepoProxyConstants;
import com.bo.repo_proxy.RepositoryServer;
import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.SessionSpec;

/**
 * Fills the stand-in repository server, then reads the same objects through a server-side
 * session (mode 2) and a client-side session (mode 1), and shows one refused call.
 */
public class RepositoryProxyExample
{
	public static void main(String[] args) throws RepoAccessException
	{
		Document report = new Document();
		report.name = "Quarterly sales";
		// The call name and ObjectIdentifier(100) form the key that getDocument(token, 100, ...)
		// reads back; with any other id that call answers null and reading its name throws.
		RepositoryServer.put(report, "getDocument", new ObjectIdentifier(100));
		FolderList children = new FolderList();
		for (String name : new String[] { "Finance", "Marketing" })
		{
			Folder folder = new Folder();
			folder.name = name;
			children.add(folder);
		}
		// The folder-type key is part of the key, so the read must pass the same PUBLIC_FOLDER key
		// along with folder 10.
		RepositoryServer.put(children, "getChildFolderList", new ObjectIdentifier(10), RepoProxyConstants.Folders.PUBLIC_FOLDER.getKey());
		for (int id = 1; id <= 2; id++)
		{
			Connection connection = new Connection();
			connection.name = "warehouse-" + id;
			// Each connection sits under its own id, and getConnectionList looks up every id in
			// the array one by one, so ids 1 and 2 here match the array passed in read.
			RepositoryServer.put(connection, "getConnectionList", new ObjectIdentifier(id));
		}

		// Each side gets its own instance, because the side an instance uses follows the mode of
		// its latest openSession.
		read("server side, mode 2", new RepositoryProxyImpl(), 2);
		read("client side, mode 1", new RepositoryProxyImpl(), 1);
	}

	private static void read(String side, RepositoryProxyInterface repository, int mode) throws RepoAccessException
	{
		String token = repository.openSession(new SessionSpec().userName("alice").sessionMode(mode)).logonToken();
		System.out.println(side + ":");
		System.out.println("  document 100: " + repository.getDocument(token, 100, false).name);
		for (Folder folder : repository.getChildFolderList(token, 10, RepoProxyConstants.Folders.PUBLIC_FOLDER.getKey(), false))
			System.out.println("  child folder of 10: " + folder.name);
		for (Connection connection : repository.getConnectionList(token, new int[] { 1, 2 }, false))
			System.out.println("  connection: " + connection.name);
		// Only the server side refuses folder type 99; the client side answers any stored type.
		if (mode == 2)
		{
			try {
				repository.getRootFolderInfo(token, 99, false);
			}
			catch (RepoAccessException e) {
				// The refusal carries a cause whose message names the problem, so getCause() is
				// not null here.
				System.out.println("  refused root folder of type 99: " + e.getErrorCode() + " (" + e.getCause().getMessage() + ")");
			}
		}
		repository.closeSession(token);
	}
}
