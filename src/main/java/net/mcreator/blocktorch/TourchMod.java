/*
 * Forge entry point for the blocktorch mod id; it supplies the MODID and LOGGER the other classes
 * use, and its constructor only logs two startup messages.
 */
package net.mcreator.blocktorch;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(TourchMod.MODID)
public class TourchMod {
    public static final Logger LOGGER = LogManager.getLogger(TourchMod.class);
    public static final String MODID = "blocktorch";

    public TourchMod() {
        LOGGER.info("Initializing BlockTorch mod for Minecraft 1.21");

        // События регистрируются через @Mod.EventBusSubscriber

        LOGGER.info("BlockTorch mod initialized successfully");
    }
}
