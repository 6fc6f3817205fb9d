/*
 * Bukkit plugin that gives in-game players admin commands to show info and help, kick, ban and
 * unban. onEnable registers seven permission nodes with the server, and onCommand then checks
 * those nodes by their literal string names. onCommand runs a chain of independent if blocks, each
 * matching one command name and acting only when the sender is a Player. Each block checks
 * permission, then arguments, then the target, and returns early with an error message at the
 * first failing check. Commands from any non-player sender pass through every block and end with
 * no output.
 */
package me.RenvoDex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AAPAccess extends JavaPlugin {

	// NEW PERMISSIONS
	public Permission banPermission = new Permission("aapaccess.ban");
	public Permission kickPermission = new Permission("aapaccess.kick");
	public Permission infoPermission = new Permission("aapaccess.info");
	public Permission helpPermission = new Permission("aapaccess.help");
	public Permission unbanPermission = new Permission("aapaccess.unban");
	/**
	 * Holding unbanable or unkickable does not grant a command; it marks a player as a target that
	 * aapban or aapkick refuses to act on.
	 */
	public Permission unbanablePermission = new Permission("aapaccess.unbanable");
	public Permission unkickablePermission = new Permission("aapaccess.unkickable");

	public void onEnable() {
		getLogger().info("AAPAccess has been enabled.");

		// LOAD NEW PERMISSIONS
		PluginManager pm = getServer().getPluginManager();

		// Each node is added to the plugin manager so the server knows it. The names must stay
		// identical to the string literals tested in onCommand, which never reads these fields.
		pm.addPermission(banPermission);
		pm.addPermission(kickPermission);
		pm.addPermission(infoPermission);
		pm.addPermission(helpPermission);
		pm.addPermission(unbanPermission);
		pm.addPermission(unbanablePermission);
		pm.addPermission(unkickablePermission);
	}

	public void onDisable() {
		getLogger().info("AAPAccess has been disabled.");
	}

	// ON COMMAND / COMMANDS
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// The instanceof test guards the cast on the next line, and it also means console use of
		// aapinfo produces no output at all.
		if (cmd.getName().equalsIgnoreCase("aapinfo") && sender instanceof Player) {
			Player player = (Player) sender;

			if (!player.hasPermission("aapaccess.info")) {
				player.sendMessage(ChatColor.RED
						+ "Error: You do not have the correct permissions.");
				return true;
			}
			if (sender instanceof ConsoleCommandSender) {
				sender.sendMessage("Cookie! :)"); // CONSOLE IS NOT ALLOWED
				// THIS COMMAND
			}

			player.sendMessage(ChatColor.ITALIC + "" + ChatColor.GOLD + "----");
			player.sendMessage(ChatColor.GREEN
					+ "Welcome to AAPAcess, this plugin is a quick use plugin,");
			player.sendMessage(ChatColor.GREEN
					+ "helping server admins do their job with the click of a button.");
			player.sendMessage(ChatColor.GREEN
					+ "Syntax of commands is: /command <needed arg> [uneeded arg]");
			player.sendMessage(ChatColor.GREEN
					+ "If you'd like to know more, do /aaphelp to view a some commands that come with the plugin.");
			player.sendMessage(ChatColor.GREEN
					+ "This plugin is not usable via the server's console it is designed to be used for quick access for server admins.");
			player.sendMessage(ChatColor.GREEN
					+ "If you use it through console you get a cookie!");
		}

		/*
		 * AAPHELP COMMAND
		 */

		if (cmd.getName().equalsIgnoreCase("aaphelp") && sender instanceof Player) {
			Player player = (Player) sender;

			if (!player.hasPermission("aapaccess.help")) {
				player.sendMessage(ChatColor.RED
						+ "Error: You do not have the correct permissions.");
				return true;
			}
			if (sender instanceof ConsoleCommandSender) {
				sender.sendMessage("Cookie! :)"); // CONSOLE IS NOT ALLOWED THIS COMMAND
			}

			player.sendMessage(ChatColor.ITALIC + "" + ChatColor.GOLD + "----");
			player.sendMessage(ChatColor.GREEN + "/aapban <player> <reason>");
			player.sendMessage(ChatColor.GREEN + "Bans a player using AAPAccess");
			player.sendMessage(ChatColor.GREEN + "/aapkick <player> <reason>");
			player.sendMessage(ChatColor.GREEN + "Kicks a player using AAPAccess");
			player.sendMessage(ChatColor.GREEN + "/aapgag <player>");
			player.sendMessage(ChatColor.GREEN
					+ "Bars a specified player from talking in chat");
			player.sendMessage(ChatColor.GREEN + "/aapvoteban <player> <reason>");
			player.sendMessage(ChatColor.GREEN
					+ "Commences a vote to ban  a specified player. If the vote reaches enough positive");
			player.sendMessage(ChatColor.GREEN
					+ "votes the player will be banned from the server.");
			player.sendMessage(ChatColor.GREEN + "/aapvotekick <player> reason>");
			player.sendMessage(ChatColor.GREEN
					+ "Commences a vote to kick a specified player. If the vote reaches enough positive");
			player.sendMessage(ChatColor.GREEN
					+ "votes the player will be kicked from the server.");
			player.sendMessage(ChatColor.GREEN + "/aapvotegag <player> <reason>");
			player.sendMessage(ChatColor.GREEN
					+ "Commences a vote to bar a specified player from talking in chat.");
			player.sendMessage(ChatColor.GREEN
					+ "If the vote reaches enough positive votes the player");
			player.sendMessage(ChatColor.GREEN
					+ "will be banned from talking in chat for one minute.");
			player.sendMessage(ChatColor.ITALIC + "" + ChatColor.GOLD + "----");
		}

		/*
		 * AAPKICK COMMAND
		 */

		if (cmd.getName().equalsIgnoreCase("aapkick") && sender instanceof Player) {
			Player player = (Player) sender;

			if (!player.hasPermission("aapaccess.kick")) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ ChatColor.BLUE + "You do not have the correct permissions");
				return true;
			}
			// The checks run in a fixed order. The argument count comes before the lookup so
			// args[0] exists, and the lookup comes before the unkickable test so target is
			// non-null. The reason is checked last, so '/aapkick Steve' on an online, kickable
			// Steve only reports a missing reason.
			if (args.length == 0) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ ChatColor.BLUE + "No player specified");
				return true;
			}

			// Only online players are found; an offline or misspelled name yields null and the
			// not-online error.
			Player target = Bukkit.getServer().getPlayer(args[0]);

			if (target == null) {
				player.sendMessage(ChatColor.RED + "Error: Specified player: "
						+ args[0] + " is not online.");
				return true;
			}
			if (target.hasPermission("aapaccess.unkickable")) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ ChatColor.BLUE + "That player is unkickable");
				return true;
			}
			if (args.length < 2) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ ChatColor.BLUE + "No reason specified");
				return true;
			}

			// Only args[1] becomes the reason. For '/aapkick Steve being rude' the kick screen
			// reads 'You were kicked for: being!' and the remaining words are dropped. The
			// broadcast reaches everyone still online after the kick.
			target.kickPlayer(ChatColor.RED + "You were kicked for: " + args[1] + "!");
			Bukkit.getServer().broadcastMessage(
					ChatColor.RED + "Player: " + target.getName() + " was kicked!");
			if (sender instanceof ConsoleCommandSender) {
				sender.sendMessage("Cookie! :)"); // CONSOLE IS NOT ALLOWED
				// THIS COMMAND
			}
		}

		/*
		 * AAPBAN COMMAND
		 */

		if (cmd.getName().equalsIgnoreCase("aapban") && sender instanceof Player) {
			Player player = (Player) sender;
			// The target is looked up before the permission check. The ternary keeps args[0] from
			// being read when no name was given, and in that case target is null.
			Player target = args.length > 0 ? Bukkit.getServer().getPlayer(args[0]) : null;

			if (!player.hasPermission("aapaccess.ban")) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ ChatColor.BLUE + "You do not have the correct permissions");
				return true;
			}
			// The null test lets this exemption check run ahead of the argument checks. When no
			// name is given it is skipped, and the no-player error below is sent instead.
			if (target != null && target.hasPermission("aapaccess.unbanable")) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ ChatColor.BLUE + "That player is unbanable");
				return true;
			}

			if (args.length == 0) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ "No player specified");
				return true;
			}

			if (target == null) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ ChatColor.BLUE + "That name does not exist or the player is not online");
				return true;
			}
			if (args.length < 2) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ ChatColor.BLUE + "No reason specified");
				return true;
			}

			// The player is kicked with the reason and then marked banned. As with aapkick, only
			// args[1] is used as the reason. Both steps need an online Player, which the null
			// check above guarantees.
			target.kickPlayer(ChatColor.RED + "You have been banned for: " + args[1]
					+ "!");
			target.setBanned(true);
			Bukkit.getServer().broadcastMessage(
					ChatColor.RED + "AAPAccess" + ChatColor.GRAY + ">>" + ChatColor.RED
					+ "Player " + target.getName() + " was banned from the server!");
			if (sender instanceof ConsoleCommandSender) {
				sender.sendMessage("Cookie! :)");
			}

		}

		/*
		 * AAPUNBAN COMMAND
		 */

		if (cmd.getName().equalsIgnoreCase("aapunban") && sender instanceof Player) {
			Player player = (Player) sender;
			// banned players are offline, so look them up as offline players
			OfflinePlayer target = args.length > 0 ? Bukkit.getServer().getOfflinePlayer(args[0]) : null;

			// On success nothing is sent back to the sender; only the missing-permission and
			// missing-name cases reply.
			if (!player.hasPermission("aapaccess.unban")) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ ChatColor.BLUE + "You do not have the correct permissions");
			} else if (target == null) {
				player.sendMessage(ChatColor.BLUE + "Error" + ChatColor.GRAY + ">>"
						+ ChatColor.BLUE + "No player specified");
			} else {

				// Here target is null only when no name was typed, because the ternary is the only
				// source of null. Any typed name reaches setBanned(false).
				target.setBanned(false);
			}
		}

		// Every path returns true, including console senders and unmatched command names, so the
		// server never prints the command's usage text.
		return true;
	}
}
