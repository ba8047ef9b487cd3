// Bukkit API stand-in.
package org.bukkit.event.player;

public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(org.bukkit.entity.Player player, String quitMessage) { super(player, quitMessage); }
    /**
     * There is no getQuitMessage here, unlike Bukkit.
     */
    public void setQuitMessage(String quitMessage) { message = quitMessage; }
}
