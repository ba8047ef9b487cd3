/*
 * Sets the join broadcast from config, choosing between a first-join and a returning-player
 * template, and warns the joining player when the published version differs from the running one.
 * Both templates take <prefix> and <player>, with a missing LuckPerms prefix replaced by an empty
 * string.
 */
package me.welvidex.listeners3.events;

import me.welvidex.listeners3.Main;
import me.welvidex.listeners3.utils.UpdateChecker;
import me.welvidex.listeners3.utils.Utils;

import net.luckperms.api.model.user.User;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoin implements Listener {

    private final Main plugin;

    public onJoin(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoinE(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        User user = Main.getLuck().getUserManager().getUser(p.getUniqueId());
        String prefix = user.getCachedData().getMetaData().getPrefix();

        // A fresh update check runs on every join, and the warning goes to the joining player
        // whatever their permissions.
        new UpdateChecker(plugin, 86144).getLatestVersion(version -> {
            if (!plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
                p.sendMessage(new Utils().chat("&cListeners3 is out-dated! Please visit https://www.spigotmc.org/resources/listeners3-reworked-chat-format-customizable.86144/ to update the plugin!"));
            }

        });

        // hasPlayedBefore is false only on the player's first visit, so the first-join template
        // applies then.
        if (!(p.hasPlayedBefore())) {

            // If the matching flag is not "true", the join message is left as is, so the server's
            // default stays.
            if (plugin.getConfig().getString("first_join_active").equalsIgnoreCase("true")) {
                e.setJoinMessage(new Utils().chat(plugin.getConfig().getString("first_join_message").replace("<prefix>", prefix == null ? "" : prefix).replace("<player>", p.getName())));
            }
        } else {

            if (plugin.getConfig().getString("join_active").equalsIgnoreCase("true")) {
                e.setJoinMessage(new Utils().chat(plugin.getConfig().getString("join_message").replace("<prefix>", prefix == null ? "" : prefix).replace("<player>", p.getName())));
            }

        }

    }

}
