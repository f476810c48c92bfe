package com.drarira.nickskits.model;

import com.mojang.serialization.DynamicOps;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2522;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Serializable representation of a single {@link class_1799} inside an inventory slot.
 * The item is encoded as an SNBT string via {@link class_1799#field_24671}.
 */
public record ItemStackData(int slot, @Nullable String snbt) {

    /** Encodes {@code stack} into an {@code ItemStackData} at the given slot index. */
    public static ItemStackData from(class_1799 stack, int slot, class_7225.class_7874 registries) {
        // Encoding uses registry-aware ops built from class_2509.field_11560, the same kind
        // toItemStack decodes with.
        DynamicOps<class_2520> ops = registries.method_57093(class_2509.field_11560);
        // An encode failure stores a null snbt instead of throwing; toItemStack turns that back
        // into an empty stack.
        String snbt = class_1799.field_24671.encodeStart(ops, stack)
                .result()
                .map(class_2520::toString)
                .orElse(null);
        return new ItemStackData(slot, snbt);
    }

    /**
     * This never throws. A null snbt, malformed text or a failed parse all yield
     * class_1799.field_8037.
     */
    public class_1799 toItemStack(class_7225.class_7874 registries) {
        if (snbt == null) return class_1799.field_8037;

        try {
            DynamicOps<class_2520> ops = registries.method_57093(class_2509.field_11560);
            class_2487 tag = class_2522.method_67315(snbt);
            return class_1799.field_24671.parse(ops, tag).result().orElse(class_1799.field_8037);
        } catch (Exception e) {
            return class_1799.field_8037;
        }
    }

}
