/*
 * Checks the HubJetPacks plugin through the stub Server: the config.yml and permissions written on
 * enable, the welcome and changelog commands, and the blaze-rod jump on a right click. Every test
 * deletes the config file before loading a fresh server, so the plugin writes its default unless a
 * test writes a file first.
 */
package me.RenvoDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class HubJetPacksTest {

	/**
	 * Relative to the working directory; the plugin's data folder is plugins/ followed by its
	 * plugin.yml name.
	 */
	private static final Path CONFIG = Path.of("plugins/HubJetPacks/config.yml");
	private Server server;

	@Before
	public void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		server = new Server();
		server.load(getClass().getClassLoader());
	}

	private List<String> run(String... lines) {
		server.out.clear();
		for (String line : lines) {
			server.line(line);
		}
		return new ArrayList<>(server.out);
	}

	@Test
	public void enableWritesTheConfigAddsThePermissionsAndLogs() throws Exception {
		assertTrue(Files.readString(CONFIG).contains("prefix: §b§l[HubJetPacks]"));
		assertEquals(Set.of("hubJP.command.hubjetpacks", "hubJP.command.changelog", "hubJP.use"), server.getPluginManager().permissions.keySet());
		assertEquals(List.of("[HubJetPacks] HubJetPacks ©PackMaker_ Starting Now."), server.out);
		server.out.clear();
		server.stop();
		assertEquals(List.of("[HubJetPacks] HubJetPacks Shutting down..."), server.out);
	}

	@Test
	public void hubjetpacksShowsTheWelcomeTextOnly() {
		run("join Alice hubJP.command.hubjetpacks", "join Bob");
		List<String> lines = run("Alice /hubjp");
		assertEquals(7, lines.size());
		assertEquals("[Alice] §b§l[HubJetPacks]§a§lWelcome to HubJetPacks.", lines.get(1));
		assertEquals("[Alice] §b-----------------------------------------------------", lines.get(6));
		// /hubjetpacks is an alias and must give the same seven lines.
		assertEquals(lines, run("Alice /hubjetpacks"));
		assertEquals(List.of("[Bob] §cYou may not use that command."), run("Bob /hubjp"));
	}

	@Test
	public void aPrefixInTheConfigIsKeptAndTranslated() throws Exception {
		// A second server loaded after this write must keep the file's prefix rather than the
		// default, show it with & codes turned into §, and leave the file's & form unchanged.
		Files.writeString(CONFIG, "prefix: '&aHub '\n");
		server = new Server();
		server.load(getClass().getClassLoader());
		run("join Alice hubJP.command.hubjetpacks");
		assertEquals("[Alice] §aHub §a§lWelcome to HubJetPacks.", run("Alice /hubjp").get(1));
		assertTrue(Files.readString(CONFIG).contains("&aHub "));
	}

	@Test
	public void changelogShowsTheEntriesOfAVersion() {
		run("join Alice hubJP.command.changelog", "join Bob");
		// The version argument matches regardless of case, so V1.0 works.
		assertEquals(List.of("[Alice] §b§lChangelog v.1.0", "[Alice] §a+ Release."), run("Alice /changelog V1.0"));
		List<String> lines = run("Alice /changelog v1.1");
		assertEquals(4, lines.size());
		assertEquals("[Alice] §c- Fixed command name showing after it is executed.", lines.get(3));
		assertEquals(8, run("Alice /changelog v2.0").size());
		assertEquals(List.of("[Alice] §cIncorrect syntax! Usage: /changelog <version>"), run("Alice /changelog"));
		assertEquals(List.of("[Bob] §cYou may not use that command."), run("Bob /changelog v1.0"));
		// A line starting with / comes from the console, which holds every permission.
		assertEquals(List.of("[Console] §b§lChangelog v.1.0", "[Console] §a+ Release."), run("/changelog v1.0"));
	}

	@Test
	public void aBlazeRodRightClickThrowsThePlayerUp() {
		run("join Alice hubJP.use", "join Bob");
		assertEquals(List.of("Alice's velocity: 0.0,3.0,0.0", "[Alice] §aFly!", "Alice hears PISTON_EXTEND"), run("Alice click RIGHT_CLICK_AIR BLAZE_ROD"));
		// Velocity goes from 3.0 to 6.0 on the second click, so each jump adds 3 to the current
		// upward speed, whether the click hits air or a block.
		assertEquals("Alice's velocity: 0.0,6.0,0.0", run("Alice click RIGHT_CLICK_BLOCK BLAZE_ROD").get(0));
		assertEquals(List.of(), run("Alice click LEFT_CLICK_AIR BLAZE_ROD", "Alice click RIGHT_CLICK_AIR AIR"));
		// Only Bob's blaze-rod click is cancelled; his empty-hand click prints nothing.
		assertEquals(List.of("Bob's click was cancelled."), run("Bob click RIGHT_CLICK_AIR BLAZE_ROD", "Bob click RIGHT_CLICK_BLOCK AIR"));
	}
}
