/*
 * Fills the same "subtitle" template from a player's MinetopiaSDB data and stores it as that
 * player's TAB BELOWNAME value. Because the value is set on the target alone, each update makes
 * one call per online player rather than one per viewer pair. Unlike the LabyMod path, the text is
 * not passed through Utils.color. A repeating task keeps the values current, and joins trigger a
 * delayed first fill.
 */
package com.pelretra.mtsubtitles.listeners;

import com.pelretra.mtsubtitles.Main;
import com.pelretra.mtsubtitles.utility.Utils;

import me.neznamy.tab.api.EnumProperty;
import me.neznamy.tab.api.TABAPI;

import nl.minetopiasdb.api.playerdata.PlayerManager;
import nl.minetopiasdb.api.playerdata.objects.OnlineSDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class TAB implements Listener {
    /**
     * Same rule as the LabyMod listener: 50 ticks with MySQL enabled, otherwise 5.
     */
    public static int getDelay() {
        Plugin sdbPlugin = Bukkit.getPluginManager().getPlugin("MinetopiaSDB");
        if (sdbPlugin.getConfig().getBoolean("MySQL.Enabled")) {
            return 50;
        } else return 5;
    }

    public static void makeSubtitle(Player target) {
        OnlineSDBPlayer onlineSDBPlayer = PlayerManager.getOnlinePlayer(target.getUniqueId());
        String subtitle = Main.getInstance().getConfig().getString("subtitle");

        subtitle = subtitle.replace("<Level>", String.valueOf(onlineSDBPlayer.getLevel()));
        subtitle = subtitle.replace("<Prefix>", String.valueOf(onlineSDBPlayer.getPrefix()));
        subtitle = subtitle.replace("<PrefixColor>", String.valueOf(onlineSDBPlayer.getPrefixColor()));
        subtitle = subtitle.replace("<LevelColor>", String.valueOf(onlineSDBPlayer.getLevelColor()));

        // The value is set temporarily on the target's TAB player, looked up by UUID.
        TABAPI.getPlayer(target.getUniqueId()).setValueTemporarily(EnumProperty.BELOWNAME, subtitle);
    }

    public static void updateTABSubtitles(int time) {
        // Runs immediately, then every time*20 ticks; for example, an update-time of 3 gives a
        // 60-tick period.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), () -> {
            for (Player target : Bukkit.getOnlinePlayers()) {
                makeSubtitle(target);
            }
        }, 0, (time * 20));
    }

    @EventHandler
    public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
        Player target = event.getPlayer();
        // Status text gets "<World>" replaced with the world the player moved to.
        Utils.sendCurrentPlayingGamemode(target, true, Main.getInstance().getConfig().getString("gamemode-status").replace("<World>", target.getWorld().getName()));
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Only the joiner's own value is set here; other players' values are refreshed by the
        // repeating task.
        Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> makeSubtitle(event.getPlayer()), getDelay());
    }
}
