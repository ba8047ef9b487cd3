// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import standin.StandInServer;

public final class Bukkit {
    public static StandInServer server;

    public static java.util.Collection<? extends org.bukkit.entity.Player> getOnlinePlayers() { return server.online; }
    /**
     * Both are the server itself here, unlike Bukkit.
     */
    public static ServicesManager getServicesManager() { return server; }
    public static BukkitScheduler getScheduler() { return server; }
}
