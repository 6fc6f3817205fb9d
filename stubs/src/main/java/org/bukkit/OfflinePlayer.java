// Stands in for Bukkit's OfflinePlayer: a player known by name, online or not.
package org.bukkit;

public class OfflinePlayer {

	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setBanned(boolean banned) {
		if (banned) {
			Bukkit.getServer().banned.add(name.toLowerCase());
		} else {
			Bukkit.getServer().banned.remove(name.toLowerCase());
		}
	}
}
