/* Stand-in for the Bukkit server API: a sender whose messages print on standard output. */
package org.bukkit.command;

import java.util.List;

public class CommandSender {

	private final String name;
	private final List<String> permissions;

	/** permissions null: every permission, as the console has. */
	public CommandSender(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public String getName() {
		return name;
	}
}
