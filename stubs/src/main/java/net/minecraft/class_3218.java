// Stand-in for the game's server level: its server and its registry lookup.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 {

    private final MinecraftServer server;
    private final class_7225.class_7874 registries = new class_7225.class_7874() {};

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public class_7225.class_7874 method_30349() {
        return registries;
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
