/*
 * Tests RepositoryProxyImpl through the public interface, the way a caller uses it: each call
 * takes the logon token from openSession, and the session mode picks the back end. Tests fill the
 * RepositoryServer store through its static put and compare answers with assertSame, so a pass
 * proves the proxy hands back the stored object itself under the expected key. Most checks run
 * through onBothSides, once with a mode-2 session and once with a mode-1 session, against that one
 * store. Later tests cover error codes, null answers, calls only one side supports and how a
 * second openSession switches side.
 */
package com.bo.RepositoryProxyInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bo.repo_proxy.RepoAccessErrors;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.RepoProxyConstants.Folders;
import com.bo.repo_proxy.RepositoryServer;
import com.bo.repo_proxy.dsl.BSOFile;
import com.bo.repo_proxy.dsl.DSLFile;
import com.bo.repo_proxy.dsl.DSLFileList;
import com.bo.repo_proxy.dsl.DSLLightUniverse;
import com.bo.repo_proxy.dsl.DSLLightUniverseList;
import com.bo.repo_proxy.dsl.DSLPrincipalList;
import com.bo.repo_proxy.dsl.DSLUniverse;
import com.bo.repo_proxy.dsl.DSOFile;
import com.bo.repo_proxy.serialization.BIVariant;
import com.bo.repo_proxy.serialization.BIVariantList;
import com.bo.repo_proxy.serialization.BIVariantSpec;
import com.bo.repo_proxy.serialization.Category;
import com.bo.repo_proxy.serialization.Comment;
import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.ConnectionList;
import com.bo.repo_proxy.serialization.ConnectionSpec;
import com.bo.repo_proxy.serialization.CustomMappedAttributeList;
import com.bo.repo_proxy.serialization.DataProviderFile;
import com.bo.repo_proxy.serialization.DataProviderFileList;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.DocumentSpec;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.Item;
import com.bo.repo_proxy.serialization.ItemBlob;
import com.bo.repo_proxy.serialization.ItemList;
import com.bo.repo_proxy.serialization.ItemSpec;
import com.bo.repo_proxy.serialization.ItemTree;
import com.bo.repo_proxy.serialization.ItemsTree;
import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.MapStringString;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.ObjectRight;
import com.bo.repo_proxy.serialization.ObjectSecurityLevel;
import com.bo.repo_proxy.serialization.PQuery;
import com.bo.repo_proxy.serialization.PQueryList;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseOverloads;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Every test goes through RepositoryProxyImpl as a caller does: openSession with a mode, then the
 * calls, both back ends answering from the repository server's store, filled here.
 */
public class RepositoryProxyImplTest
{
	/**
	 * One block of checks, run once per side with that side's proxy and token, so each test states
	 * its checks only once.
	 */
	private interface Side
	{
		void check(RepositoryProxyInterface repository, String token) throws Exception;
	}

	/**
	 * Two instances, because one instance serves whichever side its latest openSession chose;
	 * sharing one would run both passes on the same side.
	 */
	private final RepositoryProxyInterface server = new RepositoryProxyImpl();
	private final RepositoryProxyInterface client = new RepositoryProxyImpl();
	private String serverToken;
	private String clientToken;

	/**
	 * JUnit builds a new test object for each test, so every test starts with two fresh proxies
	 * and new tokens.
	 */
	@Before
	public void openSessions() throws Exception
	{
		serverToken = server.openSession(spec("alice", 2)).logonToken();
		clientToken = client.openSession(spec("alice", 1)).logonToken();
	}

	/**
	 * The server pass runs before the client pass, against the same store. A check that writes
	 * must use a per-token key, or rewrite a value the second pass can read again.
	 */
	private void onBothSides(Side side) throws Exception
	{
		side.check(server, serverToken);
		side.check(client, clientToken);
	}

	private static SessionSpec spec(String user, int mode)
	{
		return new SessionSpec().userName(user).sessionMode(mode);
	}

	private static ObjectIdentifier oi(int id)
	{
		return new ObjectIdentifier(id);
	}

	private static ObjectIdentifier oi(String cuid)
	{
		return new ObjectIdentifier(cuid);
	}

