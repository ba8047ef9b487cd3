// Bukkit API stand-in.
package org.bukkit.configuration.file;

public class FileConfiguration extends java.util.HashMap<String, Object> {
    /**
     * Flat keys only; Bukkit resolves dotted section paths.
     */
    public String getString(String path) { return java.util.Objects.toString(get(path), null); }
}
