/*
 * BungeeCord counterpart of the permission event, keyed to a ProxiedPlayer. It needs no handler
 * list, because the proxy dispatches events by type. Its map is stored and returned by reference.
 */
package net.draravo.serverapi.bungee.event;

import java.util.EnumMap;
import java.util.Map;

import net.draravo.serverapi.Permission;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Cancellable;
import net.md_5.bungee.api.plugin.Event;

public class PermissionsSendEvent extends Event implements Cancellable {
    private ProxiedPlayer player;
    /**
     * This EnumMap is kept only when the no-argument constructor is used.
     */
    private Map<Permission, Boolean> permissions = new EnumMap<>(Permission.class);
    private boolean cancelled;

    public PermissionsSendEvent(ProxiedPlayer player, Map<Permission, Boolean> permissions, boolean cancelled) {
        this.player = player;
        this.permissions = permissions;
        this.cancelled = cancelled;
    }

    /**
     * Leaves the player null, the map as an empty EnumMap and cancelled false.
     */
    public PermissionsSendEvent() {
    }

    public ProxiedPlayer getPlayer() {
        return this.player;
    }

    public Map<Permission, Boolean> getPermissions() {
        return this.permissions;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
