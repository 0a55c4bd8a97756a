// Stand-in for the Minecraft client; its connection, folded into it, hands commands to the server.
package net.minecraft.client;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Minecraft getConnection() {
        return this;
    }

    /**
     * Runs the command at once here; Minecraft sends it to the server.
     */
    public void sendCommand(String command) {
        Main.command(command);
    }
}
