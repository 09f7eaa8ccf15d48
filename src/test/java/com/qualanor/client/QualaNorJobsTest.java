/*
 * Drives the mod through StandInGame's typed lines and checks three outputs: the strings a HUD
 * frame drew, the printed clipboard, chat and error lines, and what QualaNorRuntime reports. A
 * frame keeps its strings in drawing order, so each test finds a row's value as the string right
 * after its label. JUnit makes a new instance for each test, so the printed buffer starts empty
 * each time.
 */
package com.qualanor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.StandInGame;

/**
 * Each job as a player meets it: the stand-in game loads the mod from fabric.mod.json once, then
 * each test joins a new world on an integrated server seeded 12345.
 */
class QualaNorJobsTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private StandInGame game;

    @BeforeAll
    static void loadMod() throws Exception {
        // Runs once for the class because the events and the key list that loading fills are
        // static, so they outlive each test's game.
        StandInGame.loadMods();
    }

    @BeforeEach
    void joinWorld() {
        // The new client becomes the one method_1551 returns, and the constructor runs every
        // command callback into a fresh dispatcher.
        game = new StandInGame(12345L, new PrintStream(printed, true));
    }

    private List<String> frame() {
        return game.client.frame().strings;
    }

    @Test
    void hudDrawsRowsUnlessHidden() {
        game.run("health 15");
        // 15.0/20.0 is the set health over the default maximum of 20 with no absorption, and 0,
        // 64, 0 is the start position 0.5, 64, 0.5 floored.
        assertTrue(frame().containsAll(List.of("15.0/20.0  Abs 0.0", "12345", "0, 64, 0", "GROUND")));
        game.run("hide");
        assertTrue(frame().isEmpty());
    }

    @Test
    void slimeRowsMatchGame() {
        // Chunks (-39, -1) and (-39, 0): the game's int products overflow here.
        game.run("move -616 64 -8");
        List<String> strings = frame();
        assertEquals("YES", strings.get(strings.indexOf("Slime Chunk") + 1));
        game.run("move -616 64 8");
        strings = frame();
        assertEquals("NO", strings.get(strings.indexOf("Slime Chunk") + 1));
        // Swamp slimes spawn in every moon phase but 4, the new moon.
        game.run("time 120000");
        strings = frame();
        assertEquals("GOOD", strings.get(strings.indexOf("Swamp Spawn") + 1));
        // 96000 / 24000 is day 4, and 4 % 8 gives phase 4; 120000 gives day 5 and phase 5.
        game.run("time 96000");
        strings = frame();
        assertEquals("BAD", strings.get(strings.indexOf("Swamp Spawn") + 1));
    }

    @Test
    void vKeySlidesPanelOutAndBack() {
        game.run("key V");
        game.run("tick 20");
        assertTrue(frame().isEmpty());
        game.run("key V");
        game.run("tick 1");
        assertFalse(frame().isEmpty());
        // Both presses of one tick count, so the panel ends shown.
        game.run("key V");
        game.run("key V");
        game.run("tick 20");
        assertFalse(frame().isEmpty());
    }

    @Test
    void copySeedCopiesIntegratedServerSeedOrFails() throws Exception {
        game.run("/copyseed");
        assertTrue(printed.toString().contains("[clipboard] 12345\n[chat] Seed copied: 12345\n"));
        game.client.server = null;
        // run catches and drops the result, so the dispatcher is called directly to see the
        // command's 0.
        assertEquals(0, game.dispatcher.execute("copyseed", game.source));
        assertTrue(printed.toString().endsWith("[error] Could not copy seed in this world.\n"));
    }

    @Test
    void copyXyzCopiesBlockPosition() {
        game.run("move -0.5 64 10.2");
        game.run("/copyxyz");
        // -0.5 floors to -1 and 10.2 to 10; nothing was printed before this, so the whole output
        // can be compared.
        assertEquals("[clipboard] -1, 64, 10\n[chat] XYZ copied: -1, 64, 10\n", printed.toString());
    }

    @Test
    void runtimeTracksSpeedPickupsAndDamageUntilPlayerLeaves() {
        game.run("tick 1");
        // The tick before this one records the start, so this is 0.2 blocks in x over one tick,
        // which at 20 ticks a second is the 4.0 blocks a second checked below.
        game.run("move 0.7 64 0.5");
        game.run("give 1 Oak Log");
        game.run("tick 1");
        assertEquals(4.0, QualaNorRuntime.getHorizontalSpeedBlocksPerSecond(), 1e-9);
        game.run("give 3 Oak Log");
        game.run("health 15");
        game.run("tick 1");
        QualaNorRuntime.PickupToast pickup = QualaNorRuntime.getRecentPickups().getFirst();
        assertEquals("Oak Log 3", pickup.itemName() + " " + pickup.amount());
        assertEquals(5.0f, QualaNorRuntime.getRecentDamageAmount());
        assertTrue(QualaNorRuntime.hasRecentDamage());
        // Moving the logs to the off hand keeps their count, so it adds no toast.
        game.run("swap");
        game.run("tick 1");
        assertEquals(1, QualaNorRuntime.getRecentPickups().size());
        game.client.field_1724 = null;
        game.run("tick 1");
        assertTrue(QualaNorRuntime.getRecentPickups().isEmpty());
        assertFalse(QualaNorRuntime.hasRecentDamage());
    }
}
