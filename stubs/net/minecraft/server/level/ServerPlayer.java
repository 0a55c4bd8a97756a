// Stand-in for Minecraft's server player; its open menu is folded into it.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayer containerMenu = this;

    public ServerPlayer(String name) {
        super(name);
    }

    /**
     * Does nothing here; Minecraft sends changed slots to the client.
     */
    public void broadcastChanges() {
    }
}
