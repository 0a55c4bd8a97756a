/*
 * Drives the BlockTorch mod end to end through the stubbed client in Main. A config file is
 * seeded, Main.load finds and registers the mod, and most tests log in their own named player and
 * replay text actions against it. Players get their UUIDs from their names, so each test's
 * settings sit under a separate key in the one shared config file and in the one loaded mod.
 * Results are read from three places: the player's list of shown messages, the cancelled flag of a
 * right-click event, and the saved JSON.
 */
package net.mcreator.blocktorch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import org.apache.logging.log4j.LogManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlockTorchTest {
    /**
     * Resolved under config/ in the working directory, where the stub FMLPaths creates it; the mod
     * and the tests read and write this same file.
     */
    static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("player_blocklist.json");
    /**
     * Built before loading so its UUID, derived from the name Old, can key the seeded entry; no
     * test ever logs it in.
     */
    static final Player OLD = new Player("Old");
    static String fileAtStart;

    @BeforeAll
    static void load() throws Exception {
        // Seeds one entry whose item id has no namespace, written before Main.load so that it is
        // in place when the mod loads.
        Files.writeString(FILE, "{\"playerSettings\":{\"" + OLD.getUUID() + "\":{\"enabled\":true,\"blockedItems\":[\"stone\"]}}}");
        Main.load();
        // Taken right after loading, before any test runs, because
        // startsAfreshOnAnEmptyOrBrokenFile later overwrites the file with broken contents.
        fileAtStart = Files.readString(FILE);
    }

    static void act(String... actions) throws Exception {
        for (String action : actions) {
            Main.act(action);
        }
    }

    /**
     * Logging in replaces Main.player with a fresh player of that name, so the returned list is
     * that player's own live log; messages from later actions or checks are still appended to it.
     */
    static List<String> play(String name, String... actions) throws Exception {
        act("login " + name);
        act(actions);
        return Main.player.shown;
    }

    /**
     * Requires exactly as many messages as parts, and the i-th message must contain the i-th part,
     * so both count and order matter.
     */
    static void assertShown(List<String> shown, String... parts) {
        assertEquals(parts.length, shown.size(), shown.toString());
        for (int i = 0; i < parts.length; i++) {
            assertTrue(shown.get(i).contains(parts[i]), shown.get(i));
        }
    }

    /**
     * Applies the actions to the current player, then right-clicks with the off hand; a cancelled
     * event must carry FAIL and an uncancelled one must keep the stub's initial null result.
     */
    static boolean cancelled(String... actions) throws Exception {
        act(actions);
        PlayerInteractEvent.RightClickBlock event = Main.use(InteractionHand.OFF_HAND);
        assertEquals(event.canceled ? InteractionResult.FAIL : null, event.result);
        return event.canceled;
    }

    static BlockTorch.BlockConfig read(String file) {
        return BlockTorch.GSON.fromJson(file, BlockTorch.BlockConfig.class);
    }

    @Test
    void blocksListedOffhandItemSayingSoOncePerInterval() throws Exception {
        // Two blocked clicks must yield one action-bar line, so the second click within the
        // interval stays silent.
        List<String> shown = play("Blocker");
        assertTrue(cancelled("offhand minecraft:torch"));
        assertTrue(cancelled());
        assertShown(shown, "[action bar] §4§l[BLOCKED] §cYou cannot place §eminecraft:torch");
    }

    @Test
    void letsThroughMainHandCreativeUnlistedEmptyAndDisabled() throws Exception {
        // Steps run in order on one player: creative persists until survival, and "offhand" with
        // no id gives an empty stack because tryParse("") fails the path pattern and returns null.
        play("Free", "offhand minecraft:torch");
        assertFalse(Main.use(InteractionHand.MAIN_HAND).canceled);
        assertFalse(cancelled("creative"));
        assertFalse(cancelled("survival", "offhand minecraft:dirt"));
        assertFalse(cancelled("offhand"));
        // The torch is put back before toggling, so only the disabled setting can explain the
        // pass.
        assertFalse(cancelled("offhand minecraft:torch", "/blocktorch toggle"));
    }

    @Test
    void remindsOnceEvery6000EndTicks() throws Exception {
        List<String> shown = play("Ticker");
        // START-phase ticks come first and must not count; the 6000 END-phase ticks from wait must
        // then give exactly one reminder.
        for (int i = 0; i < 6000; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, Main.player));
        }
        Main.act("wait 6000");
        assertShown(shown, "[REMINDER]");
    }

    @Test
    void addAndDel() throws Exception {
        // Five commands, five messages: the bare id becomes minecraft:stone, a space and capitals
        // fail the id pattern, a well-formed unregistered id is not found, and the second delete
        // finds nothing left.
        assertShown(play("Adder", "/blocktorch add stone", "/blocktorch add Bad Item", "/blocktorch add minecraft:unobtainium",
                        "/blocktorch del minecraft:stone", "/blocktorch del stone"),
                "[ADDED] §aAdded §eminecraft:stone", "Invalid item format", "Item not found", "[REMOVED] §aRemoved §eminecraft:stone", "not in block list");
    }

    @Test
    void listClearToggleAndInfo() throws Exception {
        List<String> shown = play("Lister", "/blocktorch list", "/blocktorch clear", "/blocktorch list", "/blocktorch toggle", "/blocktorch info");
        // Message 0 comes before the entries; entries 1 to 4 are compared as a set, since their
        // order is not asserted.
        assertEquals(Set.of("[chat] §8- §7minecraft:torch", "[chat] §8- §7minecraft:soul_torch", "[chat] §8- §7minecraft:lantern",
                "[chat] §8- §7minecraft:soul_lantern"), Set.copyOf(shown.subList(1, 5)));
        // The trailing space in "§e4 " keeps a count such as 40 from matching.
        assertShown(shown.subList(5, 9), "[CLEARED] §aRemoved §e4 ", "list is empty", "DISABLED", "NoPlacingTorch");
    }

    @Test
    void completesRegisteredItemsForAddAndOwnBlockedItemsForDel() throws Exception {
        play("Completer", "/blocktorch clear", "/blocktorch add dirt");
        CommandSourceStack source = new CommandSourceStack(Main.player);
        // Completion input has no leading slash; add offers registry items although this player's
        // list was cleared, while del offers only the player's own dirt.
        assertEquals(Set.of("minecraft:soul_torch", "minecraft:soul_lantern"), Main.dispatcher.complete("blocktorch add minecraft:so", source));
        assertEquals(Set.of("minecraft:dirt"), Main.dispatcher.complete("blocktorch del ", source));
    }

    @Test
    void keepsEachPlayersSettingsApartUnderTheirUuidInTheFile() throws Exception {
        play("Alex", "/blocktorch del minecraft:lantern");
        // Steve is built directly, never logged in, and still has lantern, so Alex's delete
        // changed only Alex's entry.
        assertTrue(BlockTorch.getPlayerSettings(new Player("Steve")).blockedItems.contains("minecraft:lantern"));
        assertEquals(Set.of("minecraft:torch", "minecraft:soul_torch", "minecraft:soul_lantern"),
                read(Files.readString(FILE)).playerSettings.get(Main.player.getUUID()).blockedItems);
    }

    @Test
    void readsIdsWithoutNamespaceAtStartAndRewritesTheFile() {
        assertEquals(Set.of("minecraft:stone"), read(fileAtStart).playerSettings.get(OLD.getUUID()).blockedItems);
    }

    @Test
    void startsAfreshOnAnEmptyOrBrokenFile() throws Exception {
        // With a null parent, the loader sees only the compiled classes and the Gson and Log4j
        // jars, so BlockTorch is loaded anew for each file rather than reused.
        URL[] urls = {Path.of("../classes").toUri().toURL(), Gson.class.getProtectionDomain().getCodeSource().getLocation(),
                LogManager.class.getProtectionDomain().getCodeSource().getLocation()};
        for (String file : List.of("", "{")) {
            Files.writeString(FILE, file);
            // Passing true runs static initialisation; the test passes as long as neither file
            // makes it throw.
            Class.forName(BlockTorch.class.getName(), true, new URLClassLoader(urls, null));
        }
    }

    @Test
    void keyBTogglesBlockingThroughTheCommandTheClientSends() throws Exception {
        // "press b" bumps the mapping whose code is B and posts InputEvent.Key; the command the
        // client then sends runs through Main.command.
        assertShown(play("Presser", "press b"), "DISABLED");
        assertFalse(BlockTorch.getPlayerSettings(Main.player).enabled);
    }
}
