/* Stand-in for the Bukkit server API: only what the plugin calls. */
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), DARK_PURPLE('5');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
