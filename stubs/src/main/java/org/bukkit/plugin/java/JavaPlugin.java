// Stands in for Bukkit's JavaPlugin: the base class of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

	private Logger logger;
	private File dataFolder;
	private YamlConfiguration config;

	public final void init(String name, File dataFolder) {
		this.dataFolder = dataFolder;
		logger = new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				getServer().print("[" + name + "] " + record.getMessage());
			}
		};
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Unlike Bukkit, no config.yml inside the plugin jar is read as defaults.
	 */
	public YamlConfiguration getConfig() {
		if (config == null) {
			config = new YamlConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	/**
	 * A failed write throws here; Bukkit's saveConfig logs it instead.
	 */
	public void saveConfig() {
		getConfig().save();
	}
}
