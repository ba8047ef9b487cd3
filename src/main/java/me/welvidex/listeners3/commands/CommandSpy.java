/*
 * Lets permitted players toggle a personal command spy and relays every command typed on the
 * server to each toggled player, formatted from a config template. Toggle state is an in-memory
 * list of UUIDs shared by the executor and listener halves of the same instance, so it is lost on
 * restart and relies on Main registering one object for both roles.
 */
package me.welvidex.listeners3.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.welvidex.listeners3.Main;
import me.welvidex.listeners3.utils.Utils;

import net.luckperms.api.model.user.User;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandSpy implements Listener, CommandExecutor {
    private final Main plugin;

    public CommandSpy(Main plugin) {
        this.plugin = plugin;

    }

    /**
     * Holds each UUID at most once, since onCommand adds only after a contains check.
     */
    List<UUID> cmdspyActive = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Accepts three command names; every path returns true, so Bukkit never prints a usage
        // line.
        if (cmd.getName().equalsIgnoreCase("cmdspy") || cmd.getName().equalsIgnoreCase("cspy") || cmd.getName().equalsIgnoreCase("commandspy")) {
            Player p = (Player) sender;

            // The permission node is read from config on each call, so a reload takes effect at
            // once.
            if (!p.hasPermission(plugin.getConfig().getString("command_spy_permission"))) {
                p.sendMessage(new Utils().chat("&cYou do not have permission to use this command!"));
            } else {
                if (!cmdspyActive.contains(p.getUniqueId())) {
                    cmdspyActive.add(p.getUniqueId());

                    p.sendMessage(new Utils().chat("&aYou have enabled command spy!"));

                } else {
                    cmdspyActive.remove(p.getUniqueId());

                    p.sendMessage(new Utils().chat("&aYou have disabled command spy!"));
                }
            }


        }
        return true;
    }

    @EventHandler
    public void onCmdSpyE(PlayerCommandPreprocessEvent e) {
        Player p2 = e.getPlayer();
        // The prefix is looked up for every command, before the active flag is checked.
        User user = Main.getLuck().getUserManager().getUser(p2.getUniqueId());
        String prefix = user.getCachedData().getMetaData().getPrefix();

        // The flag is a config string compared case-insensitively with "true", so "TRUE" enables
        // it and any other text disables it.
        if (plugin.getConfig().getString("command_spy_active").equalsIgnoreCase("true")) {

            for (Player p : Bukkit.getOnlinePlayers()) {
                if (cmdspyActive.contains(p.getUniqueId())) {
                // Placeholders are replaced in order; for example the template "<prefix><player>
                // ran <command>" with no prefix, player Steve and message "/spawn" gives "Steve
                // ran /spawn". The sender also gets the line if they have spy toggled on.
                p.sendMessage(new Utils().chat(plugin.getConfig().getString("command_spy_message").replace("<prefix>", prefix == null ? "" : prefix).replace("<player>", p2.getName()).replace("<command>", e.getMessage())));
                }

            }
        }

    }

}
