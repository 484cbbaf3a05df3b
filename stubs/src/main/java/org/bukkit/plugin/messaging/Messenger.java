// Stand-in for Bukkit's Messenger.
package org.bukkit.plugin.messaging;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Set<Object> outgoing = new HashSet<>();

    /**
     * Accepts any channel name, without Bukkit's checks.
     */
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.add(Arrays.asList(plugin, channel));
    }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.contains(Arrays.asList(plugin, channel));
    }
}
