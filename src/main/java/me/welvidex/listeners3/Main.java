/*
 * Plugin entry point: on enable it binds four commands, requires the LuckPerms service, then
 * registers the join, quit, chat and spy listeners, writes the default config and checks for a
 * newer release. The LuckPerms API and a StuffAPI instance are kept in static fields so listeners
 * can reach them through getLuck and getStuffAPI without holding the plugin. Each spy object is
 * both a command executor and a listener, so its toggles and its broadcasts share one list.
 */
package me.welvidex.listeners3;

import me.welvidex.listeners3.commands.CommandSpy;
import me.welvidex.listeners3.commands.PluginCommands;
import me.welvidex.listeners3.commands.SignSpy;
import me.welvidex.listeners3.commands.test;
import me.welvidex.listeners3.events.onChat;
import me.welvidex.listeners3.events.onJoin;
import me.welvidex.listeners3.events.onQuit;
import me.welvidex.listeners3.utils.UpdateChecker;
import me.welvidex.stuffapi.StuffAPI;

import net.luckperms.api.LuckPerms;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    private static StuffAPI stuffapi = StuffAPI.getInstance();

    /**
     * Stays null until setupLuck finds a registered provider.
     */
    private static LuckPerms api;

    /**
     * Kept in fields rather than created inline because the same instance goes to both getCommand
     * and registerEvents; a second instance would keep its own toggle list and never see players
     * toggled through the first.
     */
    public final CommandSpy cmdSpy = new CommandSpy(this);
    public final SignSpy signSpy = new SignSpy(this);

    private void loadCommands() {
        getCommand("listeners3").setExecutor(new PluginCommands(this));

        getCommand("cmdspy").setExecutor(cmdSpy);

        getCommand("signspy").setExecutor(signSpy);

        getCommand("test").setExecutor(new test(this));
    }


    public static LuckPerms getLuck() {
        return api;
    }

    public static StuffAPI getStuffAPI() {
        return stuffapi;
    }


    private void loadEvents() {

        PluginManager pm = getServer().getPluginManager();

        pm.registerEvents(new onJoin(this), this);

        pm.registerEvents(new onQuit(this), this);

        pm.registerEvents(new onChat(this), this);

        pm.registerEvents(cmdSpy, this);

        pm.registerEvents(signSpy, this);

    }


    @Override
    public void onEnable() {

        loadCommands();

        // Commands are already bound here, but the early return skips listener registration, so no
        // handler that dereferences getLuck() can run while it is null; the default config is also
        // not written in this case.
        if (!setupLuck()) {
            System.out.println(ChatColor.RED + "[WARNING] You don't have LuckPerms installed!");
            return;
        }

        loadEvents();

        saveDefaultConfig();

        stuffapi = StuffAPI.getInstance();

        // Compare the running version with the latest published one
        new UpdateChecker(this, 86144).getLatestVersion(version -> {
            // Case-insensitive exact match: any difference, older or newer, is reported as not up
            // to date.
            if (getDescription().getVersion().equalsIgnoreCase(version)) {
                System.out.println(ChatColor.GREEN + "Listeners3 is up to date!");
            } else {
                System.out.println(ChatColor.RED + "Listeners3 is not up to date, visit https://www.spigotmc.org/resources/listeners3-reworked-chat-format-customizable.86144/ to update your plugin!");
            }
        });

    }

    @Override
    public void onDisable() {
    }


    /**
     * Returns true only when the LuckPerms plugin is loaded and the services manager holds a
     * provider with a non-null instance; on true the static api field is set.
     */
    private boolean setupLuck() {
        if (getServer().getPluginManager().getPlugin("LuckPerms") == null) {
            return false;
        }

        RegisteredServiceProvider<LuckPerms> provider = Bukkit.getServicesManager().getRegistration(LuckPerms.class);

        if (provider != null) {
            api = provider.getProvider();
            return api != null;
        }

        return false;
    }

}
