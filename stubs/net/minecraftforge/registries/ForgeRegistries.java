// Stand-in for Forge's registries: a handful of vanilla items.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry ITEMS = new Registry("torch soul_torch lantern soul_lantern stone dirt");

    public static class Registry extends LinkedHashMap<ResourceLocation, Item> {
        Registry(String paths) {
            for (String path : paths.split(" ")) {
                put(new ResourceLocation("minecraft", path), new Item());
            }
        }

        /**
         * An unregistered item throws here; Forge's registry does not throw for it.
         */
        public ResourceLocation getKey(Item item) {
            return entrySet().stream().filter(entry -> entry.getValue() == item).findFirst().get().getKey();
        }

        public Set<ResourceLocation> getKeys() {
            return keySet();
        }
    }
}
