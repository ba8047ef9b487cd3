/*
 * Fetches the latest version of a resource off the server thread and passes the first
 * whitespace-separated token of the reply to a callback.
 */
package me.welvidex.listeners3.utils;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getLatestVersion(Consumer<String> consumer) {
        // The resource id is appended as is, so an overriding base must end exactly where the id
        // belongs.
        String base = System.getProperty("listeners3.update-url", "https://api.spigotmc.org/legacy/update.php?resource=");

        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (Scanner scanner = new Scanner(new URL(base + resourceId).openStream())) {
                // An empty reply, like a failed request, never calls the consumer.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException e) {
                System.out.println("Cannot look for updates: " + e.getMessage());
            }
        });
    }

}
