// Stand-in for DataFixerUpper's DynamicOps: builds and reads values of one format.
package com.mojang.serialization;

public interface DynamicOps<T> {

    T createString(String value);

    T createInt(int value);

    T emptyMap();

    T set(T map, String key, T value);

    DataResult<T> get(T map, String key);

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);
}
