/*
 * Exercises the AAPAccess plugin's enable and disable logging, the permissions it adds and its
 * info, help, kick, ban and unban commands, by feeding text lines to the stub Server and comparing
 * the lines it printed. Each test starts from a fresh Server that loads the plugin named in
 * plugin.yml on the test class path, which also enables it. Lines take the forms "join Name
 * permission..." and "Name /command args". run clears the printed lines first, so each assertion
 * sees only the output of the lines just sent.
 */
package me.RenvoDex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class AAPAccessTest {

	/**
	 * Reply to a sender without the needed permission on kick, ban and unban; /aapinfo answers
	 * such a sender with other wording.
	 */
	private static final String NO_PERMISSION = "§9Error§7>>§9You do not have the correct permissions";
	private Server server;

	@Before
	public void start() throws Exception {
		// A new Server also becomes Bukkit's current server, so online players and bans never
		// carry over between tests.
		server = new Server();
		server.load(getClass().getClassLoader());
	}

	private List<String> run(String... lines) {
		server.out.clear();
		for (String line : lines) {
			server.line(line);
		}
		// A copy is returned because the next run clears server.out.
		return new ArrayList<>(server.out);
	}

	@Test
	public void enableAddsThePermissionsAndLogs() {
		// Nothing has cleared the output yet, so it still holds the line logged while loading.
		assertEquals(List.of("[AAPAccess] AAPAccess has been enabled."), server.out);
		assertEquals(Set.of("aapaccess.ban", "aapaccess.kick", "aapaccess.info", "aapaccess.help", "aapaccess.unban", "aapaccess.unbanable", "aapaccess.unkickable"),
				server.getPluginManager().permissions.keySet());
		server.out.clear();
		server.stop();
		assertEquals(List.of("[AAPAccess] AAPAccess has been disabled."), server.out);
	}

	@Test
	public void infoAndHelpShowTheirTexts() {
		run("join Alice aapaccess.info aapaccess.help", "join Bob");
		List<String> info = run("Alice /aapinfo");
		assertEquals(7, info.size());
		assertEquals("[Alice] §aIf you use it through console you get a cookie!", info.get(6));
		assertEquals(List.of("[Bob] §cError: You do not have the correct permissions."), run("Bob /aapinfo"));
		List<String> help = run("Alice /aaphelp");
		assertEquals(18, help.size());
		assertEquals("[Alice] §a/aapban <player> <reason>", help.get(1));
	}

	@Test
	public void kickSendsAnOnlinePlayerOff() {
		run("join Alice aapaccess.kick", "join Bob");
		assertEquals(List.of("[Alice] §9Error§7>>§9No reason specified"), run("Alice /aapkick Bob"));
		assertEquals(List.of("Bob was kicked: §cYou were kicked for: spam!", "[Alice] §cPlayer: Bob was kicked!", "[Console] §cPlayer: Bob was kicked!"),
				run("Alice /aapkick bob spam"));
		assertEquals(List.of("[Alice] §cError: Specified player: Bob is not online."), run("Alice /aapkick Bob spam"));
		assertEquals(List.of("[Alice] §9Error§7>>§9No player specified"), run("Alice /aapkick"));
		run("join Bob", "join Carol aapaccess.unkickable");
		assertEquals(List.of("[Bob] " + NO_PERMISSION), run("Bob /aapkick Alice spam"));
		assertEquals(List.of("[Alice] §9Error§7>>§9That player is unkickable"), run("Alice /aapkick Carol spam"));
	}

	@Test
	public void banKeepsAPlayerOut() {
		run("join Alice aapaccess.ban", "join Bob", "join Carol aapaccess.unbanable");
		String told = "§cAAPAccess§7>>§cPlayer Bob was banned from the server!";
		assertEquals(List.of("[Alice] §9Error§7>>§9No reason specified"), run("Alice /aapban Bob"));
		// The kick prints before the broadcast, which reaches the players still online in join
		// order and then the console.
		assertEquals(List.of("Bob was kicked: §cYou have been banned for: grief!", "[Alice] " + told, "[Carol] " + told, "[Console] " + told),
				run("Alice /aapban Bob grief"));
		assertEquals(List.of("Bob may not join: banned."), run("join Bob"));
		assertEquals(List.of("[Alice] §9Error§7>>§9That player is unbanable"), run("Alice /aapban Carol grief"));
		assertEquals(List.of("[Alice] §9Error§7>>No player specified"), run("Alice /aapban"));
		assertEquals(List.of("[Alice] §9Error§7>>§9That name does not exist or the player is not online"), run("Alice /aapban Bob grief"));
		assertEquals(List.of("[Carol] " + NO_PERMISSION), run("Carol /aapban Alice grief"));
	}

	@Test
	public void unbanLetsAPlayerJoinAgain() {
		run("join Alice aapaccess.ban aapaccess.unban", "join Bob", "join Carol", "Alice /aapban Bob grief");
		assertEquals(List.of("[Carol] " + NO_PERMISSION), run("Carol /aapunban Bob"));
		assertEquals(List.of("Bob may not join: banned."), run("join Bob"));
		assertEquals(List.of("[Alice] §9Error§7>>§9No player specified"), run("Alice /aapunban"));
		// A successful unban prints nothing, and a lower-case name works because bans are kept
		// lower-cased.
		assertEquals(List.of(), run("Alice /aapunban bob"));
		assertEquals(List.of("Bob joined."), run("join Bob"));
	}
}
