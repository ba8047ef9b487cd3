/*
 * Turns & colour codes into section-sign codes, as "&aHi" into "§aHi".
 */
package me.welvidex.listeners3.utils;

import org.bukkit.ChatColor;

public class Utils {

    public String chat(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

}
