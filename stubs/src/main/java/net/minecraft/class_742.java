// Stand-in for the game's client-side player: how the client sees a player.
package net.minecraft;

import java.util.UUID;

public class class_742 extends class_1657 {

    public class_742(UUID uuid, String name) {
        super(uuid, name);
    }
}
