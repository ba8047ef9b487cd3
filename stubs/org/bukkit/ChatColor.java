// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    RED('c'), GREEN('a'), GRAY('7');

    private final char code;

    ChatColor(char code) { this.code = code; }
    public String toString() { return "\u00a7" + code; }

    /**
     * Keeps code case; Bukkit lowercases it.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("(?i)" + altColorChar + "(?=[0-9a-fk-or])", "\u00a7");
    }
}
