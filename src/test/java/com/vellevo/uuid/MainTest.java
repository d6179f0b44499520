package com.vellevo.uuid;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	private static final String STEVE = "5627dd98-e6be-3c21-b8a8-e92344183641";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/**
	 * The first call redirects output and builds the Server, which enables the plugin. Later calls
	 * reuse that server, so the players who joined and the loaded config carry over between calls
	 * within one test.
	 */
	private void run(String... lines) throws Exception {
		if(server == null) {
			// This must happen before the Server exists, or messages printed while enabling would
			// not be captured. Autoflush keeps the buffer current after each println.
			System.setOut(new PrintStream(out, true));
			server = new Server(folder.getRoot());
		}
		for(String line : lines) {
			server.run(line);
		}
	}

	private void expect(String... texts) {
		for(String text : texts) {
			// Matches anywhere in all output so far, so neither order nor which command printed
			// the text is checked. The text itself serves as the failure message.
			assertTrue(text, out.toString().contains(text));
		}
	}

	private Path config() throws IOException {
		// The directory is created so a test can write the file before the plugin has run.
		return Files.createDirectories(folder.getRoot().toPath().resolve("UUID")).resolve("config.yml");
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	@Test
	public void enableWritesDefaults() throws Exception {
		run();
		// run() with no lines only starts the server, so whatever the plugin wrote on enable must
		// be exactly this file.
		assertEquals("logResults: false\nresults: ['NULL']\n", Files.readString(config()));
	}

	@Test
	public void uuidShowsOwnAndLogsItOnce() throws Exception {
		Files.writeString(config(), "logResults: true\n");
		run("join Steve uuid.check.self", "Steve uuid", "Steve uuid", "console uuid", "join Alex", "Alex uuid", "Steve uuid a b");
		expect("Your UUID", "only do this command in-game", "permission to check UUIDs", "Invalid usage!");
		// Steve ran uuid twice, but only one entry is expected.
		assertEquals("logResults: true\nresults: ['Steve: " + STEVE + "']\n", Files.readString(config()));
	}

	@Test
	public void uuidShowsOthers() throws Exception {
		run("join Alex uuid.check.others", "join Steve", "Alex uuid steve", "Alex uuid Bob");
		expect(STEVE, "Check your spelling");
	}

	@Test
	public void checkplayerNamesPlayer() throws Exception {
		// The uppercased UUID must still resolve to Steve. "0-0" is a well-formed UUID string that
		// matches nobody, and Alex lacks uuid.getplayer.
		run("join Steve uuid.getplayer", "join Alex", "Steve checkplayer " + STEVE.toUpperCase(), "Steve checkplayer 0-0", "Steve checkplayer", "Alex checkplayer " + STEVE);
		expect("belongs to \u00a75Steve", "Could not find player with UUID 0-0", "Please enter a UUID", "You do not have permission!");
	}

	@Test
	public void reloadReadsConfigAgain() throws Exception {
		run("join Steve uuid.check.self");
		// This is written after enable, so only reloaduuid makes the plugin see it. The next uuid
		// appends after x.
		Files.writeString(config(), "logResults: true\nresults: [x]\n");
		run("console reloaduuid", "Steve uuid");
		expect("UUID has been reloaded!");
		assertEquals("logResults: true\nresults: [x, 'Steve: " + STEVE + "']\n", Files.readString(config()));
	}
}
