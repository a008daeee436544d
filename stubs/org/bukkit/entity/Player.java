// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Unlike Bukkit, this player is never an operator and has no permission.
 */
public record Player(String getName, String getDisplayName) implements CommandSender {
}
