/* Stand-in for the Bukkit server API: only what the plugin calls. */
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {

	static Server server;

	public static Player getPlayer(String name) {
		for(Player p : server.getOnlinePlayers()) {
			if(p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}
}
