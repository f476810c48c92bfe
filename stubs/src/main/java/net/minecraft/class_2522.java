// Stand-in for the game's SNBT parser, reading a compound of strings and numbers with Gson's lenient reader.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

public class class_2522 {

    // Throws on text that is no such compound.
    public static class_2487 method_67315(String snbt) {
        class_2487 result = new class_2487();
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(snbt).getAsJsonObject().entrySet()) {
            JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
            result.tags.put(entry.getKey(), new class_2509.Value(value.isNumber() ? value.getAsNumber() : value.getAsString()));
        }
        return result;
    }
}
