// Bukkit API stand-in.
package org.bukkit.scheduler;

public interface BukkitScheduler {
    BukkitTask runTaskAsynchronously(org.bukkit.plugin.Plugin plugin, Runnable task);
}
