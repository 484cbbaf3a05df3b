// Stand-in for Bukkit's FileConfiguration, on BungeeCord's YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class FileConfiguration {
    private static final ConfigurationProvider yaml = ConfigurationProvider.getProvider(YamlConfiguration.class);
    private final File file;
    private final Configuration defaults;
    private final Configuration values;

    public FileConfiguration(File file, InputStream bundled) throws IOException {
        this.file = file;
        defaults = yaml.load(bundled);
        values = file.exists() ? yaml.load(file, defaults) : new Configuration(defaults);
    }

    public String getString(String path) {
        return values.getString(path);
    }

    public int getInt(String path) {
        return values.getInt(path);
    }

    public boolean getBoolean(String path) {
        return values.getBoolean(path);
    }

    public FileConfiguration options() {
        return this;
    }

    /**
     * Copies each top-level default in at once, whereas Bukkit's copyDefaults only sets a flag
     * that is honoured when values are read or saved.
     */
    public void copyDefaults(boolean copy) {
        if (copy) {
            for (String key : defaults.getKeys()) {
                values.set(key, values.get(key));
            }
        }
    }

    public void save() {
        file.getParentFile().mkdirs();
        try {
            yaml.save(values, file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
