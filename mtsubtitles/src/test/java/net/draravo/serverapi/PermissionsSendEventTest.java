/*
 * Checks that a listener's edit to the permission map, and its cancel, reach the caller. The
 * Bukkit event goes through the stub PluginManager and the Bungee event through BungeeCord's
 * EventBus. One ChatDenier serves both, since each bus only calls the methods that carry its own
 * EventHandler annotation.
 */
package net.draravo.serverapi;

import java.util.EnumMap;
import java.util.Map;

import net.draravo.serverapi.bukkit.event.PermissionsSendEvent;
import net.md_5.bungee.event.EventBus;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PermissionsSendEventTest {
    private final Map<Permission, Boolean> permissions = new EnumMap<>(Permission.class);

    public static class ChatDenier implements Listener {
        @EventHandler
        public void onBukkitSend(PermissionsSendEvent event) {
            event.getPermissions().put(Permission.CHAT, false);
            event.setCancelled(true);
        }

        @net.md_5.bungee.event.EventHandler
        public void onBungeeSend(net.draravo.serverapi.bungee.event.PermissionsSendEvent event) {
            event.getPermissions().put(Permission.CHAT, false);
            event.setCancelled(true);
        }
    }

    @Test
    public void bukkitListenersEditTheCallersMapAndCancel() {
        Bukkit.startServer();
        // The stub ignores the plugin argument, so null is accepted.
        Bukkit.getPluginManager().registerEvents(new ChatDenier(), null);
        // No handler reads the player, so it can be null.
        PermissionsSendEvent event = new PermissionsSendEvent(null, permissions, false);
        Bukkit.getPluginManager().callEvent(event);
        assertEquals(false, permissions.get(Permission.CHAT));
        assertTrue(event.isCancelled());
        assertSame(event.getHandlers(), PermissionsSendEvent.getHandlerList());
    }

    @Test
    public void bungeeListenersEditTheCallersMapOrAnEmptyOneAndCancel() {
        EventBus bus = new EventBus();
        bus.register(new ChatDenier());
        net.draravo.serverapi.bungee.event.PermissionsSendEvent empty = new net.draravo.serverapi.bungee.event.PermissionsSendEvent();
        bus.post(new net.draravo.serverapi.bungee.event.PermissionsSendEvent(null, permissions, false));
        bus.post(empty);
        assertEquals(false, permissions.get(Permission.CHAT));
        // permissions now maps CHAT to false, so equality shows that the no-argument event's own
        // map got that single entry.
        assertEquals(permissions, empty.getPermissions());
        assertTrue(empty.isCancelled());
    }
}