	/**
	 * Returns the object it stored, so a test can keep it and check with assertSame that the proxy
	 * answers that same instance.
	 */
	private static <T> T put(T object, String call, Object... names)
	{
		RepositoryServer.put(object, call, names);
		return object;
	}

	/**
	 * assertThrows fails the test when no RepoAccessException comes; the exception is returned so
	 * callers can also check its message or cause.
	 */
	private static RepoAccessException refused(RepoAccessErrors code, ThrowingRunnable call)
	{
		RepoAccessException e = assertThrows(RepoAccessException.class, call);
		assertEquals(code, e.getErrorCode());
		return e;
	}

	private static Comment comment(String sourceCuid, String id, String text)
	{
		Comment comment = new Comment();
		comment.sourceCuid = sourceCuid;
		comment.id = id;
		comment.text = text;
		return comment;
	}

	// ========================================================================================
	//  One test a job
	// ========================================================================================
	@Test
	public void sessions() throws Exception
	{
		// getInternalSessionInfo returns the user name given to openSession; on the client side
		// this call is refused.
		assertEquals("alice", server.getInternalSessionInfo(serverToken).getUserName());
		// Mode 3 is accepted here; the token gives the second user's info from the same instance.
		String bob = server.openSession(spec("bob", 3)).logonToken();
		assertEquals("bob", server.getInternalSessionInfo(bob).getUserName());
		// Closing succeeds on both sides; a closed token is then refused, as closedTokenIsRefused
		// shows.
		onBothSides((r, t) -> r.closeSession(t));
	}

	@Test
	public void security() throws Exception
	{
		// The right id is part of the key, so right 3 and right 4 on the same CUID answer
		// differently: true, then false.
		put(new ObjectRight(true), "checkRight", oi("SEC-1"), 3);
		put(new ObjectRight(false), "checkRight", oi("SEC-1"), 4);
		put(new ObjectSecurityLevel(7), "getObjectSecurityLevel", oi("SEC-1"), 1);
		// In this key the principal id comes first, then the object and the level argument.
		put(new ObjectSecurityLevel(9), "getObjectSecurityLevelByPrincipal", 42, oi("SEC-1"), 1);
		PrincipalList principals = put(new PrincipalList(), "getObjectPrincipals", oi("SEC-1"), 1);
		onBothSides((r, t) -> {
			assertTrue(r.checkRight(t, "SEC-1", 3, null, null, null, false));
			assertFalse(r.checkRight(t, "SEC-1", 4, null, null, null, false));
			assertEquals(7, r.getObjectSecurityLevel(t, "SEC-1", 1));
			assertEquals(9, r.getObjectSecurityLevelByPrincipal(t, 42, "SEC-1", 1));
			assertSame(principals, r.getObjectPrincipals(t, oi("SEC-1"), 1));
		});
	}

	@Test
	public void customMappedAttributes() throws Exception
	{
		MapStringString byUser = put(new MapStringString(), "getCustomMappedAttributesByUser", "alice");
		CustomMappedAttributeList all = put(new CustomMappedAttributeList(), "getCustomMappedAttributes");
		onBothSides((r, t) -> {
			assertSame(byUser, r.getCustomMappedAttributesByUser(t));
			assertSame(all, r.getCustomMappedAttributes(t));
		});
	}

	@Test
	public void documents() throws Exception
	{
		// Only the id forms the getDocument key; the boolean argument is not part of it, so true
		// finds the same object.
		Document document = put(new Document(), "getDocument", oi(401));
		DocumentList list = put(new DocumentList(), "getDocumentList", oi(40), 2);
		DocumentList found = put(new DocumentList(), "findDocuments", "sales");
		DocumentFindSpec find = new DocumentFindSpec();
		find.keyword = "sales";
		onBothSides((r, t) -> {
			assertSame(document, r.getDocument(t, 401, true));
			assertSame(list, r.getDocumentList(t, 40, 2, true));
			assertSame(found, r.findDocuments(t, find));
		});
	}

