package com.drarira.nickskits.service;

import com.drarira.nickskits.network.NickSyncPacket;
import com.drarira.nickskits.persistence.NicknameStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2703;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server-side singleton for nickname storage.
 * Holds the in-memory map of UUID -> nickname and delegates to NicknameStore for persistence.
 */
public class NicknameRegistry {

    public static final NicknameRegistry INSTANCE = new NicknameRegistry();

    private static final Logger LOGGER = LoggerFactory.getLogger("nicks-kits");

    private final Map<UUID, String> nicknames = new HashMap<>();
    private NicknameStore store;
    private MinecraftServer server;

    private NicknameRegistry() {}

    /**
     * Loads nicks.json from disk into memory, skipping entries whose key is not a valid UUID.
     */
    public void load(MinecraftServer server) {
        this.server = server;
        this.store = new NicknameStore(server);
        // Cleared before reading, so a reload drops nicks that are no longer in the file.
        nicknames.clear();
        Map<String, String> loaded = store.load();
        for (Map.Entry<String, String> entry : loaded.entrySet()) {
            try {
                // A bad key skips only that entry and is logged; the remaining entries still load.
                UUID uuid = UUID.fromString(entry.getKey());
                nicknames.put(uuid, entry.getValue());
            } catch (IllegalArgumentException e) {
                LOGGER.warn("[nicks-kits] Skipping invalid UUID in nicks.json: {}", entry.getKey());
            }
        }
        LOGGER.info("[nicks-kits] Loaded {} nickname(s) from disk.", nicknames.size());
    }

    /**
     * Sets a player's nickname, persists, and broadcasts to all online players.
     */
    public void set(class_3222 player, String nickname) {
        // The whole map is rewritten on every change; online players are updated after the save.
        nicknames.put(player.method_5667(), nickname);
        store.save(nicknames);
        broadcastNickSync(player.method_5667(), nickname);
        broadcastTabListName(player);
    }

    /**
     * Removes a player's nickname, persists, and broadcasts empty nickname to all online players.
     */
    public void clear(class_3222 player) {
        nicknames.remove(player.method_5667());
        store.save(nicknames);
        // A removal is sent as an empty nickname, not as a separate packet type.
        broadcastNickSync(player.method_5667(), NickSyncPacket.CLEAR);
        broadcastTabListName(player);
    }

    /**
     * Removes a player's nickname from memory and disk.
     */
    public void clear(UUID uuid) {
        nicknames.remove(uuid);
        store.save(nicknames);
    }

    public Optional<String> get(UUID uuid) {
        return Optional.ofNullable(nicknames.get(uuid));
    }

    /**
     * Sends the full known map to the joining player so their client can render everyone's nicks,
     * then broadcasts their own nick to all online players.
     */
    public void applyOnJoin(class_3222 player) {
        // Until load has run, server is null and joining sends nothing.
        if (server == null) {
            return;
        }
        // Send existing nicks to the joining player
        for (Map.Entry<UUID, String> entry : nicknames.entrySet()) {
            ServerPlayNetworking.send(player, new NickSyncPacket(entry.getKey(), entry.getValue()));
        }
        // Broadcast the joining player's nick (if they have one) to all online players
        String nick = nicknames.get(player.method_5667());
        if (nick != null) {
            broadcastNickSync(player.method_5667(), nick);
            broadcastTabListName(player);
        }
    }

    /**
     * Runs on disconnect and keeps the player's nickname: every save writes the whole map and
     * applyOnJoin reads it, so dropping the entry here would lose the nickname.
     */
    public void unloadPlayer(UUID uuid) {
        // No packets are sent and the file is left as is.
    }

    private void broadcastNickSync(UUID targetUuid, String nick) {
        if (server == null) {
            return;
        }
        NickSyncPacket pkt = new NickSyncPacket(targetUuid, nick);
        // Goes to every online player, including the one whose nick changed.
        for (class_3222 viewer : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(viewer, pkt);
        }
    }

    /**
     * Like broadcastNickSync, this does nothing before load has set server.
     */
    private void broadcastTabListName(class_3222 player) {
        if (server == null) {
            return;
        }
        class_2703 pkt = new class_2703(
            class_2703.class_5893.field_29139,
            player
        );
        server.method_3760().method_14581(pkt);
    }
}
