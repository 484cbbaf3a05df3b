// Stand-in for Bukkit's JavaPlugin: settings in plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> enabled = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() {
    }

    // The server's part.
    public void enable(String name) throws IOException {
        config = new FileConfiguration(new File("plugins/" + name, "config.yml"), getClass().getResourceAsStream("/config.yml"));
        enabled.put(getClass(), this);
        onEnable();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        getConfig().save();
    }

    /**
     * Gives null for a class that was never enabled, whereas Bukkit throws instead.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(enabled.get(type));
    }
}
