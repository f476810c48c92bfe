package com.drarira.nickskits.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * This client's copy of the nicknames the server has sent, keyed by player UUID.
 */
public final class ClientNicknameCache {

    private static final Map<UUID, String> NICKNAMES = new ConcurrentHashMap<>();

    private ClientNicknameCache() {}

    /** Returns the player's nickname, or null when the server sent none. */
    public static @Nullable String get(UUID uuid) {
        return NICKNAMES.get(uuid);
    }

    public static void set(UUID uuid, String nickname) {
        NICKNAMES.put(uuid, nickname);
    }

    public static void remove(UUID uuid) {
        NICKNAMES.remove(uuid);
    }
}
