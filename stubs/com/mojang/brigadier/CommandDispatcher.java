// Stand-in for Brigadier's dispatcher: a literal matches a word, an argument takes the rest of the line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Set;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", true);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String line, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = find(root, line, context);
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        }
        return node.command.run(context);
    }

    private ArgumentBuilder<S> find(ArgumentBuilder<S> node, String rest, CommandContext<S> context) {
        if (rest.isEmpty()) {
            return node;
        }
        // The first argument child takes the whole rest, even ahead of a matching literal listed
        // later; Brigadier prefers a matching literal.
        for (ArgumentBuilder<S> child : node.children) {
            if (!child.literal) {
                context.arguments.put(child.name, rest);
                return child;
            }
            if ((rest + " ").startsWith(child.name + " ")) {
                return find(child, rest.substring(Math.min(rest.length(), child.name.length() + 1)), context);
            }
        }
        return null;
    }

    /**
     * Returns plain strings at once; Brigadier's completion takes a parse result and returns a
     * future of Suggestions.
     */
    public Set<String> complete(String line, S source) throws CommandSyntaxException {
        return complete(root, line, source);
    }

    private Set<String> complete(ArgumentBuilder<S> node, String rest, S source) throws CommandSyntaxException {
        SuggestionsBuilder builder = new SuggestionsBuilder(rest);
        for (ArgumentBuilder<S> child : node.children) {
            if (child.literal && rest.startsWith(child.name + " ")) {
                return complete(child, rest.substring(child.name.length() + 1), source);
            }
            if (child.suggestions != null) {
                child.suggestions.getSuggestions(new CommandContext<>(source), builder);
            } else if (child.literal && child.name.startsWith(rest)) {
                builder.result.add(child.name);
            }
        }
        return builder.result;
    }
}
