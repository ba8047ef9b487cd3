// Stand-in for a Bukkit server with the LuckPerms plug-in. Its scheduler runs tasks at once; a failing listener fails the line.
package standin;

import java.io.File;
import java.lang.reflect.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final Map<String, StandInPlayer> players = new HashMap<>();
    public final Set<StandInPlayer> online = new LinkedHashSet<>();
    final List<Listener> listeners = new ArrayList<>();
    final Map<UUID, String> prefixes = new HashMap<>();
    final File root;
    final Plugin luckPerms;

    public StandInServer(File root, boolean withLuckPerms) {
        this.root = root;
        luckPerms = withLuckPerms ? new JavaPlugin() {} : null;
        Bukkit.server = this;
    }

    public void enable() throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.map.get("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.description = description;
        plugin.dataFolder = new File(root, "plugins/" + description.map.get("name"));
        ((Map<String, Map<String, List<String>>>) description.map.get("commands")).forEach((name, values) -> {
            PluginCommand command = new PluginCommand(name);
            commands.put(name, command);
            values.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
        });
        plugin.onEnable();
    }

    // Answers what everyone is sent, or null
    public String handle(String line) {
        String[] words = line.split(" ", 3);
        StandInPlayer player = players.computeIfAbsent(words[1], StandInPlayer::new);
        String rest = words.length > 2 ? words[2] : "";
        switch (words[0]) {
            case "join":
                online.add(player);
                String joined = call(new PlayerJoinEvent(player, player.name + " joined the game")).message;
                player.played = true;
                return joined;
            case "quit":
                String left = call(new PlayerQuitEvent(player, player.name + " left the game")).message;
                online.remove(player);
                return left;
            case "chat":
                AsyncPlayerChatEvent chat = call(new AsyncPlayerChatEvent(player, rest));
                // Uses the name where Bukkit passes the display name.
                return String.format(chat.format, player.name, chat.message);
            case "cmd":
                call(new PlayerCommandPreprocessEvent(player, rest));
                String[] args = rest.substring(1).split(" ");
                // An unknown command throws here, where Bukkit answers with its unknown-command
                // message; the onCommand result is also ignored.
                PluginCommand command = commands.get(args[0].toLowerCase());
                command.executor.onCommand(player, command, args[0], Arrays.copyOfRange(args, 1, args.length));
                return null;
            case "sign":
                call(new SignChangeEvent(player, rest.split("\\|")));
                return null;
            case "perm":
                player.permissions.add(rest);
                return null;
            case "prefix":
                prefixes.put(player.getUniqueId(), rest);
                return null;
        }
        throw new IllegalArgumentException(line);
    }

    <E> E call(E event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Unlike Bukkit, there are no priorities or cancellation; each public handler
                // whose parameter accepts the event runs.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause());
                    }
                }
            }
        }
        return event;
    }

    // getUser(id)...getPrefix() answers the prefix set for id
    Object luckPerms(Class<?> type, UUID id) {
        // Calls other than getPrefix answer a further proxy, so only chains of interface return
        // types work, not real LuckPerms objects.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
                method.getName().equals("getPrefix") ? prefixes.get(id)
                        : luckPerms(method.getReturnType(), args != null && args[0] instanceof UUID ? (UUID) args[0] : id));
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // While LuckPerms is present, any requested service gets the proxy; otherwise the answer
        // is null.
        return luckPerms != null ? new RegisteredServiceProvider<>(service.cast(luckPerms(service, null))) : null;
    }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    public Plugin getPlugin(String name) { return name.equals("LuckPerms") ? luckPerms : null; }
    public PluginManager getPluginManager() { return this; }
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { task.run(); return null; }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), args.length == 0);
        server.enable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {
                String everyone = server.handle(in.nextLine());
                if (everyone != null) System.out.println(everyone);
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
    }

    public static class StandInPlayer implements Player {
        public final String name;
        public final List<String> messages = new ArrayList<>();
        final Set<String> permissions = new HashSet<>();
        boolean played;

        StandInPlayer(String name) { this.name = name; }
        public String getName() { return name; }
        /**
         * Derived from the bare name, unlike Bukkit's offline-mode UUIDs.
         */
        public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
        public boolean hasPlayedBefore() { return played; }
        /**
         * Only granted nodes count; there are no operators or default permissions.
         */
        public boolean hasPermission(String node) { return permissions.contains(node); }
        public void sendMessage(String message) { messages.add(message); System.out.println("[to " + name + "] " + message); }
    }
}
