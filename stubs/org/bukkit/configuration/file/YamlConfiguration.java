// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file){
		try(InputStream stream = new FileInputStream(file)){
			return loadConfiguration(stream);
		}catch(IOException e){
			return new YamlConfiguration();
		}
	}
	public static YamlConfiguration loadConfiguration(InputStream stream){
		YamlConfiguration config = new YamlConfiguration();
		// Unlike Bukkit, nested maps stay plain values, not sections.
		config.values.putAll(Objects.requireNonNullElse(new Yaml().load(stream), Map.of()));
		return config;
	}
}
