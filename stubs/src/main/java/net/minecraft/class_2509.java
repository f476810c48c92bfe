// Stand-in for the game's NBT ops: compound tags of string and number tags.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public class class_2509 implements DynamicOps<class_2520> {

    public static final class_2509 field_11560 = new class_2509();

    // A string or number tag, in SNBT a quoted string or a plain number.
    record Value(Object value) implements class_2520 {
        @Override
        public String toString() {
            // Numbers print with no type suffix here, whereas the game's SNBT marks bytes, longs,
            // floats and doubles with one, as in 1b.
            return value instanceof String text
                ? '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"'
                : value.toString();
        }
    }

    @Override
    public class_2520 createString(String value) {
        return new Value(value);
    }

    @Override
    public class_2520 createInt(int value) {
        return new Value(value);
    }

    @Override
    public class_2520 emptyMap() {
        return new class_2487();
    }

    @Override
    public class_2520 set(class_2520 map, String key, class_2520 value) {
        class_2487 result = new class_2487();
        result.tags.putAll(((class_2487) map).tags);
        result.tags.put(key, value);
        return result;
    }

    @Override
    public DataResult<class_2520> get(class_2520 map, String key) {
        return map instanceof class_2487 compound && compound.tags.containsKey(key)
            ? DataResult.success(compound.tags.get(key))
            : DataResult.error();
    }

    @Override
    public DataResult<String> getStringValue(class_2520 tag) {
        return tag instanceof Value value && value.value() instanceof String text ? DataResult.success(text) : DataResult.error();
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 tag) {
        return tag instanceof Value value && value.value() instanceof Number number ? DataResult.success(number) : DataResult.error();
    }
}
