// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    // The server's part.
    public void enablePlugin(String name, JavaPlugin plugin) throws IOException {
        plugins.put(name, plugin);
        plugin.enable(name);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Ignores the plugin, whereas Bukkit fails on a null one.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /**
     * A handler that throws ends the call, whereas Bukkit logs the error and continues.
     */
    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
