// Stand-in for Forge's tick events.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;

public class TickEvent {
    public enum Phase {
        START, END
    }

    /**
     * Forge's version also has a side.
     */
    public static class PlayerTickEvent {
        public final Phase phase;
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            this.phase = phase;
            this.player = player;
        }
    }
}
