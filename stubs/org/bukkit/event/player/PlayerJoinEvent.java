// Bukkit API stand-in.
package org.bukkit.event.player;

public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(org.bukkit.entity.Player player, String joinMessage) { super(player, joinMessage); }
    /**
     * There is no getJoinMessage here, unlike Bukkit.
     */
    public void setJoinMessage(String joinMessage) { message = joinMessage; }
}