	@Test
	public void manageDocumentIsSeenByGetDocument() throws Exception
	{
		// getDocument finds the written document under spec.id. Both passes write key 501, and
		// each reads back the document it has just written.
		onBothSides((r, t) -> {
			DocumentSpec spec = new DocumentSpec();
			spec.id = oi(501);
			spec.document = new Document();
			r.manageDocument(t, spec);
			assertSame(spec.document, r.getDocument(t, 501, false));
		});
	}

	@Test
	public void dataProvidersByDocumentOnServerSide() throws Exception
	{
		// Only the server side answers this call; the client side refuses it with
		// DocumentInfoError.
		List<Object> providers = put(Arrays.<Object>asList("dp1"), "getDataProvidersByDocument", oi(601));
		assertSame(providers, server.getDataProvidersByDocument(serverToken, 601, false));
	}

	@Test
	public void folders() throws Exception
	{
		// Stores one root folder and one child list for every Folders key, because the server side
		// accepts only these folder types.
		for (Folders type : Folders.values())
		{
			put(new Folder(), "getRootFolderInfo", type.getKey());
			put(new FolderList(), "getChildFolderList", oi(70), type.getKey());
		}
		Folder byPath = put(new Folder(), "getFolderFromPath", oi(71), 1, "/a/b");
		FolderList parents = put(new FolderList(), "getParentFolderList", oi("FLD-P"));
		onBothSides((r, t) -> {
			for (Folders type : Folders.values())
			{
				// The expected object is fetched from the store under the same key, since the loop
				// kept no reference to it.
				assertSame(RepositoryServer.get("getRootFolderInfo", type.getKey()), r.getRootFolderInfo(t, type.getKey(), false));
				assertSame(RepositoryServer.get("getChildFolderList", oi(70), type.getKey()), r.getChildFolderList(t, 70, type.getKey(), false));
			}
			// The proxy call takes the int argument before the folder id, while the store key puts
			// the id first; oi(71), 1 matches the arguments 1, 71.
			assertSame(byPath, r.getFolderFromPath(t, 1, 71, "/a/b", false));
			assertSame(parents, r.getParentFolderList(t, oi("FLD-P"), false));
		});
	}

	@Test
	public void categories() throws Exception
	{
		Category category = put(new Category(), "getCategory", oi("CAT-1"));
		DocumentList inCategory = put(new DocumentList(), "getDocumentsInCategory", oi("CAT-1"), 5);
		onBothSides((r, t) -> assertSame(category, r.getCategory(t, oi("CAT-1"), false)));
		// Checked on the server side only, because the client side refuses getDocumentsInCategory.
		assertSame(inCategory, server.getDocumentsInCategory(serverToken, oi("CAT-1"), 5, false));
	}

	@Test
	public void universes() throws Exception
	{
		Universe universe = put(new Universe(), "getUniverse", oi(901));
		UniverseList inFolder = put(new UniverseList(), "getUniverseList", oi(90));
		UniverseList all = put(new UniverseList(), "getAllUniverses");
		LightUniverseList light = put(new LightUniverseList(), "getAllLightUniverses");
		onBothSides((r, t) -> {
			assertSame(universe, r.getUniverse(t, 901, false));
			// The int and ObjectIdentifier overloads read the same key, so both answer the same
			// universe.
			assertSame(universe, r.getUniverse(t, oi(901), false));
			assertSame(inFolder, r.getUniverseList(t, 90, false));
			assertSame(all, r.getAllUniverses(t, false));
			assertSame(light, r.getAllLightUniverses(t, false));
		});
	}

	@Test
	public void universeOverloadsOnServerSide() throws Exception
	{
		UniverseOverloads overloads = put(new UniverseOverloads(), "getUniverseOverloadsFromId", oi(1001));
		assertSame(overloads, server.getUniverseOverloadsFromId(serverToken, oi(1001), false));
	}

