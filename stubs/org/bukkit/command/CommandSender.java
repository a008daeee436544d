// Bukkit API stand-in.
package org.bukkit.command;

public interface CommandSender {
	String getName();
	default boolean isOp(){
		return false;
	}
	/**
	 * Unlike Bukkit, only operator status decides.
	 */
	default boolean hasPermission(String permission){
		return isOp();
	}
	default void sendMessage(String message){
		System.out.println("[" + getName() + "] " + message);
	}
}
