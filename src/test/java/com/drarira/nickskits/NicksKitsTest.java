/*
 * Drives the mod end to end through a MinecraftServer built over a JUnit temp directory, then
 * checks the lines it reports, the files under dir/config, NicknameRegistry, KitRegistry and
 * ClientNicknameCache. Every test calls start() before anything else, and writes any config file
 * it wants loaded before that call. A test that calls start() again gets a fresh server over the
 * same directory, so files saved by one server are read by the next. Each server.command call
 * returns the number the command produced, with 0 on failure, and its messages are appended to
 * out, where last() reads the newest.
 */
package com.drarira.nickskits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarira.nickskits.client.ClientNicknameCache;
import com.drarira.nickskits.network.NickSyncPacket;
import com.drarira.nickskits.service.KitRegistry;
import com.drarira.nickskits.service.NicknameRegistry;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_742;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the mod as the game does: the stand-in loader agent has applied the mixins, and each
 * stand-in server creates the entrypoints once, fires the events and runs typed commands through
 * the dispatcher the mod registered. The first player to join a server is this process's client.
 */
class NicksKitsTest {

    /**
     * JUnit gives each test a new empty directory, and every server that test starts is given this
     * same one.
     */
    @TempDir
    Path dir;
    /**
     * Receives every line the server reports, in order, through out::add; tests clear it when they
     * assert on an exact sequence.
     */
    private final List<String> out = new ArrayList<>();
    /**
     * Replaced by each start(), so later calls go to the newest server.
     */
    private MinecraftServer server;

    private void start() {
        server = new MinecraftServer(dir, out::add);
    }

