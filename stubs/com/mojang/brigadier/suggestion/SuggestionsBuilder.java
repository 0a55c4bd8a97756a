// Stand-in for Brigadier's suggestions builder, which is also the result.
package com.mojang.brigadier.suggestion;

import java.util.Set;
import java.util.TreeSet;

public class SuggestionsBuilder {
    public final String remaining;
    public final Set<String> result = new TreeSet<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }
}
