/*
 * Builds per-viewer LabyMod subtitles from MinetopiaSDB player data and keeps them current. It
 * does this on a repeating timer and also after a delay on join. makeSubtitle fills the configured
 * "subtitle" template with the target's SDB values and sends it through Utils to a single viewer.
 * Both the timer and the join handler call it for pairs of players. World changes and joins also
 * push a "gamemode-status" line with the world name filled in.
 */
package com.pelretra.mtsubtitles.listeners;

import com.pelretra.mtsubtitles.Main;
import com.pelretra.mtsubtitles.utility.Utils;

import nl.minetopiasdb.api.playerdata.PlayerManager;
import nl.minetopiasdb.api.playerdata.objects.OnlineSDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class LabyMod implements Listener {

    /**
     * Tick delay before join subtitles are built: 50 when MinetopiaSDB has MySQL enabled,
     * otherwise 5. This assumes MinetopiaSDB is installed.
     */
    public static int getDelay() {
        Plugin sdbPlugin = Bukkit.getPluginManager().getPlugin("MinetopiaSDB");
        if (sdbPlugin.getConfig().getBoolean("MySQL.Enabled")) {
            return 50;
        } else return 5;
    }

    /**
     * viewer receives the subtitle; target is the player whose SDB data fills it and whose UUID it
     * is attached to.
     */
    public static void makeSubtitle(Player viewer, Player target) {
        OnlineSDBPlayer onlineSDBPlayer = PlayerManager.getOnlinePlayer(target.getUniqueId());
        String subtitle = Main.getInstance().getConfig().getString("subtitle");

        // Replacement order does not matter here, because the closing bracket keeps "<Level>" from
        // matching inside "<LevelColor>".
        subtitle = subtitle.replace("<Level>", String.valueOf(onlineSDBPlayer.getLevel()));
        subtitle = subtitle.replace("<Prefix>", String.valueOf(onlineSDBPlayer.getPrefix()));
        subtitle = subtitle.replace("<PrefixColor>", String.valueOf(onlineSDBPlayer.getPrefixColor()));
        subtitle = subtitle.replace("<LevelColor>", String.valueOf(onlineSDBPlayer.getLevelColor()));
        Utils.setSubtitle(viewer, target.getUniqueId(), Utils.color(subtitle));
    }

    public static void updateLabyModAPI(int time) {
        // Starts at delay 0 and repeats every time*20 ticks, so an update-time of 5 runs every 100
        // ticks. Each pass covers every ordered pair of online players, including a player with
        // themselves, so 10 players make 100 makeSubtitle calls.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(JavaPlugin.getPlugin(Main.class), () -> {
            for (Player target : Bukkit.getOnlinePlayers()) {
                for (Player viewer : Bukkit.getOnlinePlayers()) {
                    makeSubtitle(viewer, target);
                }
            }
        }, 0, (time * 20));
    }

    @EventHandler
    public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
        Player target = event.getPlayer();
        // Sends the status with "<World>" replaced by the name of the world the player has just
        // entered.
        Utils.sendCurrentPlayingGamemode(target, true, Main.getInstance().getConfig().getString("gamemode-status").replace("<World>", target.getWorld().getName()));
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // After getDelay() ticks, the loop runs over every online player, including the joiner.
        // Subtitles go both ways: the joiner receives each player's subtitle, and each player
        // receives the joiner's.
        Bukkit.getScheduler().runTaskLater(JavaPlugin.getPlugin(Main.class), () -> {
            for (Player target : Bukkit.getOnlinePlayers()) {
                makeSubtitle(target, event.getPlayer());
                makeSubtitle(event.getPlayer(), target);

                // This sits inside the loop, so the joiner gets the status once for every online
                // player.
                Utils.sendCurrentPlayingGamemode(event.getPlayer(), true, Main.getInstance().getConfig().getString("gamemode-status").replace("<World>", event.getPlayer().getWorld().getName()));
            }
        }, getDelay());
    }

}
