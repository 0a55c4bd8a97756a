// Stand-in for Brigadier's command context.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
    /**
     * Raw strings here; Brigadier stores typed parsed arguments.
     */
    public final Map<String, String> arguments = new HashMap<>();
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
