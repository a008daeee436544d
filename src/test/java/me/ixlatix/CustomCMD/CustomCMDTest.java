// Runs each job through the stand-in server.
package me.ixlatix.CustomCMD;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class CustomCMDTest {
	/**
	 * These paths are the plugin's data folder only while plugin.yml names the plugin CustomCMD.
	 */
	private final Path messages = Path.of("target/plugins/CustomCMD/Messages.yml");
	private final Path commands = messages.resolveSibling("Commands.yml");
	/**
	 * JUnit builds a new instance per test, so the captured output and the server start fresh in
	 * every test.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Bukkit server;

	private void check(String messageKeys, String commandKeys, String lines, String printed) throws Exception {
		Files.createDirectories(messages.getParent());
		Files.writeString(messages, messageKeys);
		Files.writeString(commands, commandKeys);
		System.setOut(new PrintStream(out));
		// Only a test's first call starts the server; files written by later calls stay unread
		// until the plugin reloads.
		if(server == null){
			server = new Bukkit("target/plugins");
		}
		for(String line:lines.split("\n")){
			server.type(line);
		}
		// (?s) lets dots match newlines, and the whole output must match, so an empty pattern
		// means nothing was printed.
		assertTrue(out.toString().matches("(?s)" + printed));
	}

	@Test
	public void enablesSavingTheBundledDefaultsAndDisables() throws Exception {
		// ConsoleHandler binds System.err when it is created, so redirecting first sends the
		// enable and disable log lines into out.
		System.setErr(new PrintStream(out));
		Logger.getLogger("Minecraft").addHandler(new ConsoleHandler());
		Files.deleteIfExists(messages);
		Files.deleteIfExists(commands);
		new Bukkit("target/plugins").stop();
		assertTrue(Files.readString(messages).contains("bundled") && Files.size(commands) == 0 && out.toString().matches("(?s).*enabled!.*disabled!\n"));
	}

	@Test
	public void tellsTheAuthor() throws Exception {
		check("", "", "/CUSTOMCMD", ".*coded by.*");
	}

	@Test
	public void reloadsBothFilesFromDisk() throws Exception {
		check("", "", "", "");
		check("/r: [kind]", "/a: [customcmd]", "customcmd reload\n/r\n/a", ".*reloaded.*kind.*coded by.*");
	}

	@Test
	public void sendsTheLinesOfAMessageKey() throws Exception {
		System.setProperty("displayname", "&eSir");
		check("/R: ['&aHi %name %displayname &x', 2]", "", "/r", ".Steve. [^&]aHi Steve &eSir &x\n.Steve. 2\n");
	}

	@Test
	public void runsTheCommandsOfAKeyAsThePlayer() throws Exception {
		check("", "/a: [customcmd, customcmd reload]", "/a", ".*coded by.*permission.*");
	}

	@Test
	public void refusesWhatItCannotDo() throws Exception {
		check("/e: x", "", "customcmd reload x\ncustomcmd x\n/e\n/x", ".*arguments.*not found.\n.Steve. Unknown command.\n");
	}
}
