// Stand-in for the game's compound tag: named tags, written as SNBT by toString.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {

    final Map<String, class_2520> tags = new LinkedHashMap<>();

    @Override
    public String toString() {
        return tags.entrySet().stream()
            .map(entry -> entry.getKey() + ":" + entry.getValue())
            .collect(Collectors.joining(",", "{", "}"));
    }
}