	@Test
	public void connections() throws Exception
	{
		Connection connection = put(new Connection(), "getConnection", oi("CNX-1"));
		// listAllDataConnections is expected to read type 2048, listAllCommonConnections 131072
		// and listAllCCIS 1048576, all through listAllConnectionsOfType.
		ConnectionList ofType = put(new ConnectionList(), "listAllConnectionsOfType", 16);
		ConnectionList data = put(new ConnectionList(), "listAllConnectionsOfType", 2048);
		ConnectionList common = put(new ConnectionList(), "listAllConnectionsOfType", 131072);
		ConnectionList ccis = put(new ConnectionList(), "listAllConnectionsOfType", 1048576);
		Connection first = put(new Connection(), "getConnectionList", oi(1101));
		Connection second = put(new Connection(), "getConnectionList", oi(1102));
		onBothSides((r, t) -> {
			assertSame(connection, r.getConnection(t, "CNX-1", false));
			assertSame(ofType, r.listAllConnectionsOfType(t, 16, false));
			assertSame(data, r.listAllDataConnections(t, false));
			assertSame(common, r.listAllCommonConnections(t, false));
			assertSame(ccis, r.listAllCCIS(t, false));
			// The list follows the order of the id array, and equals compares the list's contents,
			// not its identity.
			assertEquals(Arrays.asList(first, second), r.getConnectionList(t, new int[] { 1101, 1102 }, false));
		});
	}

	@Test
	public void exportAndManageConnectionOnServerSide() throws Exception
	{
		Connection exported = new Connection();
		// exportConnection stores under the lowest id from 1 upward that holds no connection. The
		// store is shared, so the id depends on what is already there, and the test reads it back
		// instead of assuming a value.
		int id = server.exportConnection(serverToken, exported, false);
		onBothSides((r, t) -> assertEquals(Arrays.asList(exported), r.getConnectionList(t, new int[] { id }, false)));
		ConnectionSpec spec = new ConnectionSpec();
		spec.id = oi("CNX-M");
		spec.connection = new Connection();
		// manageConnection works only on the server side. It writes spec.connection under the
		// getConnection key, so both sides then read it by CUID.
		server.manageConnection(serverToken, spec);
		onBothSides((r, t) -> assertSame(spec.connection, r.getConnection(t, "CNX-M", false)));
	}

	@Test
	public void dslUniverses() throws Exception
	{
		DSLUniverse universe = put(new DSLUniverse(), "getDSLUniverse", oi("UNX-1"));
		DSLUniverse byPath = put(new DSLUniverse(), "getDSLUniverseByPath", "/unx/sales.unx");
		DSLFile file = put(new DSLFile(), "getDSLFile", oi("UNX-F"));
		DSLFileList inFolder = put(new DSLFileList(), "getDSLFileList", oi(130), 8);
		DSLFileList all = put(new DSLFileList(), "getAllDSLUniverses");
		DSLLightUniverse light = put(new DSLLightUniverse(), "getDSLLightUniverse", oi("UNX-L"));
		DSLLightUniverseList allLight = put(new DSLLightUniverseList(), "getAllDSLLightUniverses");
		ConnectionList connections = put(new ConnectionList(), "getDSLUniverseConnections", oi("UNX-1"), 2048);
		onBothSides((r, t) -> {
			assertSame(universe, r.getDSLUniverse(t, oi("UNX-1"), false));
			assertSame(universe, r.getDSLUniverse(t, "UNX-1", false));
			assertSame(byPath, r.getDSLUniverseByPath(t, "/unx/sales.unx", false));
			assertSame(file, r.getDSLFile(t, "UNX-F", false));
			// The cast reaches the int-id getDSLFileList. The ObjectIdentifier form answers null
			// on both sides, as serverOnlyAndUnsupportedCalls shows.
			assertSame(inFolder, ((RepositoryProxyImpl)r).getDSLFileList(t, 130, 8, false));
			assertSame(all, r.getAllDSLUniverses(t, false));
			assertSame(light, r.getDSLLightUniverse(t, oi("UNX-L"), false));
			assertSame(allLight, r.getAllDSLLightUniverses(t, false));
			assertSame(connections, r.getDSLUniverseConnections(t, "UNX-1", 2048, false));
		});
	}

