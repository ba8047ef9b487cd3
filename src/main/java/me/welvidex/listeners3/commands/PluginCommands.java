/*
 * Handles the listeners3 admin command with the subcommands reload, version, authors and
 * description, each picked by a case-insensitive match on the first argument. Reload needs a
 * permission node read from config and rereads config.yml from disk.
 */
package me.welvidex.listeners3.commands;

import me.welvidex.listeners3.Main;
import me.welvidex.listeners3.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PluginCommands implements CommandExecutor {
    private final Main plugin;

    public PluginCommands(Main plugin) {
        this.plugin = plugin;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Matches on the label the sender typed rather than the registered command name, so any
        // other alias would skip every branch and return false.
        if (label.equalsIgnoreCase("listeners3")) {
            if (!(args.length > 0)) {
                sender.sendMessage(new Utils().chat("&c&lUSAGE: &7/listeners <arguement>"));
                return true;
            }

            if (args[0].equalsIgnoreCase("reload")) {
                // On denial no return follows; the later checks cannot match "reload", so control
                // reaches the final return false.
                if (sender.hasPermission(plugin.getConfig().getString("listener_reload_permission"))) {
                    plugin.reloadConfig();
                    sender.sendMessage(new Utils().chat("&7Succesfully reloaded config file!"));
                    return true;
                } else {
                    sender.sendMessage(new Utils().chat("&cYou do not have permission to use this command!"));
                }
            }

            if (args[0].equalsIgnoreCase("version")) {
                sender.sendMessage(new Utils().chat("&b&l     LISTENERS VERSION:\n" + ChatColor.GRAY + plugin.getDescription().getVersion()));
                return true;
            }

            if (args[0].equalsIgnoreCase("authors")) {
                // getAuthors returns a list, so it prints in list form such as "[A, B]".
                sender.sendMessage(new Utils().chat("&b&l     LISTENERS AUTHORS:\n" + ChatColor.GRAY + plugin.getDescription().getAuthors()));
                return true;
            }

            if (args[0].equalsIgnoreCase("description")) {
                sender.sendMessage(new Utils().chat("&b&l     LISTENERS DESCRIPTION:\n" + ChatColor.GRAY + plugin.getDescription().getDescription()));

            }

        }
        // Reached for an unknown subcommand, a denied reload and after the description reply;
        // returning false makes Bukkit also send the command's usage text.
        return false;
    }

}
