// Example: plays the server. Arguments: LabyModAPI, TAB, both (comma list) or -, then players as
// name:level:prefix:prefixColor:levelColor.
package example;

import java.util.Map;

import nl.minetopiasdb.api.playerdata.PlayerManager;
import nl.minetopiasdb.api.playerdata.objects.OnlineSDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        enable(args[0].split(","));
        for (int i = 1; i < args.length; i++) {
            join(args[i]);
        }
        Bukkit.getScheduler().advance(200);
        if (args.length > 1) {
            Bukkit.getOnlinePlayers().get(0).teleport(new World("nether"));
        }
        Bukkit.getScheduler().advance(200);
    }

    public static void enable(String... names) throws Exception {
        Bukkit.startServer();
        PluginManager plugins = Bukkit.getPluginManager();
        plugins.enablePlugin("MinetopiaSDB", new JavaPlugin());
        for (String name : names) {
            plugins.enablePlugin(name, new JavaPlugin());
        }
        Map<String, Object> description = new Yaml().load(ExampleServer.class.getResourceAsStream("/plugin.yml"));
        Object main = Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugins.enablePlugin((String) description.get("name"), (JavaPlugin) main);
    }

    public static Player join(String player) {
        Player joined = new Player(player.split(":")[0]);
        PlayerManager.load(joined.getUniqueId(), new OnlineSDBPlayer(player));
        Bukkit.getOnlinePlayers().add(joined);
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(joined));
        return joined;
    }
}
