// Stand-in for Bukkit's server, with the server's part.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final Logger logger = Logger.getLogger("Minecraft");
    private static final List<Player> players = new ArrayList<>();
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;
    private static Messenger messenger;

    public static void startServer() {
        players.clear();
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        messenger = new Messenger();
    }

    /**
     * Returns the stub's mutable list, which join adds to, whereas Bukkit hands out its online
     * players as a read-only view.
     */
    public static List<Player> getOnlinePlayers() {
        return players;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static Messenger getMessenger() {
        return messenger;
    }

    public static Logger getLogger() {
        return logger;
    }
}
