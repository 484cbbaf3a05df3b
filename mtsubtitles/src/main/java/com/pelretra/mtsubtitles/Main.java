/*
 * Bukkit plugin entry point that, on enable, registers the outgoing "labymod3:main" channel, saves
 * config defaults, then starts one subtitle backend. LabyModAPI is checked first, so TAB is used
 * only when LabyModAPI is absent. With neither plugin present, only a warning is logged.
 */
package com.pelretra.mtsubtitles;

import com.pelretra.mtsubtitles.listeners.LabyMod;
import com.pelretra.mtsubtitles.listeners.TAB;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static Main instance;

    @Override
    public void onEnable() {
        // Set before any listener or task is registered, because both reach the plugin through
        // getInstance().
        instance = this;
        Bukkit.getMessenger().registerOutgoingPluginChannel(this, "labymod3:main");
        this.getConfig().options().copyDefaults(true);
        saveConfig();
        if (Bukkit.getPluginManager().getPlugin("LabyModAPI") != null) {
            Bukkit.getPluginManager().registerEvents(new LabyMod(), this);
            // "update-time" is in seconds; the updater turns it into ticks.
            LabyMod.updateLabyModAPI(getConfig().getInt("update-time"));
        } else if (Bukkit.getPluginManager().getPlugin("TAB") != null) {
            Bukkit.getPluginManager().registerEvents(new TAB(), this);
            TAB.updateTABSubtitles(getConfig().getInt("update-time"));
        } else
            Bukkit.getLogger().warning("You need to have either LabyMod API or TAB installed on your server to use this plugin.");
    }

    public static Main getInstance() {
        return instance;
    }
}
