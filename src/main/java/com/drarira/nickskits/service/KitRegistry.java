package com.drarira.nickskits.service;

import com.drarira.nickskits.model.InventorySnapshot;
import com.drarira.nickskits.persistence.KitStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

/**
 * Server-side singleton for kit storage.
 * Holds the in-memory map of named kits and delegates to KitStore for persistence.
 */
public class KitRegistry {

    public static final KitRegistry INSTANCE = new KitRegistry();

    private final Map<String, InventorySnapshot> kits = new HashMap<>();
    private KitStore store;

    private KitRegistry() {}

    /**
     * Loads the stored kits from disk into memory, replacing any kits already held.
     */
    public void load(MinecraftServer server) {
        // load must run before save or delete, since both write through store, which only this
        // method creates.
        store = new KitStore(server);
        Map<String, InventorySnapshot> loaded = store.load();
        kits.clear();
        kits.putAll(loaded);
    }

    public void save(String name, InventorySnapshot snapshot) {
        // An existing kit with the same name is overwritten, and the whole map is rewritten on
        // every change.
        kits.put(name, snapshot);
        store.save(kits);
    }

    public Optional<InventorySnapshot> get(String name) {
        return Optional.ofNullable(kits.get(name));
    }

    /**
     * Removes the kit from memory and persists the change.
     * @return true if a kit was removed, false if no kit existed with that name.
     */
    public boolean delete(String name) {
        InventorySnapshot removed = kits.remove(name);
        // Nothing is written to disk when no kit had that name.
        if (removed == null) {
            return false;
        }
        store.save(kits);
        return true;
    }

    public Set<String> listNames() {
        // Returns a copy, so callers cannot change the registry's names through it.
        return new HashSet<>(kits.keySet());
    }
}
