/*
 * Client-side key handling: on each key input event, a pending press of the toggle binding
 * (default B) sends /blocktorch toggle to the server, so the switch flips and is saved there.
 */
package net.mcreator.blocktorch;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TourchMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class BlockTorchClient {
    public static final KeyMapping TOGGLE_BLOCKING = new KeyMapping(
            "key.blocktorch.toggle",
            InputConstants.KEY_B, // B key
            "key.categories.blocktorch"
    );

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // Handle key press
        if (TOGGLE_BLOCKING.consumeClick()) {
            // consumeClick is true once per queued press; with no connection there is no server to
            // send the command to.
            if(mc.getConnection() != null) {
                mc.getConnection().sendCommand("blocktorch toggle");
            }
        }
    }
}
