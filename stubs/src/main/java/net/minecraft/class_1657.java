// Stand-in for the game's player entity, on both sides: a name, a UUID, an inventory and an open menu.
package net.minecraft;

import java.util.UUID;

public class class_1657 {

    public final class_1703 field_7512 = new class_1703();
    private final class_1661 inventory = new class_1661();
    private final UUID uuid;
    private final String name;

    public class_1657(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public class_2561 method_5476() {
        return method_5477();
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