	@Test
	public void securityProfiles() throws Exception
	{
		// The session user name forms the first part of the key, so these answers depend on the
		// user that openSession was given.
		DSLFileList dataForUser = put(new DSLFileList(), "getDataSecurityProfileForSessionUser", "alice", oi("UNX-S"));
		DSLFileList businessForUser = put(new DSLFileList(), "getBusinessSecurityProfileForSessionUser", "alice", oi("UNX-S"));
		DSOFile dataOptions = put(new DSOFile(), "getDataSecurityOptions", oi("UNX-S"));
		BSOFile businessOptions = put(new BSOFile(), "getBusinessSecurityOptions", oi("UNX-S"));
		DSLFileList data = put(new DSLFileList(), "getDataSecurityProfiles", oi("DOC-S"));
		DSLFileList business = put(new DSLFileList(), "getBusinessSecurityProfiles", oi("DOC-S"));
		DSLPrincipalList principals = put(new DSLPrincipalList(), "getPrincipalsByFile", oi("DSS-1"));
		DSLPrincipalList ancestors = put(new DSLPrincipalList(), "getAncestorGroups", oi(1401));
		ConnectionList connections = put(new ConnectionList(), "getDataSecurityProfileConnections", oi("DSS-1"), 2048);
		onBothSides((r, t) -> {
			assertSame(dataForUser, r.getDataSecurityProfileForSessionUser(t, "UNX-S", false));
			assertSame(businessForUser, r.getBusinessSecurityProfileForSessionUser(t, "UNX-S", false));
			assertSame(dataOptions, r.getDataSecurityOptions(t, "UNX-S", false));
			assertSame(businessOptions, r.getBusinessSecurityOptions(t, "UNX-S", false));
			assertSame(data, r.getDataSecurityProfiles(t, "DOC-S", false));
			assertSame(business, r.getBusinessSecurityProfiles(t, "DOC-S", false));
			assertSame(principals, r.getPrincipalsByFile(t, "DSS-1", false));
			assertSame(ancestors, r.getAncestorGroups(t, 1401, false));
			assertSame(connections, r.getDataSecurityProfileConnections(t, "DSS-1", 2048, false));
		});
	}

	@Test
	public void publicQueries() throws Exception
	{
		PQuery query = put(new PQuery(), "getPQuery", oi("PQ-1"));
		PQueryList all = put(new PQueryList(), "getAllPQueries");
		onBothSides((r, t) -> {
			assertSame(query, r.getPQuery(t, "PQ-1", false));
			// The two-argument getPQuery is expected to read the same key as the form with the
			// boolean.
			assertSame(query, r.getPQuery(t, "PQ-1"));
			assertSame(all, r.getAllPQueries(t, false));
		});
	}

	@Test
	public void treeAndIdFromCuid() throws Exception
	{
		// The two int arguments of getTree go into the key in call order after the id; the
		// trailing boolean is left out.
		ItemTree tree = put(new ItemTree(), "getTree", oi(160), 2, 1);
		// A boxed Integer is stored, and getIdFromCuid unboxes it. For an unknown CUID the call is
		// refused with RepositoryError instead of answering 0.
		put(1601, "getIdFromCuid", oi("OBJ-16"), 3);
		onBothSides((r, t) -> {
			assertSame(tree, r.getTree(t, 160, 2, 1, false));
			assertEquals(1601, r.getIdFromCuid(t, "OBJ-16", 3));
		});
	}

	@Test
	public void blobs() throws Exception
	{
		ItemBlob full = put(new ItemBlob(), "getBlob", oi("BLOB-1"), 2, 3);
		// The bytes are set after put, and assertSame then passes, so the store keeps the very
		// object that was put.
		full.bytes = new byte[] { 1, 2 };
		ItemBlob deprecated = put(new ItemBlob(), "getBlob", oi("BLOB-1"), 4, 1);
		deprecated.bytes = new byte[] { 3 };
		onBothSides((r, t) -> {
			assertSame(full.bytes, r.getBlob(t, oi("BLOB-1"), 2, 3));
			// The one-argument getBlob is expected to read the key with arguments 4 and 1, so it
			// returns the bytes stored there, not the full blob's.
			assertSame(deprecated.bytes, r.getBlob(t, oi("BLOB-1")));
		});
	}

