/*
 * Operator command tree for kits: create stores the calling player's inventory under a name, give
 * applies a stored snapshot to one or more players, delete removes one, and list prints all names.
 * All kit state lives in KitRegistry.INSTANCE. Give and delete complete names from it, and each
 * handler returns a Brigadier result count, 0 on failure.
 */
package com.drarira.nickskits.command;

import com.drarira.nickskits.model.InventorySnapshot;
import com.drarira.nickskits.service.KitRegistry;
import com.drarira.nickskits.validation.KitNameValidator;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class KitCommand {

    private KitCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Every subcommand sits under one node guarded by src.method_9259(2). Name arguments use
        // StringArgumentType.word(), so a kit name is a single unquoted token.
        dispatcher.register(
            class_2170.method_9247("kit")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9247("create")
                    .then(class_2170.method_9244("name", StringArgumentType.word())
                        .executes(KitCommand::executeCreate)
                    )
                )
                .then(class_2170.method_9247("give")
                    .then(class_2170.method_9244("name", StringArgumentType.word())
                        .suggests(KitCommand::suggestKitNames)
                        .then(class_2170.method_9244("player", class_2186.method_9308())
                            .executes(KitCommand::executeGive)
                        )
                    )
                )
                .then(class_2170.method_9247("delete")
                    .then(class_2170.method_9244("name", StringArgumentType.word())
                        .suggests(KitCommand::suggestKitNames)
                        .executes(KitCommand::executeDelete)
                    )
                )
                .then(class_2170.method_9247("list")
                    .executes(KitCommand::executeList)
                )
        );
    }

    private static int executeCreate(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        String name = StringArgumentType.getString(ctx, "name");
        class_2168 source = ctx.getSource();

        // The empty check has its own message and runs before KitNameValidator, whose rejections
        // all share the second message.
        if (name.isEmpty()) {
            source.method_9213(class_2561.method_43470("Kit name must not be empty"));
            return 0;
        }
        if (!KitNameValidator.isValid(name)) {
            source.method_9213(class_2561.method_43470("Kit name may only contain letters, numbers, and underscores (max 32 chars)"));
            return 0;
        }

        class_3222 operator = source.method_9207();

        // Existence is read before save so the feedback can tell a new kit ("saved") from a
        // replaced one ("updated").
        boolean overwriting = KitRegistry.INSTANCE.get(name).isPresent();
        InventorySnapshot snapshot = InventorySnapshot.fromPlayer(operator);
        KitRegistry.INSTANCE.save(name, snapshot);

        // The count in the feedback is the number of entries in snapshot.items(), reported as item
        // stacks.
        int itemCount = snapshot.items().size();
        String action = overwriting ? "updated" : "saved";
        source.method_9226(
            () -> class_2561.method_43470("Kit '" + name + "' " + action + " with " + itemCount + " item stack(s)."),
            false
        );
        return 1;
    }

    private static int executeGive(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        String name = StringArgumentType.getString(ctx, "name");
        class_2168 source = ctx.getSource();

        // The kit is looked up before the player argument is resolved, so an unknown kit fails
        // with Kit not found and returns 0.
        Optional<InventorySnapshot> kitOpt = KitRegistry.INSTANCE.get(name);
        if (kitOpt.isEmpty()) {
            source.method_9213(class_2561.method_43470("Kit not found: " + name));
            return 0;
        }

        Collection<class_3222> targets = class_2186.method_9312(ctx, "player");
        InventorySnapshot kit = kitOpt.get();
        // The same snapshot object is applied to each target in turn.
        for (class_3222 target : targets) {
            kit.applyToPlayer(target);
        }

        // A single target is named in the feedback; any other count is reported as a number, so
        // three targets give "to 3 players."
        if (targets.size() == 1) {
            String playerName = targets.iterator().next().method_5477().getString();
            source.method_9226(() -> class_2561.method_43470("Gave kit '" + name + "' to " + playerName + "."), false);
        } else {
            source.method_9226(() -> class_2561.method_43470("Gave kit '" + name + "' to " + targets.size() + " players."), false);
        }
        // The result is the number of targets, so giving a kit to 3 players returns 3.
        return targets.size();
    }

    private static int executeDelete(CommandContext<class_2168> ctx) {
        String name = StringArgumentType.getString(ctx, "name");
        class_2168 source = ctx.getSource();

        // delete reports whether an entry was removed; false means no kit had that name.
        boolean deleted = KitRegistry.INSTANCE.delete(name);
        if (!deleted) {
            source.method_9213(class_2561.method_43470("Kit not found: " + name));
            return 0;
        }

        source.method_9226(() -> class_2561.method_43470("Kit '" + name + "' deleted."), false);
        return 1;
    }

    private static int executeList(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();

        Set<String> names = KitRegistry.INSTANCE.listNames();
        if (names.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No kits are currently defined."), false);
        } else {
            // Names are sorted because listNames returns a Set, so {b, a} prints as Kits: a, b.
            String list = names.stream().sorted().collect(Collectors.joining(", "));
            source.method_9226(() -> class_2561.method_43470("Kits: " + list), false);
        }
        // Listing counts as a success even when no kits exist.
        return 1;
    }

    private static CompletableFuture<Suggestions> suggestKitNames(
            CommandContext<class_2168> ctx, SuggestionsBuilder builder) {
        // Matching is a case-insensitive prefix test. Typed Wa becomes wa and matches both warrior
        // and Wand, which are offered in String's case-sensitive natural order, Wand first.
        String remaining = builder.getRemaining().toLowerCase();
        KitRegistry.INSTANCE.listNames().stream()
            .filter(n -> n.toLowerCase().startsWith(remaining))
            .sorted()
            .forEach(builder::suggest);
        return builder.buildFuture();
    }
}
