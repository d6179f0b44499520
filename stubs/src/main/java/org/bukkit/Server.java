/* Stand-in for the Bukkit server: loads the plugin that plugin.yml names and runs the lines typed on standard input. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final List<Player> players = new ArrayList<Player>();
	private final Map<String, Object> description;
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		if(words[0].equals("join") && words.length > 1) {
			players.add(new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			return;
		}
		CommandSender sender = words[0].equals("console") ? new CommandSender("CONSOLE", null) : Bukkit.getPlayer(words[0]);
		if(sender == null || words.length < 2 || !((Map<?, ?>) description.get("commands")).containsKey(words[1])) {
			System.out.println("Unknown player or command: " + line);
			return;
		}
		// The boolean from onCommand is ignored here. Bukkit instead sends the command's usage
		// text to the sender when it is false.
		plugin.onCommand(sender, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File(args.length > 0 ? args[0] : "plugins"));
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::run);
	}
}
