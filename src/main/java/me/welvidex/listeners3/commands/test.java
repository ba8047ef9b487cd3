/*
 * Echoes the /test arguments back to the sender, joined by spaces with & colour codes translated,
 * or sends a usage line when no arguments are given.
 */
package me.welvidex.listeners3.commands;

import me.welvidex.listeners3.Main;
import me.welvidex.listeners3.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class test implements CommandExecutor {
    /**
     * The plugin is accepted but not kept.
     */
    public test(Main plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(args.length > 0)) {
            sender.sendMessage(new Utils().chat("&c&lUSAGE: &7/test <message>"));
            return true;
        }

        sender.sendMessage(new Utils().chat(String.join(" ", args)));
        return true;
    }

}