	@Test
	public void dataProviderFiles() throws Exception
	{
		DataProviderFile file = put(new DataProviderFile(), "getDataProviderFile", oi("DP-1"));
		DataProviderFileList inFolder = put(new DataProviderFileList(), "getDataProviderFileList", oi(180), 6);
		DataProviderFileList found = put(new DataProviderFileList(), "findDPFiles", "margin");
		DocumentFindSpec find = new DocumentFindSpec();
		find.keyword = "margin";
		onBothSides((r, t) -> {
			assertSame(file, r.getDataProviderFile(t, oi("DP-1"), true));
			assertSame(file, r.getDataProviderFile(t, oi("DP-1"), "/cache", false, true));
			assertSame(inFolder, r.getDataProviderFileList(t, oi(180), 6, false));
			assertSame(found, r.findDPFiles(t, find));
		});
	}

	@Test
	public void biVariants() throws Exception
	{
		BIVariantList list = put(new BIVariantList(), "getBIVariantList", oi("DOC-V"));
		onBothSides((r, t) -> {
			BIVariantSpec spec = new BIVariantSpec();
			// A per-token id keeps the two passes apart: each reads back its own variant.
			spec.id = oi("VAR-" + t);
			spec.variant = new BIVariant();
			r.manageBIVariant(t, spec);
			assertSame(spec.variant, r.getBIVariant(t, spec.id, false));
			assertSame(list, r.getBIVariantList(t, oi("DOC-V"), false));
		});
	}

	@Test
	public void items() throws Exception
	{
		ItemList list = put(new ItemList(), "getItemList", oi(200));
		ItemsTree tree = put(new ItemsTree(), "getItemTree", oi(200));
		onBothSides((r, t) -> {
			ItemSpec spec = new ItemSpec();
			// As with variants, the id contains the token, so the client pass never finds the
			// server pass's item.
			spec.id = oi("ITEM-" + t);
			spec.item = new Item();
			r.manageItem(t, spec);
			assertSame(spec.item, r.getItem(t, spec.id, 0, new String[] { "name" }, null, false));
			assertSame(list, r.getItemList(t, 200, null, null, false));
			assertSame(tree, r.getItemTree(t, 200, null, null, false));
		});
	}

	@Test
	public void commentsAndLastActivity() throws Exception
	{
		// The stored value must be Boolean.TRUE, because isCommentServiceAvailable compares with
		// Boolean.TRUE.equals.
		RepositoryServer.put(Boolean.TRUE, "isCommentServiceAvailable");
		onBothSides((r, t) -> {
			// A per-token CUID makes the first timestamp read find nothing on both passes; with a
			// shared CUID the client pass would see the server pass's timestamp and not be
			// refused.
			String cuid = "DOC-" + t;
			assertTrue(r.isCommentServiceAvailable(t));
			// With no comment change yet the stored timestamp is null, and the proxy turns that
			// into CommentInfoError.
			refused(RepoAccessErrors.CommentInfoError, () -> r.getLastActivityTimestamp(t, cuid));
			long before = System.currentTimeMillis();
			Comment first = comment(cuid, "1", "first");
			Comment second = comment(cuid, "2", "second");
			r.addComment(t, first);
			r.addComment(t, second);
			long added = r.getLastActivityTimestamp(t, cuid);
			assertTrue(added >= before);
			Comment edited = comment(cuid, "1", "edited");
			r.updateComment(t, edited);
			r.deleteComment(t, second);
			// Trace through CommentFacade.change: add gives [first], then [first, second];
			// updating id 1 drops first and appends edited, giving [second, edited]; deleting id 2
			// leaves [edited].
			assertEquals(Arrays.asList(edited), r.getComments(t, comment(cuid, null, null), null).comments);
			// Every change stores the current time, so later changes give a timestamp at least as
			// large.
			assertTrue(r.getLastActivityTimestamp(t, cuid) >= added);
		});
	}

