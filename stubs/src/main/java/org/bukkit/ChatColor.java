// Stands in for Bukkit's ChatColor: the colour and format codes of chat text.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {

	AQUA('b'), BLUE('9'), BOLD('l'), GOLD('6'), GRAY('7'), GREEN('a'), ITALIC('o'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-or])", "\u00a7");
	}
}
