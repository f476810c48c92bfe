/*
 * Operator commands that set or clear one player's nickname through NicknameRegistry.INSTANCE;
 * /nick <player> reset and /clearnick <player> both run executeReset.
 */
package com.drarira.nickskits.command;

import com.drarira.nickskits.service.NicknameRegistry;
import com.drarira.nickskits.validation.NicknameValidator;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class NickCommand {

    private NickCommand() {}

    /**
     * The literal reset is a sibling of the nickname argument, so Brigadier sends the bare word
     * reset to clearing rather than to setting it as a nickname. StringArgumentType.string()
     * accepts a quoted phrase, so a nickname containing spaces must be wrapped in quotes.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // /nick <player> <nickname>
        // /nick <player> reset
        dispatcher.register(
            class_2170.method_9247("nick")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9244("player", class_2186.method_9305())
                    .then(class_2170.method_9247("reset")
                        .executes(NickCommand::executeReset)
                    )
                    .then(class_2170.method_9244("nickname", StringArgumentType.string())
                        .executes(NickCommand::executeSet)
                    )
                )
        );

        // /clearnick <player>
        dispatcher.register(
            class_2170.method_9247("clearnick")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9244("player", class_2186.method_9305())
                    .executes(NickCommand::executeReset)
                )
        );
    }

    private static int executeSet(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        class_3222 target = class_2186.method_9315(ctx, "player");
        String nickname = StringArgumentType.getString(ctx, "nickname");

        // Any value NicknameValidator rejects is reported with this one message and returns 0.
        if (!NicknameValidator.isValid(nickname)) {
            source.method_9213(class_2561.method_43470("Nickname must not be empty"));
            return 0;
        }

        // The nickname is set with the player object, while lookups such as the one in
        // executeReset use method_5667().
        NicknameRegistry.INSTANCE.set(target, nickname);
        source.method_9226(() -> class_2561.method_43470("Set nickname for " + target.method_5477().getString() + " to \"" + nickname + "\""), false);
        return 1;
    }

    private static int executeReset(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        class_3222 target = class_2186.method_9315(ctx, "player");

        // A player with no stored nickname gets normal feedback rather than an error and a result
        // of 0, so clear runs only when an entry exists.
        if (NicknameRegistry.INSTANCE.get(target.method_5667()).isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("Player " + target.method_5477().getString() + " has no nickname to clear"), false);
            return 0;
        }

        NicknameRegistry.INSTANCE.clear(target);
        source.method_9226(() -> class_2561.method_43470("Cleared nickname for " + target.method_5477().getString()), false);
        return 1;
    }
}
