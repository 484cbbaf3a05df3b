/*
 * Runs the plugin end to end on the stub server and checks what reaches players. Each test enables
 * it beside LabyModAPI, TAB or neither, joins players, advances the stub scheduler and compares
 * printed text. The stub Player prints each decoded plugin message and the stub TAB API prints
 * each below-name value. clear runs before every test, and advance returns only what was printed
 * since its last call.
 */
package com.pelretra.mtsubtitles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

import static example.ExampleServer.enable;
import static example.ExampleServer.join;
import static example.ExampleServer.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void clear() throws Exception {
        // Deleting the configs makes each plugin start from its bundled defaults, and mkdirs keeps
        // the folders that the later Files.write calls need.
        for (String plugin : new String[] {"MTSubtitles", "MinetopiaSDB"}) {
            new File("plugins/" + plugin).mkdirs();
            new File("plugins/" + plugin, "config.yml").delete();
        }
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    /**
     * advance(0) runs no tick, so it only collects what an event printed at once, such as a
     * teleport.
     */
    private String advance(int ticks) throws Exception {
        Bukkit.getScheduler().advance(ticks);
        String printed = out.toString("UTF-8");
        out.reset();
        return printed;
    }

    private static String subtitle(Player receiver, Player subject, int level) {
        return receiver.getName() + " <- labymod3:main: account-subtitle [{\"uuid\":\"" + subject.getUniqueId()
                + "\",\"size\":0.8,\"value\":\"§6Mayor §aLevel " + level + "\"}]\n";
    }

    private static String gamemode(Player receiver, String world) {
        return receiver.getName() + " <- labymod3:main: server_gamemode {\"show_gamemode\":true,\"gamemode_name\":\"In "
                + world + "\"}\n";
    }

    @Test
    public void labyModRefreshesEveryPairEachPeriodAndTABStaysOff() throws Exception {
        enable("LabyModAPI", "TAB");
        Player alice = join("Alice:3:Mayor:&6:&a");
        Player bob = join("Bob:7:Mayor:&6:&a");
        String run = subtitle(alice, alice, 3) + subtitle(bob, alice, 3) + subtitle(alice, bob, 7) + subtitle(bob, bob, 7);
        assertEquals(run, advance(1));
        // Ticks 2 to 100 are thrown away, and the next refresh lands on tick 101, so the period is
        // 100 ticks; no BELOWNAME line appears in either refresh.
        advance(99);
        assertEquals(run, advance(1));
    }

    @Test
    public void labyModJoinSendsBothWaysAfterFiveTicksOrFiftyWithMySQLAndWorldChangeSendsTheWorld() throws Exception {
        enable("LabyModAPI");
        Player alice = join("Alice:3:Mayor:&6:&a");
        advance(5);
        Player bob = join("Bob:7:Mayor:&6:&a");
        assertEquals("", advance(4));
        // Bob joined at tick 5 and the four ticks after it were silent, so his join messages land
        // at tick 10.
        assertEquals(subtitle(alice, bob, 7) + subtitle(bob, alice, 3) + gamemode(bob, "world")
                + subtitle(bob, bob, 7) + subtitle(bob, bob, 7) + gamemode(bob, "world"), advance(1));
        // Over 127 bytes: a two-byte VarInt.
        String world = "the city of Minetopia, with its harbour, its town hall, its station and its many busy shops";
        bob.teleport(new World(world));
        assertEquals(gamemode(bob, world), advance(0));

        Files.write(Paths.get("plugins/MinetopiaSDB/config.yml"), "MySQL:\n  Enabled: true\n".getBytes());
        // enable restarts the stub server, dropping Bob and the old tasks.
        enable("LabyModAPI");
        alice = join("Alice:3:Mayor:&6:&a");
        // Ticks 1 to 49 hold only the refresh, and the join messages wait until tick 50.
        assertEquals(subtitle(alice, alice, 3), advance(49));
        assertTrue(advance(1).endsWith(gamemode(alice, "world")));
    }

    @Test
    public void tabKeepsTheOwnersSettingsAndSetsBelowNamesOnRefreshAndJoin() throws Exception {
        Files.write(Paths.get("plugins/MTSubtitles/config.yml"), "update-time: 1\nsubtitle: <PrefixColor><Prefix> <LevelColor><Level>\n".getBytes());
        enable("TAB");
        // The owner's two values survive, and only the missing gamemode-status default is added.
        assertEquals("update-time: 1\nsubtitle: <PrefixColor><Prefix> <LevelColor><Level>\ngamemode-status: In <World>\n",
                new String(Files.readAllBytes(Paths.get("plugins/MTSubtitles/config.yml"))));
        join("Alice:3:Mayor:&6:&a");
        // The refresh at tick 1 and Alice's join at tick 5 each print her line, and TAB gets the
        // raw & codes.
        assertEquals("Alice BELOWNAME: &6Mayor &a3\nAlice BELOWNAME: &6Mayor &a3\n", advance(5));
        Player bob = join("Bob:7:Mayor:&6:&a");
        assertEquals("", advance(4));
        assertEquals("Bob BELOWNAME: &6Mayor &a7\n", advance(1));
        // The second refresh comes at tick 21, so update-time 1 means 20 ticks.
        assertEquals("Alice BELOWNAME: &6Mayor &a3\nBob BELOWNAME: &6Mayor &a7\n", advance(11));
        bob.teleport(new World("nether"));
        assertEquals(gamemode(bob, "nether"), advance(0));
    }

    @Test
    public void withNeitherIntegrationItOnlyWarns() throws Exception {
        // It is built after clear, so it writes to the redirected System.out; flush is needed
        // because StreamHandler buffers.
        StreamHandler log = new StreamHandler(System.out, new SimpleFormatter());
        Bukkit.getLogger().addHandler(log);
        main(new String[] {"-", "Alice:3:Mayor:&6:&a"});
        log.flush();
        // .* does not cross line breaks, so exactly one line may come before the WARNING line and
        // none may follow it.
        assertTrue(advance(0).matches(".*\nWARNING: You need to have either LabyMod API or TAB installed.*\n"));
    }
}
