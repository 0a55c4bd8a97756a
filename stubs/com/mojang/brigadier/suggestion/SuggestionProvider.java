// Stand-in for Brigadier's suggestion provider.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface SuggestionProvider<S> {
    /**
     * Brigadier's returns CompletableFuture<Suggestions>, not the builder.
     */
    SuggestionsBuilder getSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;
}
