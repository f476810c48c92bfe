/*
 * Server entry point that wires the mod into Fabric events: the nickname sync payload, three
 * command trees, registry loading at server start, join and disconnect handling, and chat
 * rewriting. NicknameRegistry.INSTANCE is the state the commands write and the join, disconnect
 * and chat hooks read.
 */
package com.drarira.nickskits;

import com.drarira.nickskits.command.KitCommand;
import com.drarira.nickskits.command.NickCommand;
import com.drarira.nickskits.command.RandomNickCommand;
import com.drarira.nickskits.network.NickSyncPacket;
import com.drarira.nickskits.service.KitRegistry;
import com.drarira.nickskits.service.NicknameRegistry;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NicksKitsMod implements ModInitializer {

    public static final String MOD_ID = "nicks-kits";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // The payload type and its codec are registered for server-to-client play traffic during
        // initialization, before any connection exists to carry a NickSyncPacket.
        PayloadTypeRegistry.playS2C().register(NickSyncPacket.TYPE, NickSyncPacket.CODEC);

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            NickCommand.register(dispatcher);
            RandomNickCommand.register(dispatcher);
            KitCommand.register(dispatcher);
        });

        // Load registries when the server starts
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Both registries load their data from the running server once it has started,
            // nickname data first.
            NicknameRegistry.INSTANCE.load(server);
            KitRegistry.INSTANCE.load(server);
        });

        // Apply nickname when a player joins
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // A stored nickname is applied again on every join; disconnect keeps the player's
            // entry.
            NicknameRegistry.INSTANCE.applyOnJoin(handler.field_14140);
        });

        // Tell the registry when a player disconnects; their nickname stays stored
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Only the identifier from method_5667() is passed, the same key the chat hook gives
            // to get.
            NicknameRegistry.INSTANCE.unloadPlayer(handler.field_14140.method_5667());
        });

        // Override chat display to show nickname instead of real name
        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, sender, params) -> {
            // With a nickname, the message body is flattened to plain text and rebuilt, so
            // nickname Bob and message hi become the literal line <Bob> hi, which is sent through
            // the chain of calls reached from the sender.
            NicknameRegistry.INSTANCE.get(sender.method_5667()).ifPresent(nickname -> {
                String rawContent = message.method_46291().getString();
                class_5250 newMessage = class_2561.method_43470("<" + nickname + "> " + rawContent);
                sender.method_51469().method_8503().method_3760().method_43514(newMessage, false);
            });
            // Returning false when a nickname exists stops Fabric from delivering the original
            // message, so the line appears once, in its rebuilt form; players without a nickname
            // chat normally.
            return NicknameRegistry.INSTANCE.get(sender.method_5667()).isEmpty();
        });

        LOGGER.info("[{}] Initialized.", MOD_ID);
    }
}
