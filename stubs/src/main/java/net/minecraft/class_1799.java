// Stand-in for the game's item stack: an item id and a count, with a codec to a compound tag and back.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

public class class_1799 {

    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);

    public static final Codec<class_1799> field_24671 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            if (stack.method_7960()) {
                return DataResult.error();
            }
            T tag = ops.set(ops.emptyMap(), "id", ops.createString(stack.item));
            return DataResult.success(ops.set(tag, "count", ops.createInt(stack.count)));
        }

        @Override
        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            // A missing count fails here, and any id and any count are accepted, whereas the game
            // reads a missing count as 1 and rejects unknown items and counts outside 1 to 99.
            Optional<String> id = ops.get(input, "id").result().flatMap(tag -> ops.getStringValue(tag).result());
            Optional<Number> count = ops.get(input, "count").result().flatMap(tag -> ops.getNumberValue(tag).result());
            if (id.isEmpty() || count.isEmpty()) {
                return DataResult.error();
            }
            return DataResult.success(new class_1799(id.get(), count.get().intValue()));
        }
    };

    private final String item;
    private final int count;

    public class_1799(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return count <= 0 || item.equals("minecraft:air");
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
