/*
 * Bukkit plugin entry point: on enable it makes sure config.yml holds a chat prefix, registers a
 * PlayerListener for jetpack clicks, and adds three permission nodes. onCommand serves two
 * commands. hubjetpacks shows an information banner to permitted players, and changelog prints the
 * notes for a version named in its first argument. The banner reads the prefix from the loaded
 * config on every call.
 */
package me.RenvoDex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class HubJetPacks extends JavaPlugin {

	@Override
	public void onEnable() {

		// Runs first so the prefix default is in place before any command can read it.
		this.loadConfiguration();
		System.out.print("[HubJetPacks] Config Enabled!");
		// The listener's constructor registers itself with the plugin manager, so no reference to
		// the new object needs to be kept here.
		new PlayerListener(this);

		getLogger().info("HubJetPacks \u00a9PackMaker_ Starting Now.");
		PluginManager pm = this.getServer().getPluginManager();
		pm.addPermission(new Permission("hubJP.command.hubjetpacks"));
		pm.addPermission(new Permission("hubJP.command.changelog"));
		pm.addPermission(new Permission("hubJP.use"));

	}

	@Override
	public void onDisable() {

		getLogger().info("HubJetPacks Shutting down...");

	}
	
	public void loadConfiguration() {
		
		getConfig().addDefault("prefix", "" + ChatColor.AQUA + ChatColor.BOLD + "[HubJetPacks]");
		// copyDefaults plus saveConfig writes the prefix default into config.yml only when the key
		// is missing, keeping a value the owner has edited.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}

	/**
	 * The two commands are told apart by cmd.getName(), the registered name, so aliases reach the
	 * same branch as the main name.
	 */
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String label, final String[] args) {

		// This branch only answers players. From the console it falls through to return true.
		if (cmd.getName().equalsIgnoreCase("hubjetpacks") && sender instanceof Player){

			Player player = (Player)sender;

			if (!player.hasPermission("hubJP.command.hubjetpacks")) {

				player.sendMessage(ChatColor.RED + "You may not use that command.");

			} else {
				
				// The prefix may use & colour codes, which are turned into section-sign codes
				// here; for example &b becomes aqua.
				String prefixName = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));

				player.sendMessage(ChatColor.AQUA + "-----------------------------------------------------");
				player.sendMessage("" + prefixName + ChatColor.GREEN + ChatColor.BOLD + "Welcome to HubJetPacks.");
				player.sendMessage("" + prefixName + ChatColor.GREEN + ChatColor.BOLD + "This plugin is a fun addon for hub based servers running CB Git 1.8.8");
				player.sendMessage("" + prefixName + ChatColor.GREEN + ChatColor.BOLD + "This plugin was developed by Packm, or PackMaker_");
				player.sendMessage("" + prefixName + ChatColor.GREEN + ChatColor.BOLD + "Visit my Bukkit page at: http://bukkit.example/members/packm.10000000/ ");
				player.sendMessage("" + prefixName + ChatColor.GREEN + ChatColor.BOLD + "Futher in to development a spigot version will be released.");
				player.sendMessage(ChatColor.AQUA + "-----------------------------------------------------");

			}

		}
		if (cmd.getName().equalsIgnoreCase("changelog")){

			CommandSender player = sender;
			// This check comes before the permission check, so any sender who gives no argument
			// gets the usage line. Returning early also keeps args[0] below from being read on an
			// empty array.
			if (args.length == 0) {
				player.sendMessage(ChatColor.RED + "Incorrect syntax! Usage: /changelog <version>");
				return true;
			}
			if (!player.hasPermission("hubJP.command.changelog")) {

				player.sendMessage(ChatColor.RED + "You may not use that command.");

			} else {

				// label is the text the sender typed, so the v1.0 notes appear only for /changelog
				// and not when an alias is used.
				if (label.equalsIgnoreCase("changelog")) {
					if (args[0].equalsIgnoreCase("v1.0")) {
						player.sendMessage("" + ChatColor.AQUA + ChatColor.BOLD + "Changelog v.1.0");
						player.sendMessage(ChatColor.GREEN + "+ Release.");
					}

				}
				// Versions match case-insensitively, so V1.1 works too; a version with no matching
				// block prints nothing.
				if (args[0].equalsIgnoreCase("v1.1")) {
					player.sendMessage("" + ChatColor.AQUA + ChatColor.BOLD + "Changelog v.1.1");
					player.sendMessage(ChatColor.GREEN + "+ Added /changelog command.");
					player.sendMessage(ChatColor.GREEN + "+ Added an alias for /hubjetpacks, now you may also do /hubjp");
					player.sendMessage(ChatColor.RED + "- Fixed command name showing after it is executed.");
				
				}
				if (args[0].equalsIgnoreCase("v2.0")) {
					player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "Changelog v2.0");
					player.sendMessage(ChatColor.GREEN + "+ Added a sound when the player jetpacks.");
					player.sendMessage(ChatColor.GREEN + "+ Added a config (Give me feedback and tell me what I should add)");
					player.sendMessage(ChatColor.GREEN + "+ Changed permissions, now there is a permission for every command.");
					player.sendMessage(ChatColor.GREEN + "+ Allowed the plugin to be reloaded with the bukkit reload command.");
					player.sendMessage(ChatColor.GREEN + "+ Added an arguement for /changelog, do /changelog <version> to see ");
					player.sendMessage(ChatColor.GREEN + "+ Replaced left clicking the air to jetpack with right clicking a block or the air.");
					player.sendMessage(ChatColor.RED + "- Completely removed the console's capability to do /hubjp (Will work on it however.)");
					
				}

			}

		}
		// Every path returns true, so Bukkit does not also show the command's usage text.
		return true;
	}
}