    /**
     * createDirectories also succeeds when the folder already exists; only the path is returned,
     * and the file itself is not created.
     */
    private Path config(String file) throws IOException {
        return Files.createDirectories(dir.resolve("config")).resolve(file);
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been reported yet.
     */
    private String last() {
        return out.get(out.size() - 1);
    }

    /**
     * Turns an empty Optional into null so tests can use assertNull.
     */
    private static String nickname(class_3222 player) {
        return NicknameRegistry.INSTANCE.get(player.method_5667()).orElse(null);
    }

    /**
     * A null source runs the command with no player; kit list returning 1 also shows the mod's
     * commands reached the dispatcher.
     */
    @Test
    void startRegistersPayloadTypeAndCommands() {
        start();
        assertNotNull(PayloadTypeRegistry.playS2C().codec(NickSyncPacket.TYPE));
        assertEquals(1, server.command(null, "kit list"));
        assertEquals("No kits are currently defined.", last());
    }

    /**
     * The cache is never written by the test, so it changes only through the packets the server
     * sends on nick and on reset.
     */
    @Test
    void clientCacheFollowsNicknamePackets() {
        start();
        class_3222 ann = server.join("Ann", true);
        server.command(ann, "nick Ann Annie");
        assertEquals("Annie", ClientNicknameCache.get(ann.method_5667()));
        server.command(ann, "nick Ann reset");
        assertNull(ClientNicknameCache.get(ann.method_5667()));
    }

    // A bad UUID key is skipped and a malformed kit entry loads as an empty stack
    @Test
    void serverStartLoadsConfigFiles() throws IOException {
        UUID ghost = UUID.randomUUID();
        // Only the second key is a parseable UUID, and that player never joins, so reading Ghost
        // back proves the file was loaded at start rather than filled on join.
        Files.writeString(config("nicks.json"), "{\"not-a-uuid\": \"Bad\", \"" + ghost + "\": \"Ghost\"}");
        // Slot 3 holds valid SNBT for two apples, while slot 4's SNBT cannot be parsed.
        Files.writeString(config("kits.json"), "{\"starter\": [{\"slot\": 3, \"snbt\": \"{id:\\\"minecraft:apple\\\",count:2}\"},"
            + " {\"slot\": 4, \"snbt\": \"{{broken\"}]}");
        start();
        assertEquals(Optional.of("Ghost"), NicknameRegistry.INSTANCE.get(ghost));
        class_3222 cy = server.join("Cy", true);
        // Dirt placed in slot 4 beforehand shows that the broken entry still overwrites its slot
        // with an empty stack instead of being skipped.
        cy.method_31548().method_5447(4, new class_1799("minecraft:dirt", 1));
        server.command(cy, "kit give starter Cy");
        assertEquals("2 minecraft:apple", cy.method_31548().method_5438(3).toString());
        assertTrue(cy.method_31548().method_5438(4).method_7960());
        // Any nickname change saves the file, and that save must keep the loaded Ghost entry and
        // leave out the bad key.
        server.command(cy, "nick Cy Cyan");
        String saved = Files.readString(config("nicks.json"));
        assertTrue(saved.contains("Ghost") && !saved.contains("not-a-uuid"));
    }

    @Test
    void missingOrNullFilesLoadEmpty() throws IOException {
        // Each later start() must drop the kit loaded earlier: first the file is deleted, then
        // both files hold a literal JSON null, and in both cases kit list must report no kits.
        Files.writeString(config("kits.json"), "{\"old\": []}");
        start();
        Files.delete(config("kits.json"));
        start();
        server.command(null, "kit list");
        assertEquals("No kits are currently defined.", last());
        Files.writeString(config("kits.json"), "{\"old\": []}");
        start();
        Files.writeString(config("kits.json"), "null");
        Files.writeString(config("nicks.json"), "null");
        start();
        server.command(null, "kit list");
        assertEquals("No kits are currently defined.", last());
        // With nicks.json holding null, a joining player's display name is the join name.
        assertEquals("Bo", server.join("Bo", false).method_5476().getString());
    }

    @Test
    void nickStoresSavesSyncsAndRefreshesTabList() throws IOException {
        start();
        class_3222 dee = server.join("Dee", true);
        class_3222 eve = server.join("Eve", false);
        // Quoting lets the nickname hold a space, and the success message quotes it back.
        assertEquals(1, server.command(dee, "nick Eve \"Eve Online\""));
        assertEquals("Set nickname for Eve to \"Eve Online\"", last());
        // Matches the exact key and value text, so this relies on the saved JSON putting one space
        // after the colon.
        assertTrue(Files.readString(config("nicks.json")).contains(eve.method_5667() + "\": \"Eve Online\""));
        assertEquals("Eve Online", ClientNicknameCache.get(eve.method_5667()));
        assertEquals("Eve Online", server.clientTabList.get(eve.method_5667()).getString());
    }

    @Test
    void nicknameMustHoldOneTo32Characters() {
        start();
        class_3222 fay = server.join("Fay", true);
        // The empty quoted string parses, so the rejection comes from the mod with its own
        // message; 33 characters fail and leave no nickname, and 32 pass, so the allowed range is
        // 1 to 32 inclusive.
        assertEquals(0, server.command(fay, "nick Fay \"\""));
        assertEquals("[failed] Nickname must not be empty", last());
        assertEquals(0, server.command(fay, "nick Fay " + "x".repeat(33)));
        assertNull(nickname(fay));
        assertEquals(1, server.command(fay, "nick Fay " + "x".repeat(32)));
    }

    @Test
    void resetAndClearnickRemoveTheNickname() throws IOException {
        start();
        class_3222 gus = server.join("Gus", true);
        server.command(gus, "nick Gus Goose");
        // Both the reset word and clearnick remove the nickname; clearnick on a player without one
        // returns 0 with its own message.
        assertEquals(1, server.command(gus, "nick Gus reset"));
        assertEquals("Cleared nickname for Gus", last());
        assertFalse(Files.readString(config("nicks.json")).contains("Goose"));
        server.command(gus, "nick Gus Goose");
        assertEquals(1, server.command(gus, "clearnick Gus"));
        assertNull(nickname(gus));
        assertEquals(0, server.command(gus, "clearnick Gus"));
        assertEquals("Player Gus has no nickname to clear", last());
    }

    @Test
    void randomnickRenamesEachTarget() {
        start();
        class_3222 hal = server.join("Hal", true);
        class_3222 ivy = server.join("Ivy", false);
        // Join output is cleared so out holds only randomnick's lines, one per target in the order
        // Hal, Ivy; the expected text reads the registry, since the nicknames are random.
        out.clear();
        assertEquals(2, server.command(hal, "randomnick @a"));
        assertEquals(List.of("Set Hal's nickname to " + nickname(hal), "Set Ivy's nickname to " + nickname(ivy)), out);
    }

    @Test
    void serverDisplayNameIsTheNickname() {
        start();
        class_3222 jo = server.join("Jo", true);
        server.command(jo, "nick Jo Joker");
        // method_5476 returns the nickname while method_5477 still returns the join name.
        assertEquals("Joker", jo.method_5476().getString());
        assertEquals("Jo", jo.method_5477().getString());
    }

    @Test
    void tabListNameIsTheNicknameOrNull() {
        start();
        class_3222 kai = server.join("Kai", true);
        // Null until a nickname exists, then the nickname.
        assertNull(kai.method_14206());
        server.command(kai, "nick Kai Kite");
        assertEquals("Kite", kai.method_14206().getString());
    }

    @Test
    void clientDisplayNameComesFromTheCache() {
        start();
        class_3222 lu = server.join("Lu", true);
        // A new class_742 for the same UUID shows the join name before the nick command and the
        // nickname after it, so it follows what the client received.
        assertEquals("Lu", new class_742(lu.method_5667(), "Lu").method_5476().getString());
        server.command(lu, "nick Lu Lulu");
        assertEquals("Lulu", new class_742(lu.method_5667(), "Lu").method_5476().getString());
    }

    @Test
    void chatUnderNicknameReplacesTheOriginal() {
        start();
        class_3222 kim = server.join("Kim", true);
        class_3222 lee = server.join("Lee", false);
        server.command(kim, "nick Kim Kimchi");
        // Kim's line must arrive as a system line carrying the nickname and not as a chat line,
        // while Lee, with no nickname, stays an ordinary chat line.
        out.clear();
        server.chat(kim, "hi");
        server.chat(lee, "yo");
        assertEquals(List.of("[system] <Kimchi> hi", "[chat] <Lee> yo"), out);
    }

    @Test
    void joinSendsKnownNicknamesAndRefreshesTab() throws IOException {
        UUID ghost = UUID.randomUUID();
        // nameUUIDFromBytes gives a version 3 UUID built from these bytes; the test relies on the
        // server giving Mo this same UUID, so that the saved Mojo entry is Mo's.
        UUID mo = UUID.nameUUIDFromBytes("OfflinePlayer:Mo".getBytes(StandardCharsets.UTF_8));
        Files.writeString(config("nicks.json"), "{\"" + ghost + "\": \"Ghost\", \"" + mo + "\": \"Mojo\"}");
        start();
        // One join must send every saved nickname, including Ghost's for a player who is not
        // online, and must refresh Mo's tab entry.
        server.join("Mo", false);
        assertEquals("Ghost", ClientNicknameCache.get(ghost));
        assertEquals("Mojo", ClientNicknameCache.get(mo));
        assertEquals("Mojo", server.clientTabList.get(mo).getString());
    }

    @Test
    void nicknameSurvivesLeavingAndComingBack() throws IOException {
        start();
        class_3222 ned = server.join("Ned", true);
        server.join("Oz", false);
        server.command(ned, "nick Oz Wizard");
        // After Oz leaves, a save triggered by an unrelated nickname must still contain Wizard, so
        // entries outlive the player's session; on rejoin, both the display name and the tab entry
        // come back.
        server.leave(server.player("Oz"));
        server.command(ned, "nick Ned Neddy");
        assertTrue(Files.readString(config("nicks.json")).contains("Wizard"));
        class_3222 oz = server.join("Oz", false);
        assertEquals("Wizard", oz.method_5476().getString());
        assertEquals("Wizard", server.clientTabList.get(oz.method_5667()).getString());
    }

    @Test
    void kitCreateSavesNonEmptySlots() throws IOException {
        start();
        class_3222 pat = server.join("Pat", true);
        pat.method_31548().method_5447(0, new class_1799("minecraft:diamond", 5));
        // With two filled slots the message reports 2 stacks, so empty slots are left out.
        pat.method_31548().method_5447(40, new class_1799("minecraft:shield", 1));
        assertEquals(1, server.command(pat, "kit create starter"));
        assertEquals("Kit 'starter' saved with 2 item stack(s).", last());
        assertTrue(Files.readString(config("kits.json")).contains("minecraft:shield"));
        // Creating under an existing name overwrites the kit and reports updated instead of saved.
        server.command(pat, "kit create starter");
        assertEquals("Kit 'starter' updated with 2 item stack(s).", last());
    }

    @Test
    void kitCreateRefusesBadNamesAndTheConsole() {
        start();
        class_3222 quinn = server.join("Quinn", true);
        // 32 characters pass and 33 fail, a hyphen breaks the letters/digits/underscore rule, and
        // the console is refused. listNames then holds only the valid kit, which relies on start()
        // reloading the shared INSTANCE.
        assertEquals(1, server.command(quinn, "kit create " + "k".repeat(32)));
        assertEquals(0, server.command(quinn, "kit create " + "k".repeat(33)));
        assertEquals("[failed] Kit name may only contain letters, numbers, and underscores (max 32 chars)", last());
        assertEquals(0, server.command(quinn, "kit create bad-name"));
        assertEquals(0, server.command(null, "kit create console"));
        assertEquals("[failed] A player is required to run this command here", last());
        assertEquals(Set.of("k".repeat(32)), KitRegistry.INSTANCE.listNames());
    }

    @Test
    void kitGiveReplacesEachTargetsInventory() {
        start();
        class_3222 ray = server.join("Ray", true);
        class_3222 sam = server.join("Sam", false);
        ray.method_31548().method_5447(2, new class_1799("minecraft:apple", 4));
        server.command(ray, "kit create food");
        // Giving the kit replaces Sam's whole inventory: the dirt in slot 0 is gone and the apples
        // land in the kit's slot 2. With @a the result is the number of targets and the message
        // counts players.
        sam.method_31548().method_5447(0, new class_1799("minecraft:dirt", 64));
        assertEquals(1, server.command(ray, "kit give food Sam"));
        assertEquals("Gave kit 'food' to Sam.", last());
        assertTrue(sam.method_31548().method_5438(0).method_7960());
        assertEquals("4 minecraft:apple", sam.method_31548().method_5438(2).toString());
        assertEquals(2, server.command(ray, "kit give food @a"));
        assertEquals("Gave kit 'food' to 2 players.", last());
        assertEquals(0, server.command(ray, "kit give none Sam"));
        assertEquals("[failed] Kit not found: none", last());
    }

    @Test
    void kitDeleteRemovesAndSaves() throws IOException {
        start();
        class_3222 tom = server.join("Tom", true);
        server.command(tom, "kit create old");
        assertEquals(1, server.command(tom, "kit delete old"));
        assertEquals("Kit 'old' deleted.", last());
        // After the delete the saved file no longer mentions the name, and a second delete fails
        // with the same not-found message that kit give uses.
        assertFalse(Files.readString(config("kits.json")).contains("old"));
        assertEquals(0, server.command(tom, "kit delete old"));
        assertEquals("[failed] Kit not found: old", last());
    }

    @Test
    void kitListIsSorted() {
        start();
        class_3222 uma = server.join("Uma", true);
        // The kits are created out of order so the test can show that kit list sorts them.
        server.command(uma, "kit create beta");
        server.command(uma, "kit create alpha");
        assertEquals(1, server.command(uma, "kit list"));
        assertEquals("Kits: alpha, beta", last());
    }

    @Test
    void kitNamesCompleteIgnoringCase() throws CommandSyntaxException {
        start();
        class_3222 vic = server.join("Vic", true);
        // Typing ST matches Stone and starter but not tools, so matching ignores case. The
        // expected order, Stone before starter, is plain String order (uppercase first), not
        // creation order.
        for (String kit : List.of("starter", "tools", "Stone")) {
            server.command(vic, "kit create " + kit);
        }
        assertEquals(List.of("Stone", "starter"), server.suggest(vic, "kit give ST"));
        assertEquals(List.of("tools"), server.suggest(vic, "kit delete t"));
    }

    @Test
    void clearByUuidRemovesFromMemoryAndFile() throws IOException {
        start();
        class_3222 wes = server.join("Wes", true);
        server.command(wes, "nick Wes West");
        // A direct registry call, with no command, must still rewrite the file.
        NicknameRegistry.INSTANCE.clear(wes.method_5667());
        assertNull(nickname(wes));
        assertFalse(Files.readString(config("nicks.json")).contains("West"));
    }

    @Test
    void nonOperatorsAreRefusedEveryCommand() {
        start();
        class_3222 yu = server.join("Yu", false);
        // Each command fails at its first word for a non-operator, with the same message as an
        // unknown command, whatever arguments follow.
        for (String command : List.of("nick Yu Y", "clearnick Yu", "randomnick Yu", "kit list")) {
            assertEquals(0, server.command(yu, command));
            assertEquals("[failed] Unknown or incomplete command", last());
        }
        assertNull(nickname(yu));
    }
}
