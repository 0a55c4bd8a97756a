// Stand-in for Forge's player interaction events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent {
    public static class RightClickBlock {
        public boolean canceled;
        /**
         * Starts null here; Forge's cancellation result starts as PASS.
         */
        public InteractionResult result;
        private final Player player;
        private final InteractionHand hand;

        public RightClickBlock(Player player, InteractionHand hand) {
            this.player = player;
            this.hand = hand;
        }

        public InteractionHand getHand() {
            return hand;
        }

        public Player getEntity() {
            return player;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        public void setCancellationResult(InteractionResult result) {
            this.result = result;
        }
    }
}
