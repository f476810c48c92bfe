// Stand-in for Brigadier's CommandDispatcher: registers command trees, parses and runs typed lines, completes them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {

    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        Command<S> command = parse(new StringReader(input), context).getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return command.run(context);
    }

    // Completes the last word of the input.
    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        // Only the text after the last space is completed; Brigadier's method takes ParseResults
        // and returns a future.
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = parse(new StringReader(input.substring(0, start)), context);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child.getRequirement().test(source)) {
                child.suggest(context, builder);
            }
        }
        return builder.buildFuture().join();
    }

    // Walks the tree along the line: at each node, the first child that the source may use and
    // that reads a whole word is taken.
    private ArgumentBuilder<S, ?> parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        while (reader.canRead()) {
            int cursor = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            // The first usable child that parses wins, with no backtracking; Brigadier tries every
            // usable child and keeps the best parse.
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                reader.setCursor(cursor);
                if (child.getRequirement().test(context.getSource()) && child.parse(reader, context)
                        && (!reader.canRead() || reader.peek() == ' ')) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command");
            }
            node = next;
            if (reader.canRead()) {
                reader.skip();
            }
        }
        return node;
    }
}
