/*
 * Replaces the quit broadcast with the quit_message template, filling <prefix> from LuckPerms
 * (empty when absent) and <player> with the name.
 */
package me.welvidex.listeners3.events;

import me.welvidex.listeners3.Main;
import me.welvidex.listeners3.utils.Utils;

import net.luckperms.api.model.user.User;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onQuit implements Listener {

    private final Main plugin;

    public onQuit(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onQuitE(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        User user = Main.getLuck().getUserManager().getUser(p.getUniqueId());
        String prefix = user.getCachedData().getMetaData().getPrefix();

        // When quit_active is anything other than "true", ignoring case, the server's default quit
        // message is kept.
        if (plugin.getConfig().getString("quit_active").equalsIgnoreCase("true")) {
            e.setQuitMessage(new Utils().chat(plugin.getConfig().getString("quit_message").replace("<prefix>", prefix == null ? "" : prefix).replace("<player>", p.getName())));
        }

    }


}
