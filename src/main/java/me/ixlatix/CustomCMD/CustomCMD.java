/*
 * A Bukkit plugin that matches the exact text of a player's command against the top-level keys of
 * two YAML files in its data folder, then replies with the listed message lines or runs the listed
 * commands. onEnable sets both file paths and loads each file with defaults bundled in the jar. It
 * then saves both back to disk. The /CustomCMD reload subcommand reloads and saves both files, and
 * the listener reads the current configurations on every command.
 */
package me.ixlatix.CustomCMD;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomCMD extends JavaPlugin implements Listener{
	/**
	 * Logs to the server-wide "Minecraft" logger, not to the plugin's own logger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	File MessagesFile = null;
	FileConfiguration Messages = null;
	File CommandsFile = null;
	FileConfiguration Commands = null;
	@Override
	public void onEnable(){
		super.onEnable();
		PluginDescriptionFile pdffile = this.getDescription();
		this.logger.info(pdffile.getName() + "Version " + pdffile.getVersion() + " Has been enabled!");
		this.getServer().getPluginManager().registerEvents(this, this);
		this.MessagesFile = new File(this.getDataFolder(), "Messages.yml");
		this.reloadMessages();
		this.CommandsFile = new File(this.getDataFolder(), "Commands.yml");
		// Both reloads must run before the copyDefaults calls below, which would otherwise
		// dereference null configurations.
		this.reloadCommands();
		// With copyDefaults on, save also writes keys found only in the bundled defaults, so a
		// missing file is created from the jar's copy.
		this.Messages.options().copyDefaults(true);
		this.Commands.options().copyDefaults(true);
		try {
			this.Messages.save(MessagesFile);
			this.Commands.save(CommandsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDisable(){
		PluginDescriptionFile pdffile = this.getDescription();
		this.logger.info(pdffile.getName() + "Version " + pdffile.getVersion() + " Has been disabled!");
		super.onDisable();
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// The method always returns true, so Bukkit never prints the command's usage text, even
		// after the error replies.
		if(cmd.getName().equalsIgnoreCase("CustomCMD")){
			if(args.length==0){
				sender.sendMessage("§3[CustomCMD] §fPlugin was coded by §aplugindev§f.");
			}else if(args[0].equalsIgnoreCase("reload")){
					// A reload with any extra argument, such as "reload x", gets the
					// argument-count reply instead.
					if(args.length==1){
						// Operators pass even without the permission node.
						if(sender.hasPermission("CustomCMD.reload") || sender.isOp()){
							this.reloadMessages();
							this.reloadCommands();
							try {
								this.Messages.save(MessagesFile);
								this.Commands.save(CommandsFile);
							} catch (IOException e) {
								e.printStackTrace();
							}
							sender.sendMessage("§3[CustomCMD] §aSuccessfully reloaded the configuration.");
						}else{
							sender.sendMessage("§3[CustomCMD] §cYou do not have permission to do that.");
						}
					}else{
						sender.sendMessage("§3[CustomCMD] §cIncorrect number of arguments.");
					}
			}else{
				sender.sendMessage("§3[CustomCMD] §cCommand not found.");
			}
		}
		return true;
	}
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onCommand(PlayerCommandPreprocessEvent event){
		Player player = event.getPlayer();
		for(String command:Messages.getKeys(false)){
			if(event.getMessage().equalsIgnoreCase(command)){
				event.setCancelled(true);
				for(String line:Messages.getStringList(command)){
					player.sendMessage(this.formatVariables(line,player));
				}
			}
		}
		for(String command:Commands.getKeys(false)){
			if(event.getMessage().equalsIgnoreCase(command)){
				event.setCancelled(true);
				for(String cmd:Commands.getStringList(command)){
					// Each listed command runs with the player as sender, so the player's own
					// permissions apply.
					Bukkit.dispatchCommand(player, cmd);
				}
			}
		}
	}
	public String formatVariables(String message,Player player){
		// Colour codes are translated before the placeholders are replaced, so "&aHi %name"
		// becomes green "Hi Steve" for a player named Steve. Codes inside the inserted names are
		// left as they are.
		return ChatColor.translateAlternateColorCodes('&',message).replace("%name",player.getName()).replace("%displayname",player.getDisplayName());
	}
	public void reloadMessages(){
		if (this.MessagesFile == null) {
			File dataFolder = this.getDataFolder();
			// Throws rather than resolving the file against a null folder.
			if (dataFolder == null)throw new IllegalStateException();
			this.MessagesFile = new File(dataFolder, "Messages.yml");
		}
		this.Messages = YamlConfiguration.loadConfiguration(this.MessagesFile);
		// Defaults from the jar only fill keys that are absent from the file on disk.
		InputStream defConfigStream = this.getResource("Messages.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			this.Messages.setDefaults(defConfig);
		}
	}
	public void reloadCommands(){
		if(this.CommandsFile == null){
			File dataFolder = this.getDataFolder();
			if(dataFolder == null)throw new IllegalStateException();
			this.CommandsFile = new File(dataFolder, "Commands.yml");
		}
		this.Commands = YamlConfiguration.loadConfiguration(this.CommandsFile);
		InputStream defConfigStream = this.getResource("Commands.yml");
		if(defConfigStream != null){
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			this.Commands.setDefaults(defConfig);
		}
	}
}
