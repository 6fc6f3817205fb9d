// Stands in for Bukkit's ConsoleCommandSender: the server console, which holds every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

	public void sendMessage(String message) {
		Bukkit.getServer().print("[Console] " + message);
	}

	public boolean hasPermission(String name) {
		return true;
	}
}
