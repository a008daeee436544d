// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private Bukkit server;
	private File dataFolder;
	public final void init(PluginDescriptionFile description, Bukkit server, File dataFolder){
		this.description = description;
		this.server = server;
		this.dataFolder = dataFolder;
	}
	public PluginDescriptionFile getDescription(){
		return description;
	}
	public Bukkit getServer(){
		return server;
	}
	public File getDataFolder(){
		return dataFolder;
	}
	public InputStream getResource(String filename){
		return getClass().getResourceAsStream("/" + filename);
	}
	public void onEnable(){
	}
	public void onDisable(){
	}
	/**
	 * Unlike Bukkit, where the default returns false, every plugin must implement this.
	 */
	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
