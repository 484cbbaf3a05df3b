// Stand-in for Bukkit's Player: prints the plugin messages their client gets.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.plugin.Plugin;

public class Player {
    private final String name;
    private World world = new World("world");

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public World getWorld() {
        return world;
    }

    // The server's part.
    public void teleport(World world) {
        this.world = world;
        Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
    }

    /**
     * Prints the payload, split into its length-prefixed UTF-8 strings, where Bukkit would send it
     * to the client.
     */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Unregistered channel " + channel);
        }
        String text = name + " <- " + channel + ":";
        for (int at = 0; at < message.length; ) {
            int length = 0;
            for (int shift = 0; shift == 0 || message[at - 1] < 0; shift += 7) {
                length |= (message[at++] & 0x7F) << shift;
            }
            text += " " + new String(message, at, length, StandardCharsets.UTF_8);
            at += length;
        }
        System.out.println(text);
    }
}
