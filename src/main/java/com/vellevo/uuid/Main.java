/*
 * Bukkit plugin that handles three commands: /uuid shows the UUID of the sender or of a named
 * online player, /checkplayer maps a UUID string back to an online player's name, and /reloaduuid
 * rereads the config. When the config flag logResults is true, each new "name: uuid" pair is added
 * to the config's results list and written to disk. onEnable must run first to set the logger and
 * load the flag and list. The foundPlayer field carries the match result from getPlayerByUUID back
 * to the checkplayer branch.
 */
package com.vellevo.uuid;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Entries in "name: uuid" form that mirror the config results list; assigned in onEnable only
	 * when logging is on, and on every reload.
	 */
	public List<String> loggedIds;
	private Logger log;
	/**
	 * In-memory copy of the config key logResults; decides whether lookups are recorded.
	 */
	private boolean logResults = false;
	/**
	 * Reset to false at the start of each /checkplayer and set true by getPlayerByUUID on a match.
	 */
	public boolean foundPlayer = false;

	@Override
	public void onEnable() {
		log = this.getLogger();
		log.info("UUID has started up!");
		
		// On first run, with no data folder, seeds the config with logResults false and a results
		// list holding one "NULL" entry.
		if(!this.getDataFolder().exists()) {
			this.saveConfig();
			this.getConfig().createSection("logResults");
			this.getConfig().set("logResults", false);
			this.getConfig().createSection("results");
			loggedIds = this.getConfig().getStringList("results");
			loggedIds.add("NULL");
			this.getConfig().set("results", loggedIds);
			
			
		}
		// Save then reload so the in-memory config matches the file before the flag is read.
		this.saveConfig();
		this.reloadConfig();
		
		if(this.getConfig().getBoolean("logResults")) {
			logResults = true;
			loggedIds = this.getConfig().getStringList("results");
		}else { 
			logResults = false;
		}
	}

	/**
	 * Each command name is checked in its own if block, and every path returns true, so Bukkit
	 * never prints the usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(cmd.getName().equalsIgnoreCase("uuid")) {

			// Only players may use /uuid; any other sender just gets this error.
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "You can only do this command in-game");

			}else {
				
				if(args.length == 0) {
					
					//Get own UUID
					if(!sender.hasPermission("uuid.check.self")) {
						sender.sendMessage(ChatColor.RED + "You do not have permission to check UUIDs!");
						return true;
					}
					Player p = (Player) sender;
					p.sendMessage(ChatColor.GREEN + "Your UUID is " + ChatColor.DARK_PURPLE + p.getUniqueId().toString());
					log.info(p.getName() + " has checked their own UUID! Their ID is " + p.getUniqueId().toString());
					// The contains check keeps duplicate pairs out, and each add is saved to disk
					// straight away.
					if(logResults && !loggedIds.contains(p.getName() + ": " + p.getUniqueId())) {
						loggedIds.add(p.getName() + ": " + p.getUniqueId());
						this.getConfig().set("results", loggedIds);
						this.saveConfig();
						this.reloadConfig();
					}
				}else if (args.length == 1) {
					
					if(!sender.hasPermission("uuid.check.others")) {
						sender.sendMessage(ChatColor.RED + "You do not have permission to check other players UUIDs!");
						return true;
					}

					//Get other players UUID
					try {
						// Bukkit.getPlayer returns null when no online player matches, and the
						// resulting exception is caught below and reported as a failed lookup.
						sender.sendMessage(ChatColor.GREEN + args[0] + "'s UUID is " + ChatColor.DARK_PURPLE + Bukkit.getPlayer(args[0]).getUniqueId());
						log.info(sender.getName() + " has checked " + args[0] + " UUID! Their ID is " + 
								Bukkit.getPlayer(args[0]).getUniqueId());
						// The logged entry uses the name as the sender typed it, not the player's
						// stored name.
						if(logResults && !loggedIds.contains(args[0] + ": " + Bukkit.getPlayer(args[0]).getUniqueId())) {
							loggedIds.add(args[0] + ": " + Bukkit.getPlayer(args[0]).getUniqueId());
							this.getConfig().set("results", loggedIds);
							this.saveConfig();
							this.reloadConfig();
						}
					}catch (Exception e) {
						sender.sendMessage(ChatColor.RED + "Unable to get player's UUID.");
						sender.sendMessage(ChatColor.RED + "Check your spelling, and make sure they are online.");
					}
				}else {
					sender.sendMessage(ChatColor.RED + "Invalid usage! /uuid [player name]");
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("checkplayer")) {
			// Cleared so a match from an earlier /checkplayer is not reused.
			this.foundPlayer = false;
			if(sender.hasPermission("uuid.getplayer")) {
				if(args.length == 0) {
					
					sender.sendMessage(ChatColor.RED + "Please enter a UUID");
					
				}else if(args.length == 1) {
					String uuid = args[0];
					for(UUID id : getPlayerUUIDs()) {
						// Only report the online player whose UUID matches the given one
						if(!id.toString().equalsIgnoreCase(uuid)) {
							continue;
						}
						// getPlayerByUUID sets foundPlayer, which is read after the loop.
						try {
							Player player = getPlayerByUUID(id);
							sender.sendMessage(ChatColor.DARK_PURPLE + uuid + ChatColor.GREEN + " belongs to " + ChatColor.DARK_PURPLE + player.getName());
						}catch (Exception e) {
						}
					}
					// foundPlayer is still false here when no online player's UUID equals the
					// argument.
					if(!foundPlayer) {
						sender.sendMessage(ChatColor.RED + "Could not find player with UUID " + uuid);
					}
				}else {
					sender.sendMessage(ChatColor.RED + "Invalid usage! /checkplayer (UUID)");
				}
			}else {
				sender.sendMessage(ChatColor.RED + "You do not have permission!");
				return true;
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("reloaduuid")) {
			if(sender.hasPermission("uuid.reload")) {
				this.reloadConfig();
				// Rereads both values from disk so edits to the config take effect without a
				// restart.
				logResults = this.getConfig().getBoolean("logResults");
				loggedIds = this.getConfig().getStringList("results");
				sender.sendMessage(ChatColor.GREEN + "UUID has been reloaded!");
			}
		}
		return true;
	}

	/**
	 * Builds a new list with the UUIDs of the players online at the time of the call.
	 */
	public List<UUID> getPlayerUUIDs(){
		List<UUID> ids = new ArrayList<UUID>();
		ids.clear();
		for(Player p : this.getServer().getOnlinePlayers()) {
			ids.add(p.getUniqueId());
		}
		return ids;
	}

	/**
	 * Linear search of online players; on a hit it sets foundPlayer, otherwise it throws
	 * IllegalArgumentException.
	 */
	public Player getPlayerByUUID(UUID id) {
		for(Player p : this.getServer().getOnlinePlayers()) {
			if(p.getUniqueId().equals(id)) {
				this.foundPlayer = true;
				return p;
			}
		}
		throw new IllegalArgumentException();
	}

}
