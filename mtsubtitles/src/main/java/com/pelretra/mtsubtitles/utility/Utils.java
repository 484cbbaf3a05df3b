/*
 * Sends LabyMod messages to one player on the labymod3:main plugin channel, which Bukkit only lets
 * through once the plugin that Main.getInstance returns has registered it as outgoing. setSubtitle
 * and sendCurrentPlayingGamemode each build a Gson payload under their own key and hand it to
 * sendLabyModMessage, which packs it into bytes.
 */
package com.pelretra.mtsubtitles.utility;

import com.pelretra.mtsubtitles.Main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Utils {
    /**
     * Turns & codes into section-sign codes, so "&6Mayor" becomes "§6Mayor".
     */
    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static void setSubtitle(Player receiver, UUID uuid, String value) {
        JsonObject subtitle = new JsonObject();
        subtitle.addProperty("uuid", uuid.toString());
        // LabyMod takes sizes from 0.8 to 1.6.
        subtitle.addProperty("size", 0.8);
        subtitle.addProperty("value", value);
        JsonArray subtitles = new JsonArray();
        subtitles.add(subtitle);
        sendLabyModMessage(receiver, "account-subtitle", subtitles);
    }

    public static void sendCurrentPlayingGamemode(Player receiver, boolean visible, String name) {
        JsonObject gamemode = new JsonObject();
        gamemode.addProperty("show_gamemode", visible);
        gamemode.addProperty("gamemode_name", name);
        sendLabyModMessage(receiver, "server_gamemode", gamemode);
    }

    // The key and the JSON, each as a VarInt length and UTF-8 bytes.
    private static void sendLabyModMessage(Player receiver, String key, JsonElement json) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String text : new String[] {key, json.toString()}) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            int length = bytes.length;
            // Seven bits per byte, low group first, with the high bit set on every byte but the
            // last: a 150-byte text gives 0x96 then 0x01, while 100 bytes give just 0x64.
            for (; length > 0x7F; length >>>= 7) {
                out.write(length & 0x7F | 0x80);
            }
            out.write(length);
            out.write(bytes, 0, bytes.length);
        }
        receiver.sendPluginMessage(Main.getInstance(), "labymod3:main", out.toByteArray());
    }
}
