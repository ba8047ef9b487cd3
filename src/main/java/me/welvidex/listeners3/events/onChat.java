/*
 * Rewrites the chat format from the config when chat_active is true in any letter case, filling in
 * the sender's LuckPerms prefix (empty when there is none) and the player's name.
 */
package me.welvidex.listeners3.events;

import me.welvidex.listeners3.Main;
import me.welvidex.listeners3.utils.Utils;

import net.luckperms.api.model.user.User;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class onChat implements Listener {

    private final Main plugin;

    public onChat(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChatE(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        User user = Main.getLuck().getUserManager().getUser(p.getUniqueId());
        String prefix = user.getCachedData().getMetaData().getPrefix();

        // Colour codes are translated before <message> goes in, so & typed in chat stays literal,
        // and a % in the prefix or name is doubled.
        if (plugin.getConfig().getString("chat_active").equalsIgnoreCase("true")) {
            // %2$s is the message, so a typed % stays
            e.setFormat(new Utils().chat(plugin.getConfig().getString("chat_format").replace("<prefix>", prefix == null ? "" : prefix).replace("<player>", p.getName())).replace("%", "%%").replace("<message>", "%2$s"));
        }

    }

}
