// Stands in for the Bukkit server: loads plugin jars from their plugin.yml, keeps the online
// players and the ban list, and reads console lines (see README.md) from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final List<String> out = new ArrayList<>();
	public final Map<String, Player> online = new LinkedHashMap<>();
	public final Set<String> banned = new HashSet<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] jars) throws Exception {
		Server server = new Server();
		for (String jar : jars) {
			server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			if (!line.isBlank()) {
				server.line(line);
			}
		}
		server.stop();
	}

	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File("plugins", name));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		declared.forEach((key, properties) -> {
			// Only usage and aliases are read from a command's entry; a permission key is ignored,
			// whereas Bukkit tests it before calling onCommand.
			Command command = new Command(key, (String) properties.getOrDefault("usage", "/<command>"), plugin);
			commands.put(key, command);
			for (Object alias : (List<Object>) properties.getOrDefault("aliases", List.of())) {
				commands.put(alias.toString(), command);
			}
		});
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = getPlayer(words[0]);
		try {
			if (words[0].startsWith("/")) {
				dispatch(console, words);
			} else if (words[0].equals("join")) {
				join(words[1], Arrays.asList(words).subList(2, words.length));
			} else if (player == null) {
				print(words[0] + " is not online.");
			} else if (words[1].equals("click")) {
				click(player, Action.valueOf(words[2]), Material.valueOf(words[3]));
			} else {
				dispatch(player, Arrays.copyOfRange(words, 1, words.length));
			}
		} catch (Exception e) {
			print("Error: " + e);
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!command.plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.usage.replace("<command>", label));
		}
	}

	private void join(String name, List<String> permissions) {
		if (banned.contains(name.toLowerCase())) {
			print(name + " may not join: banned.");
		} else {
			online.put(name.toLowerCase(), new Player(name, permissions));
			print(name + " joined.");
		}
	}

	private void click(Player player, Action action, Material material) throws ReflectiveOperationException {
		player.setItemInHand(new ItemStack(material));
		PlayerInteractEvent event = new PlayerInteractEvent(player, action);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			print(player.getName() + "'s click was cancelled.");
		}
	}

	public void print(String text) {
		out.add(text);
		System.out.println(text);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Matches the whole name only, ignoring case; Bukkit's getPlayer also accepts the start of an
	 * online player's name.
	 */
	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(name);
	}

	/**
	 * Every online player receives it here; Bukkit sends it only to holders of the
	 * bukkit.broadcast.user permission.
	 */
	public void broadcastMessage(String message) {
		for (Player player : new ArrayList<>(online.values())) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}
}
