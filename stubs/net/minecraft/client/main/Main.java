// Stand-in for the Minecraft client and its integrated server, not the real game: loads the mod as Forge does, plays the player from standard input.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public static final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
    public static ServerPlayer player;

    /**
     * Reads actions from standard input until it ends, where Minecraft's Main parses launch
     * options and starts the game.
     */
    public static void main(String[] args) throws Exception {
        load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            act(line);
        }
    }

    public static void load() throws Exception {
        Path toml = Path.of(Main.class.getResource("/META-INF/mods.toml").toURI());
        String modId = Files.readString(toml).split("modId=\"")[1].split("\"")[0];
        Path root = toml.getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getConstructor().newInstance();
                }
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(keys);
        // Commands are registered once here; Forge fires this event whenever the server builds its
        // command tree.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        act("login Dev");
    }

    public static void act(String line) throws CommandSyntaxException {
        String[] words = line.split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tab" -> System.out.println(String.join(" ", dispatcher.complete(argument.substring(1), new CommandSourceStack(player))));
            case "offhand" -> {
                Item item = ForgeRegistries.ITEMS.get(ResourceLocation.tryParse(argument));
                if (item == null && !argument.isEmpty()) {
                    System.out.println("Unknown item: " + argument);
                } else {
                    player.offhand = new ItemStack(item);
                }
            }
            case "use" -> use(argument.equals("main") ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
            case "creative", "survival" -> player.creative = words[0].equals("creative");
            case "wait" -> {
                for (int i = Integer.parseInt(argument); i > 0; i--) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                }
            }
            case "press" -> {
                for (KeyMapping key : keys.keys) {
                    if (key.key == Character.toUpperCase(argument.charAt(0))) {
                        key.clicks++;
                    }
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
            }
            case "login" -> {
                player = new ServerPlayer(argument);
                Minecraft.getInstance().player = player;
            }
            default -> {
                if (line.startsWith("/")) {
                    command(line.substring(1));
                } else {
                    System.out.println("Unknown action: " + line);
                }
            }
        }
    }

    /**
     * Only posts the event and reports it; nothing is used or placed afterwards, as a real click
     * would do when not cancelled.
     */
    public static PlayerInteractEvent.RightClickBlock use(InteractionHand hand) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand);
        MinecraftForge.EVENT_BUS.post(event);
        System.out.println(hand + (event.canceled ? ": cancelled (" + event.result + ")" : ": not cancelled"));
        return event;
    }

    public static void command(String command) {
        try {
            dispatcher.execute(command, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            // The error goes to chat as bare message text, without the red style and position
            // marker Minecraft adds.
            player.displayClientMessage(Component.literal(e.getMessage()), false);
        }
    }
}
