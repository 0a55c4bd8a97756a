/*
 * Registers the toggle key binding on the client-only mod event bus, which makes it appear in the
 * controls menu and receive presses.
 */
package net.mcreator.blocktorch;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TourchMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
class BlockTorchClientEvents {
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(BlockTorchClient.TOGGLE_BLOCKING);
    }
}
