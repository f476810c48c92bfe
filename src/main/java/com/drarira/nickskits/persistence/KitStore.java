/*
 * Reads and writes the kit map as pretty-printed JSON at config/kits.json, under the directory
 * returned by server.method_3831(); the path is fixed at construction. On disk, each kit name maps
 * to a list of ItemStackData records. load wraps each list in an InventorySnapshot, and save
 * unwraps each one again with items(). Every failure path in load logs a message and returns a new
 * mutable HashMap, so callers never receive null.
 */
package com.drarira.nickskits.persistence;

import com.drarira.nickskits.model.InventorySnapshot;
import com.drarira.nickskits.model.ItemStackData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KitStore {

    private static final Logger LOGGER = LoggerFactory.getLogger("nicks-kits");
    private static final String FILE_NAME = "kits.json";

    private final Path filePath;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public KitStore(MinecraftServer server) {
        this.filePath = server.method_3831().resolve("config").resolve(FILE_NAME);
    }

    /**
     * Loads all kits from disk. Returns an empty map if the file is missing or unreadable.
     */
    public Map<String, InventorySnapshot> load() {
        if (!Files.exists(filePath)) {
            LOGGER.warn("[nicks-kits] {} not found — starting with an empty kit registry.", FILE_NAME);
            return new HashMap<>();
        }

        try {
            String json = Files.readString(filePath);
            Type mapType = new TypeToken<Map<String, List<ItemStackData>>>() {}.getType();
            // Gson returns null for empty input, and that case is handled next so it never reaches
            // the loop.
            Map<String, List<ItemStackData>> raw = gson.fromJson(json, mapType);
            if (raw == null) {
                LOGGER.warn("[nicks-kits] {} contained null — starting with an empty kit registry.", FILE_NAME);
                return new HashMap<>();
            }
            Map<String, InventorySnapshot> result = new HashMap<>(raw.size());
            for (Map.Entry<String, List<ItemStackData>> entry : raw.entrySet()) {
                // A kit stored as JSON null becomes an empty snapshot, because the
                // InventorySnapshot constructor would otherwise throw when copying a null list.
                List<ItemStackData> items = entry.getValue() != null ? entry.getValue() : new ArrayList<>();
                result.put(entry.getKey(), new InventorySnapshot(items));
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

    /** Writes the current kit map to disk. */
    public void save(Map<String, InventorySnapshot> kits) {
        Map<String, List<ItemStackData>> serializable = new HashMap<>(kits.size());
        for (Map.Entry<String, InventorySnapshot> entry : kits.entrySet()) {
            serializable.put(entry.getKey(), entry.getValue().items());
        }

        try {
            // Creates the config directory if it is absent, so the first save on a fresh server
            // can write the file.
            Files.createDirectories(filePath.getParent());
            String json = gson.toJson(serializable);
            Files.writeString(filePath, json);
        } catch (IOException e) {
            // Write errors are only logged, and save returns normally either way.
            LOGGER.error("[nicks-kits] Failed to write {}: {}", FILE_NAME, e.getMessage(), e);
        }
    }

}
