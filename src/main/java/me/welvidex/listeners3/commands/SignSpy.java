/*
 * Lets players toggle a sign spy and, when enabled in config, shows each toggled player the four
 * lines of every sign edit with the editor's name and LuckPerms prefix. As with command spy, the
 * toggle list is held in memory by the one instance Main registers as both executor and listener.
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
import org.bukkit.event.block.SignChangeEvent;

public class SignSpy implements Listener, CommandExecutor {
    private final Main plugin;

    public SignSpy(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Each UUID appears at most once because adds are guarded by contains.
     */
    List<UUID> signSpyActive = new ArrayList<>();


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("signspy")) {
            Player p = (Player) sender;

            if (!signSpyActive.contains(p.getUniqueId())) {
                signSpyActive.add(p.getUniqueId());

                p.sendMessage(new Utils().chat("&aYou have enabled sign spy!"));
            } else {
                signSpyActive.remove(p.getUniqueId());

                p.sendMessage(new Utils().chat("&aYou have disabled sign spy!"));
            }


        }

        // Returns true on every path, so no usage text is shown.
        return true;
    }

    @EventHandler
    public void onSignChangeE(SignChangeEvent e) {
        // Here the flag is checked before the prefix lookup, so a disabled sign spy skips the
        // LuckPerms call entirely.
        if (plugin.getConfig().getString("sign_spy_active").equalsIgnoreCase("true")) {
            Player p2 = e.getPlayer();
            User user = Main.getLuck().getUserManager().getUser(p2.getUniqueId());
            String prefix = user.getCachedData().getMetaData().getPrefix();
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (signSpyActive.contains(p.getUniqueId())) {
                    // <newsign> expands to four lines, each starting with a newline and colour
                    // codes; a sign reading Hello on its first line yields "\n&7Line 1: &cHello".
                    // The codes are inserted before Utils.chat processes the whole string.
                    p.sendMessage(new Utils().chat(plugin.getConfig().getString("sign_spy_message").replace("<prefix>", prefix == null ? "" : prefix).replace("<player>", p2.getName()).replace("<newsign>", "\n&7Line 1: &c" + e.getLine(0) + "\n&7Line 2: &c" + e.getLine(1) + "\n&7Line 3: &c" + e.getLine(2) + "\n&7Line 4: &c" + e.getLine(3))));
                }
            }
        }

    }

}
