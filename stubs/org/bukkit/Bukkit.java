// Bukkit API stand-in, and a stand-in Minecraft server with its console.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit implements CommandSender {
	private static Bukkit server;
	private final Map<String, Object> yaml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final Player player = new Player(System.getProperty("player", "Steve"), System.getProperty("displayname", "Steve"));
	private final JavaPlugin plugin;
	private Listener listener;
	public Bukkit(String pluginsFolder) throws Exception {
		server = this;
		plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getConstructor().newInstance();
		String name = (String) yaml.get("name");
		plugin.init(new PluginDescriptionFile(name, (String) yaml.get("version")), this, new File(pluginsFolder, name));
		plugin.onEnable();
	}
	public Bukkit getPluginManager(){
		return this;
	}
	/**
	 * Only the latest listener is kept, unlike Bukkit, which registers each one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		this.listener = listener;
	}
	public void type(String line) throws Exception {
		if(line.startsWith("/")){
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
			// Every @EventHandler method gets this event whatever its parameter type or priority,
			// unlike Bukkit.
			for(var method:listener.getClass().getMethods()){
				if(method.isAnnotationPresent(EventHandler.class)){
					method.invoke(listener, event);
				}
			}
			if(!event.isCancelled()){
				dispatchCommand(player, line.substring(1));
			}
		}else if(!line.isBlank()){
			dispatchCommand(this, line);
		}
	}
	public static void dispatchCommand(CommandSender sender, String commandLine){
		String[] words = commandLine.split(" ");
		for(Object name:((Map<?, ?>) server.yaml.get("commands")).keySet()){
			if(words[0].equalsIgnoreCase((String) name)){
				if(!server.plugin.onCommand(sender, new Command((String) name), words[0], Arrays.copyOfRange(words, 1, words.length))){
					sender.sendMessage("/" + name);
				}
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}
	public String getName(){
		return "CONSOLE";
	}
	public boolean isOp(){
		return true;
	}
	public void stop(){
		plugin.onDisable();
	}
	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit("plugins");
		Scanner input = new Scanner(System.in);
		while(input.hasNextLine()){
			server.type(input.nextLine());
		}
		server.stop();
	}
}
