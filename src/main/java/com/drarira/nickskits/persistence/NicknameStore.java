/*
 * Persists nicknames as pretty-printed JSON at config/nicks.json, keyed by UUID text. save takes a
 * UUID-keyed map and writes each key through toString. load returns the keys as raw strings, so
 * the caller must turn them back into UUIDs. A missing, unreadable, unparsable or null file gives
 * an empty HashMap after a log line.
 */
package com.drarira.nickskits.persistence;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NicknameStore {

    private static final Logger LOGGER = LoggerFactory.getLogger("nicks-kits");
    private static final String FILE_NAME = "nicks.json";

    private final Path filePath;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public NicknameStore(MinecraftServer server) {
        this.filePath = server.method_3831().resolve("config").resolve(FILE_NAME);
    }

    /** Loads nickname mappings from disk. Returns an empty map if the file is missing or unreadable. */
    public Map<String, String> load() {
        if (!Files.exists(filePath)) {
            LOGGER.warn("[nicks-kits] {} not found — starting with an empty nickname registry.", FILE_NAME);
            return new HashMap<>();
        }

        try {
            String json = Files.readString(filePath);
            Type mapType = new TypeToken<Map<String, String>>() {}.getType();
            // Unlike KitStore, the parsed map is returned as it is, with no per-entry checks, so
            // null values or keys that are not UUIDs pass through unchanged.
            Map<String, String> result = gson.fromJson(json, mapType);
            if (result == null) {
                LOGGER.warn("[nicks-kits] {} contained null — starting with an empty nickname registry.", FILE_NAME);
                return new HashMap<>();
            }
            return result;
        } catch (IOException e) {
            LOGGER.error("[nicks-kits] Failed to read {}: {}", FILE_NAME, e.getMessage(), e);
            return new HashMap<>();
        } catch (Exception e) {
            LOGGER.error("[nicks-kits] Failed to parse {}: {}", FILE_NAME, e.getMessage(), e);
            return new HashMap<>();
        }
    }

    /** Writes the current nickname map to disk. */
    public void save(Map<UUID, String> nicknames) {
        // Keys become strings because JSON object keys are strings; a UUID key is written in its
        // standard hyphenated 36-character form.
        Map<String, String> serializable = new HashMap<>(nicknames.size());
        for (Map.Entry<UUID, String> entry : nicknames.entrySet()) {
            serializable.put(entry.getKey().toString(), entry.getValue());
        }

        try {
            // Creates the config directory if needed, so the first save does not fail on a missing
            // parent.
            Files.createDirectories(filePath.getParent());
            String json = gson.toJson(serializable);
            Files.writeString(filePath, json);
        } catch (IOException e) {
            // Failures are only logged, and the caller gets no exception.
            LOGGER.error("[nicks-kits] Failed to write {}: {}", FILE_NAME, e.getMessage(), e);
        }
    }

}
