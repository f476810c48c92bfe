// Stand-in for the game's server, with the one client of this process: a directory, players, chat and commands, and the events fired where the game fires them.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.Loader;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_7471;

/**
 * Unlike the game's abstract server, this class runs no world or network: joining, chat and
 * commands are direct method calls whose results go to the output consumer.
 */
public class MinecraftServer {

    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    // The client in this process: its player, the first to join, and its tab list by player UUID.
    public final Map<UUID, class_2561> clientTabList = new HashMap<>();
    private UUID clientPlayer;
    private final Path directory;
    private final Consumer<String> output;
    private final class_3218 level = new class_3218(this);
    private final class_3324 playerList = new class_3324(this);

    public MinecraftServer(Path directory, Consumer<String> output) {
        this.directory = directory;
        this.output = output;
        Loader.launch();
        // Fabric passes a registry access and a registration environment here; this stub passes
        // null for both.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public Path method_3831() {
        return directory;
    }

    public class_3324 method_3760() {
        return playerList;
    }

    public void print(String line) {
        output.accept(line);
    }

    public boolean isLocalClient(class_3222 player) {
        return player.method_5667().equals(clientPlayer);
    }

    public class_3222 player(String name) {
        return playerList.method_14571().stream()
            .filter(player -> player.method_5477().getString().equals(name))
            .findFirst()
            .orElseThrow(() -> new IllegalArgumentException("No player " + name + " is online"));
    }

    // The UUID is the one an offline-mode server derives from the name.
    public class_3222 join(String name, boolean op) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3222 player = new class_3222(level, uuid, name, op ? 4 : 0);
        if (clientPlayer == null) {
            clientPlayer = uuid;
        }
        playerList.method_14571().add(player);
        // The packet sender is null here, where Fabric supplies one.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, this);
        return player;
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), this);
        playerList.method_14571().remove(player);
        clientTabList.remove(player.method_5667());
    }

    public void chat(class_3222 player, String text) {
        class_7471 message = new class_7471(class_2561.method_43470(text));
        // The chat parameters are null here, where the game supplies them.
        if (ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(message, player, null)) {
            print("[chat] <" + player.method_5476().getString() + "> " + text);
        }
    }

    // Runs a command line for a player, or for the console when the player is null.
    public int command(class_3222 player, String line) {
        try {
            return dispatcher.execute(line, source(player));
        } catch (CommandSyntaxException e) {
            print("[failed] " + e.getMessage());
            return 0;
        }
    }

    public List<String> suggest(class_3222 player, String line) throws CommandSyntaxException {
        return dispatcher.getCompletionSuggestions(line, source(player)).getList();
    }

    private class_2168 source(class_3222 player) {
        return new class_2168(this, player);
    }
}
