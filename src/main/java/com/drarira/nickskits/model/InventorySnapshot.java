package com.drarira.nickskits.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

/**
 * An immutable capture of a player's inventory at a point in time.
 * Each entry keeps its inventory slot index in {@link ItemStackData#slot()}.
 */
public record InventorySnapshot(List<ItemStackData> items) {

    /**
     * A null items list throws here, so callers must pass an empty list for an empty kit.
     */
    public InventorySnapshot {
        // Defensive copy — keeps the record fully immutable regardless of caller behaviour.
        items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    /** Builds a snapshot from the player's current inventory (non-empty slots only). */
    public static InventorySnapshot fromPlayer(class_3222 player) {
        class_7225.class_7874 registries = player.method_51469().method_30349();
        List<ItemStackData> items = new ArrayList<>();
        class_1661 inv = player.method_31548();

        // Indices run from 0 to method_5439() - 1. Empty slots are skipped, so an empty inventory
        // yields a snapshot with no entries.
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                items.add(ItemStackData.from(stack, i, registries));
            }
        }

        return new InventorySnapshot(items);
    }

    /**
     * Wipes the player's current inventory then restores items from this snapshot.
     * Afterwards the player's open screen handler pushes the update to the client.
     */
    public void applyToPlayer(class_3222 player) {
        class_7225.class_7874 registries = player.method_51469().method_30349();
        // Clearing first makes slots absent from the snapshot end up empty instead of keeping
        // their current items.
        player.method_31548().method_5448();

        for (ItemStackData data : this.items) {
            // Each stack is written to its stored slot. An entry that fails to decode writes an
            // empty stack.
            player.method_31548().method_5447(data.slot(), data.toItemStack(registries));
        }

        // This runs only after every slot is written, so the client is sent the restored contents.
        player.field_7512.method_7623();
    }

}
