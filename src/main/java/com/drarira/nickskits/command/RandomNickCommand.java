/*
 * Operator command that gives each selected player a freshly generated nickname and stores it
 * through NicknameRegistry.INSTANCE.
 */
package com.drarira.nickskits.command;

import com.drarira.nickskits.service.NicknameRegistry;
import com.drarira.nickskits.service.RandomNicknameGenerator;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class RandomNickCommand {

    private RandomNickCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("randomnick")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9244("player", class_2186.method_9308())
                    .executes(RandomNickCommand::execute)
                )
        );
    }

    private static int execute(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        Collection<class_3222> targets = class_2186.method_9312(ctx, "player");

        for (class_3222 target : targets) {
            // A new name is generated for each target, so players selected together each get a
            // separate call to generate.
            String nickname = RandomNicknameGenerator.generate();
            NicknameRegistry.INSTANCE.set(target, nickname);
            // Feedback is sent once per target, and unlike the other commands this one passes true
            // to method_9226.
            source.method_9226(() -> class_2561.method_43470("Set " + target.method_5477().getString() + "'s nickname to " + nickname), true);
        }
        // The result is the number of targets changed, so four matched players return 4.
        return targets.size();
    }
}
