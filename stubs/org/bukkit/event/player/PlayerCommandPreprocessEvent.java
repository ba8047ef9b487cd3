// Bukkit API stand-in.
package org.bukkit.event.player;

/**
 * Not cancellable and has no setMessage, unlike Bukkit's event.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
    public PlayerCommandPreprocessEvent(org.bukkit.entity.Player player, String message) { super(player, message); }
    public String getMessage() { return message; }
}
