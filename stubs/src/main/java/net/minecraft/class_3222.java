// Stand-in for the game's server player: a player on a server level, with an operator level.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {

    final int permissionLevel;
    private final class_3218 level;

    public class_3222(class_3218 level, UUID uuid, String name, int permissionLevel) {
        super(uuid, name);
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public class_3218 method_51469() {
        return level;
    }

    // The tab list shows the plain name while this is null.
    public class_2561 method_14206() {
        return null;
    }
}