	// ========================================================================================
	//  Rules and error paths
	// ========================================================================================
	@Test
	public void callsBeforeOpenSessionFailWithTheirOwnCode() throws Exception
	{
		RepositoryProxyInterface fresh = new RepositoryProxyImpl();
		// Before any openSession no mode is set, so each call fails with its own error code, and
		// the cause is "Unspecified mode !".
		RepoAccessException e = refused(RepoAccessErrors.DocumentInfoError, () -> fresh.getDocument("t", 1, false));
		assertEquals("Unspecified mode !", e.getCause().getMessage());
		refused(RepoAccessErrors.CloseSessionError, () -> fresh.closeSession("t"));
		refused(RepoAccessErrors.SecurityInfoError, () -> fresh.checkRight("t", "c", 1, null, null, null, false));
		refused(RepoAccessErrors.DSLError, () -> fresh.getDSLFile("t", "c", false));
		refused(RepoAccessErrors.BlobError, () -> fresh.getBlob("t", oi(1)));
		refused(RepoAccessErrors.CommentCreateError, () -> fresh.addComment("t", new Comment()));
		refused(RepoAccessErrors.ConnectionError, () -> fresh.importConnection("t", "file.cns"));
		// These tests accept modes 1 to 6; 0 and 7, just outside that range, are refused at
		// openSession with the same cause message.
		for (int mode : new int[] { 0, 7 })
		{
			e = refused(RepoAccessErrors.OpenSessionError, () -> fresh.openSession(spec("alice", mode)));
			assertEquals("Unspecified mode !", e.getCause().getMessage());
		}
	}

	@Test
	public void refusedLogonAndSessionModes() throws Exception
	{
		// An empty user name is refused on both sides, in different ways. The mode-2 refusal has
		// no cause and a message without the class prefix; the mode-1 refusal's message is exactly
		// "RepositoryProxyImpl::openSession".
		RepoAccessException e = refused(RepoAccessErrors.OpenSessionError, () -> new RepositoryProxyImpl().openSession(spec("", 2)));
		assertNull(e.getCause());
		assertFalse(e.getMessage().startsWith("RepositoryProxyImpl::"));
		e = refused(RepoAccessErrors.OpenSessionError, () -> new RepositoryProxyImpl().openSession(spec("", 1)));
		assertEquals("RepositoryProxyImpl::openSession", e.getMessage());
		for (int mode : new int[] { 4, 5, 6 })
		{
			// Modes 4 to 6 open a session, and the session info gives back the requested mode.
			SessionInfo info = new RepositoryProxyImpl().openSession(spec("alice", mode));
			assertEquals(mode, info.sessionMode());
		}
	}

	@Test
	public void closedTokenIsRefused() throws Exception
	{
		put(new Document(), "getDocument", oi(2301));
		onBothSides((r, t) -> {
			r.closeSession(t);
			// After closing, every call fails with RepositoryError, not with the call's own code;
			// before openSession, getDSLFile fails with DSLError.
			refused(RepoAccessErrors.RepositoryError, () -> r.getDocument(t, 2301, false));
			refused(RepoAccessErrors.RepositoryError, () -> r.getDSLFile(t, "UNX-F", false));
		});
	}

	@Test
	public void folderTypeChecks() throws Exception
	{
		// Type 99 is stored but is not a Folders key: the server side refuses it for both folder
		// calls, and the client side still answers the stored list.
		FolderList other = put(new FolderList(), "getChildFolderList", oi(240), 99);
		refused(RepoAccessErrors.FolderInfoError, () -> server.getChildFolderList(serverToken, 240, 99, false));
		RepoAccessException e = refused(RepoAccessErrors.FolderInfoError, () -> server.getRootFolderInfo(serverToken, 99, false));
		assertEquals("Unspecified folder type !", e.getCause().getMessage());
		assertSame(other, client.getChildFolderList(clientToken, 240, 99, false));
	}

