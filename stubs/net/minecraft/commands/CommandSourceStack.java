// Stand-in for Minecraft's command source: a player.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Never throws; Minecraft's does for non-player sources.
     */
    public ServerPlayer getPlayerOrException() {
        return player;
    }

    /**
     * Ignores broadcast, unlike Minecraft.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        player.displayClientMessage(message.get(), false);
    }

    public void sendFailure(Component message) {
        player.displayClientMessage(message, false);
    }
}
