/*
 * Cancellable Bukkit event carrying a player and a map from Permission to Boolean. The map given
 * to the constructor is stored and returned by reference, so changes made by listeners are seen by
 * whoever holds it. Cancellation starts at the constructor's value and can be changed by
 * listeners.
 */
package net.draravo.serverapi.bukkit.event;

import java.util.EnumMap;
import java.util.Map;

import net.draravo.serverapi.Permission;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PermissionsSendEvent extends Event implements Cancellable {
    /**
     * Bukkit finds listeners through the static getHandlerList(), and getHandlers() returns this
     * same list.
     */
    private static final HandlerList handlerList = new HandlerList();
    private Player player;
    /**
     * The only constructor always replaces this EnumMap with the caller's map.
     */
    private Map<Permission, Boolean> permissions = new EnumMap<>(Permission.class);
    private boolean cancelled;

    public HandlerList getHandlers() {
        return handlerList;
    }

    public PermissionsSendEvent(Player player, Map<Permission, Boolean> permissions, boolean cancelled) {
        this.player = player;
        this.permissions = permissions;
        this.cancelled = cancelled;
    }

    public Player getPlayer() {
        return this.player;
    }

    public Map<Permission, Boolean> getPermissions() {
        return this.permissions;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
