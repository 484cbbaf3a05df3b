// Stand-in for MinetopiaSDB's PlayerManager.
package nl.minetopiasdb.api.playerdata;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nl.minetopiasdb.api.playerdata.objects.OnlineSDBPlayer;

public class PlayerManager {
    private static final Map<UUID, OnlineSDBPlayer> players = new HashMap<>();

    public static void load(UUID uuid, OnlineSDBPlayer player) {
        players.put(uuid, player);
    }

    public static OnlineSDBPlayer getOnlinePlayer(UUID uuid) {
        return players.get(uuid);
    }
}
