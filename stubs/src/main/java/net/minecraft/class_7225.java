// Stand-in for the game's registry lookup; the stand-in items need no registry, so the ops are handed back as they are.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public interface class_7225 {

    interface class_7874 {
        default <T> DynamicOps<T> method_57093(DynamicOps<T> ops) {
            return ops;
        }
    }
}