	@Test
	public void nullAnswers() throws Exception
	{
		RepositoryProxyImpl serverImpl = (RepositoryProxyImpl)server;
		RepositoryProxyImpl clientImpl = (RepositoryProxyImpl)client;
		// With nothing stored, the two sides differ: the server side answers null and the client
		// side answers an empty list.
		assertNull(serverImpl.getDSLFileList(serverToken, 250, 1, false));
		assertEquals(new DSLFileList(), clientImpl.getDSLFileList(clientToken, 250, 1, false));
		assertNull(server.getBIVariantList(serverToken, oi("NONE"), false));
		assertEquals(new BIVariantList(), client.getBIVariantList(clientToken, oi("NONE"), false));
		onBothSides((r, t) -> {
			// On both sides, empty document and child-folder lists come back as empty lists, a
			// missing document as null and a missing security level as -1.
			assertEquals(Collections.emptyList(), r.getDocumentList(t, 250, 1, false));
			assertEquals(Collections.emptyList(), r.getChildFolderList(t, 250, 1, false));
			assertNull(r.getDocument(t, 250, false));
			assertNull(r.getDataProviderFileList(t, oi(250), 1, false));
			assertEquals(-1, r.getObjectSecurityLevel(t, "NONE", 1));
			assertEquals(-1, r.getObjectSecurityLevelByPrincipal(t, 1, "NONE", 1));
			// A missing right, CUID id or blob is refused, each with its own code, instead of
			// answering a default.
			refused(RepoAccessErrors.SecurityInfoError, () -> r.checkRight(t, "NONE", 1, null, null, null, false));
			refused(RepoAccessErrors.RepositoryError, () -> r.getIdFromCuid(t, "NONE", 1));
			refused(RepoAccessErrors.BlobError, () -> r.getBlob(t, oi("NONE"), 1, 1));
		});
	}

	@Test
	public void serverOnlyAndUnsupportedCalls() throws Exception
	{
		// These calls work only on the server side; the client side refuses each one with the code
		// of its area.
		refused(RepoAccessErrors.RepositoryError, () -> client.getInternalSessionInfo(clientToken));
		refused(RepoAccessErrors.DocumentInfoError, () -> client.getDataProvidersByDocument(clientToken, 1, false));
		refused(RepoAccessErrors.UniverseOverloadsInfoError, () -> client.getUniverseOverloadsFromId(clientToken, oi(1), false));
		refused(RepoAccessErrors.DocumentInfoError, () -> client.getDocumentsInCategory(clientToken, oi("CAT-1"), 5, false));
		refused(RepoAccessErrors.ConnectionError, () -> client.exportConnection(clientToken, new Connection(), false));
		refused(RepoAccessErrors.ConnectionError, () -> client.manageConnection(clientToken, new ConnectionSpec()));
		put(new DSLFileList(), "getDSLFileList", oi(260), 1);
		onBothSides((r, t) -> {
			refused(RepoAccessErrors.ConnectionError, () -> r.importConnection(t, "file.cns"));
			// importDSLUniverse throws with a null error code and the message "Not implemented",
			// so refused is passed null.
			RepoAccessException e = refused(null, () -> r.importDSLUniverse(t, null));
			assertEquals("Not implemented", e.getMessage());
			// Although a list is stored under this key, both sides answer null for these
			// ObjectIdentifier forms.
			assertNull(r.getDSLFileList(t, oi(260), 1, false));
			assertNull(r.getDSLLightUniverses(t, oi(260), false));
		});
	}

	@Test
	public void sideFollowsLatestOpenSession() throws Exception
	{
		RepositoryProxyInterface repository = new RepositoryProxyImpl();
		String token = repository.openSession(spec("alice", 2)).logonToken();
		assertEquals("alice", repository.getInternalSessionInfo(token).getUserName());
		// A second openSession on the same instance switches it to the client side and answers
		// mode 1.
		assertEquals(1, repository.openSession(spec("alice", 1)).sessionMode());
		Document document = put(new Document(), "getDocument", oi(1));
		// The token from the first session still reads documents after the switch.
		assertSame(document, repository.getDocument(token, 1, false));
		// After the switch, the server-only getInternalSessionInfo is refused for that token,
		// because the instance now follows the client side.
		refused(RepoAccessErrors.RepositoryError, () -> repository.getInternalSessionInfo(token));
	}
}
