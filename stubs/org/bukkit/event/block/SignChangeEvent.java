// Bukkit API stand-in.
package org.bukkit.event.block;

public class SignChangeEvent extends org.bukkit.event.player.PlayerEvent {
    private final String[] lines;

    public SignChangeEvent(org.bukkit.entity.Player player, String[] lines) { super(player, null); this.lines = lines; }
    /**
     * Missing lines throw; Bukkit signs have four.
     */
    public String getLine(int index) { return lines[index]; }
}
