// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
    private final Player player;
    /**
     * Shared text field, which Bukkit's PlayerEvent lacks.
     */
    public String message;

    protected PlayerEvent(Player player, String message) { this.player = player; this.message = message; }
    public final Player getPlayer() { return player; }
}
