// Stand-in for Minecraft's key binding.
package net.minecraft.client;

public class KeyMapping {
    public final int key;
    public int clicks;

    /**
     * Name and category are ignored here; Minecraft keeps both.
     */
    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }
}
