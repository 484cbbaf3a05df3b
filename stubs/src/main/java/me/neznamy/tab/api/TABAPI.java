// Stand-in for the TAB API: prints the values that TAB would show.
package me.neznamy.tab.api;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TABAPI {
    public static TabPlayer getPlayer(UUID uuid) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getUniqueId().equals(uuid)) {
                return (property, value) -> System.out.println(player.getName() + " " + property + ": " + value);
            }
        }
        return null;
    }
}
