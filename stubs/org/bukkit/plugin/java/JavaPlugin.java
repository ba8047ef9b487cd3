// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

/**
 * The server sets these public fields; in Bukkit the plugin loader does.
 */
public abstract class JavaPlugin implements Plugin {
    public standin.StandInServer server;
    public PluginDescriptionFile description;
    public File dataFolder;
    private FileConfiguration config;

    public void onEnable() {}
    public void onDisable() {}
    public final org.bukkit.Server getServer() { return server; }
    public final PluginDescriptionFile getDescription() { return description; }
    public PluginCommand getCommand(String name) { return server.commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Jar values are merged in; Bukkit keeps them as defaults.
     */
    public void reloadConfig() {
        config = new FileConfiguration();
        config.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
        try {
            config.putAll(new Yaml().load(Files.readString(new File(dataFolder, "config.yml").toPath())));
        } catch (IOException e) {
            // no saved config: the jar's stands
        }
    }

    public void saveDefaultConfig() {
        dataFolder.mkdirs();
        try {
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
        } catch (IOException e) {
            // a saved config stays
        }
    }
}
