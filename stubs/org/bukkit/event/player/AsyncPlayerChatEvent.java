// Bukkit API stand-in.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent extends PlayerEvent {
    public String format = "<%1$s> %2$s";

    public AsyncPlayerChatEvent(org.bukkit.entity.Player player, String message) { super(player, message); }
    /**
     * Unlike Bukkit, invalid formats are accepted.
     */
    public void setFormat(String format) { this.format = format; }
}
