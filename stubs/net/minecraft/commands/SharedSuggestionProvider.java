// Stand-in for Minecraft's suggestion helper.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class SharedSuggestionProvider {
    public static SuggestionsBuilder suggest(Iterable<String> candidates, SuggestionsBuilder builder) {
        for (String candidate : candidates) {
            // Case-sensitive; Minecraft's ignores case and matches after underscores.
            if (candidate.startsWith(builder.remaining)) {
                builder.result.add(candidate);
            }
        }
        return builder;
    }
}
