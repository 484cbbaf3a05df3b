/*
 * Builds a below-name subtitle for each player from a template in this plugin's config, filled
 * with the player's MinetopiaSDB level and prefix data, and pushes it to the TAB plugin. Joining
 * players get it once after a short scheduled delay. updateTABSubtitles can also refresh every
 * online player on a fixed repeating schedule.
 */
package com.pelretra.mtsubtitles.listeners;

import com.pelretra.mtsubtitles.Main;

import me.neznamy.tab.api.EnumProperty;
import me.neznamy.tab.api.TABAPI;

import nl.minetopiasdb.api.playerdata.PlayerManager;
import nl.minetopiasdb.api.playerdata.objects.OnlineSDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class TAB implements Listener {
    /**
     * Delay in ticks, read from MinetopiaSDB's own config: 50 when MySQL.Enabled is true,
     * otherwise 5.
     */
    public static int getDelay() {
        Plugin sPlugin = Bukkit.getPluginManager().getPlugin("MinetopiaSDB");
        FileConfiguration config = sPlugin.getConfig();

        if (config.getBoolean("MySQL.Enabled")) {
            return 50;
        } else {
            return 5;
        }
    }

    public static void makeSubtitle(Player player) {
        OnlineSDBPlayer onlineSDBPlayer = PlayerManager.getOnlinePlayer(player.getUniqueId());

        String subtitle;
        subtitle = Main.getInstance().getConfig().getString("subtitle");
        // Each placeholder is replaced in turn on the text returned by the previous step.
        subtitle = subtitle.replace("<Level>", String.valueOf(onlineSDBPlayer.getLevel()));
        subtitle = subtitle.replace("<Prefix>", String.valueOf(onlineSDBPlayer.getPrefix()));
        subtitle = subtitle.replace("<PrefixColor>", String.valueOf(onlineSDBPlayer.getPrefixColor()));
        subtitle = subtitle.replace("<LevelColor>", String.valueOf(onlineSDBPlayer.getLevelColor()));

        TABAPI.getPlayer(player.getUniqueId()).setValueTemporarily(EnumProperty.BELOWNAME, subtitle);
    }

    public static void updateTABSubtitles(int value) {
        // The period is value seconds at 20 ticks per second, so value 3 means every 60 ticks,
        // with the first run at once.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                makeSubtitle(player);
            }
        }, 0, 20 * value);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        int delay = getDelay();
        // With MySQL enabled, the subtitle is built 50 ticks (2.5 seconds) after the join.
        Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> makeSubtitle(event.getPlayer()), delay);
    }
}
