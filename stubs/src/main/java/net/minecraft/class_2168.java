// Stand-in for the game's command source: a server and the player running the command, or none for the console (level 4).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {

    final MinecraftServer server;
    final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
        this.level = player == null ? 4 : player.permissionLevel;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * broadcastToOps is ignored here and the feedback is only printed, whereas the game also
     * relays it to the other operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        server.print(feedback.get().getString());
    }

    public void method_9213(class_2561 message) {
        server.print("[failed] " + message.getString());
    }
}
