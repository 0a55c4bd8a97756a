// Stand-in for Minecraft's player; its inventory and level are folded into it.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Player {
    public final List<String> shown = new ArrayList<>();
    /**
     * Fixed false, so player.level().isClientSide reads as server-side even for client code;
     * Minecraft's is true on the client.
     */
    public final boolean isClientSide = false;
    public boolean creative;
    public ItemStack offhand = new ItemStack(null);
    private final UUID uuid;

    public Player(String name) {
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean isCreative() {
        return creative;
    }

    public ItemStack getOffhandItem() {
        return offhand;
    }

    public Player getInventory() {
        return this;
    }

    public void setChanged() {
    }

    public Player level() {
        return this;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        String line = (actionBar ? "[action bar] " : "[chat] ") + message.text();
        shown.add(line);
        System.out.println(line);
    }
}
