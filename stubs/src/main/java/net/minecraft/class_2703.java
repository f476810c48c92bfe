// Stand-in for the game's player-info packet: a player's UUID and tab-list name.
package net.minecraft;

import java.util.UUID;

public class class_2703 {

    final UUID uuid;
    final class_2561 tabName;

    public class_2703(class_5893 action, class_3222 player) {
        this.uuid = player.method_5667();
        this.tabName = player.method_14206();
    }

    public enum class_5893 {
        field_29139
    }
}
