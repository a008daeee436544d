// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<>();
	private FileConfiguration defaults = this;
	public FileConfiguration options(){
		return this;
	}
	public void copyDefaults(boolean value){
		if(value){
			defaults.values.forEach(values::putIfAbsent);
		}
	}
	public void setDefaults(FileConfiguration defaults){
		this.defaults = defaults;
	}
	/**
	 * The deep flag is ignored; Bukkit would also list nested paths when it is true.
	 */
	public Iterable<String> getKeys(boolean deep){
		return values.keySet();
	}
	public List<String> getStringList(String path){
		Object value = values.getOrDefault(path, defaults.values.get(path));
		return value instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
	}
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), values.isEmpty() ? "" : new Yaml().dump(values));
	}
}
