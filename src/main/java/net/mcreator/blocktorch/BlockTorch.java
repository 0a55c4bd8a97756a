/*
 * Stops survival players from using blocked items held in the off hand to right-click blocks. Each
 * player has a block list and an on/off switch, and both persist in one JSON file in the config
 * folder. The static initializer loads that file once, normalizes every stored item id and writes
 * it back. getPlayerSettings then returns, and creates when missing, the per-UUID settings that
 * the interaction handler, the tick reminder and the /blocktorch subcommands all read and change
 * in the shared static config. Each subcommand that changes settings calls saveConfig at once.
 * Reminder timing rests on one static tick counter shared by every player, plus a per-UUID map of
 * when each player last saw the action-bar notice.
 */
package net.mcreator.blocktorch;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(
        modid = TourchMod.MODID,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class BlockTorch {
    /**
     * Pretty printing keeps the saved file readable by hand; the same instance both parses and
     * writes the config.
     */
    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    /**
     * A single file holds the settings of every player, keyed by UUID.
     */
    public static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("player_blocklist.json");

    /**
     * The static initializer replaces this when the file loads; if the file is absent or fails to
     * parse, it stays empty and players get defaults on first lookup.
     */
    public static BlockConfig config = new BlockConfig();

    // Поля для напоминаний
    private static int tickCounter = 0;
    private static final int REMINDER_INTERVAL = 6000; // 5 минут в тиках (20 тиков/сек * 60 сек * 5 мин)
    /**
     * Holds, per player UUID, the tickCounter value at which that player last got the blocked-item
     * action-bar message; it lives only in memory, so it resets on restart.
     */
    private static final Map<UUID, Integer> playerReminderCooldown = new HashMap<>();

    public static class BlockConfig {
        public Map<UUID, PlayerSettings> playerSettings = new HashMap<>();
    }

    /**
     * Gson uses this no-arg constructor when reading, so the four seeded ids stay unless the file
     * has a blockedItems array, which replaces the set.
     */
    public static class PlayerSettings {
        public boolean enabled = true;
        /**
         * Entries are full namespaced ids such as minecraft:torch, matched exactly against the
         * registry key of the held item.
         */
        public Set<String> blockedItems = new HashSet<>();

        public PlayerSettings() {
            blockedItems.add("minecraft:torch");
            blockedItems.add("minecraft:soul_torch");
            blockedItems.add("minecraft:lantern");
            blockedItems.add("minecraft:soul_lantern");
        }
    }

    /**
     * The entry created here lives only in memory until some command calls saveConfig.
     */
    public static PlayerSettings getPlayerSettings(Player player) {
        return config.playerSettings.computeIfAbsent(player.getUUID(), k -> new PlayerSettings());
    }

    static {
        // Runs once when the class is first loaded; a missing file leaves the default config, and
        // nothing is written until a command saves.
        if (Files.exists(CONFIG_PATH)) {
            try {
                // Gson returns null for empty input, and in that case the default config is kept
                // instead of null.
                config = Objects.requireNonNullElse(GSON.fromJson(Files.readString(CONFIG_PATH), BlockConfig.class), config);
                // Rewrites each set so bare ids like torch become minecraft:torch and hand-edited
                // entries can match registry keys; the result is then saved straight back.
                config.playerSettings.forEach((uuid, settings) -> {
                    Set<String> normalized = new HashSet<>();
                    settings.blockedItems.forEach(item -> normalized.add(normalizeItemId(item)));
                    settings.blockedItems = normalized;
                });
                saveConfig();
            } catch (IOException | JsonParseException e) {
                // A read or parse failure is only logged, the in-memory default stays in use, and
                // the file is not rewritten.
                TourchMod.LOGGER.error("Failed to load config", e);
            }
        }
    }

    /**
     * Forge fires this once per hand; acting only on the off-hand call means main-hand use is
     * never cancelled here.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getHand() != InteractionHand.OFF_HAND) return;

        Player player = event.getEntity();
        // Creative players are exempt, and no settings entry is created for them.
        if (player.isCreative()) return;

        PlayerSettings settings = getPlayerSettings(player);
        if (!settings.enabled) return;

        ItemStack offhandItem = player.getOffhandItem();
        if (offhandItem.isEmpty()) return;

        if (shouldBlock(offhandItem, settings)) {
            // Cancelling with FAIL stops the item's use on the block, so nothing is placed.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);

            // Универсальное обновление инвентаря
            player.getInventory().setChanged();
            // On the server, broadcastChanges sends changed slots to the client so its copy of the
            // inventory matches the server after the cancelled use.
            if (!player.level().isClientSide && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.containerMenu.broadcastChanges();
            }

            // Логика напоминаний
            int lastReminder = playerReminderCooldown.getOrDefault(player.getUUID(), -REMINDER_INTERVAL);
            // lastReminder defaults to minus the interval, so a player with no entry passes at
            // once: at tickCounter 0, 0 - (-6000) = 6000. After a message at tick 100, the next
            // needs tickCounter 6100 or more; blocks in between are still cancelled, just without
            // a message.
            if (tickCounter - lastReminder >= REMINDER_INTERVAL) {
                playerReminderCooldown.put(player.getUUID(), tickCounter);
                // Passing true puts the text on the action bar instead of in chat.
                player.displayClientMessage(
                        Component.literal("§4§l[BLOCKED] §cYou cannot place §e" +
                                ForgeRegistries.ITEMS.getKey(offhandItem.getItem()).toString() +
                                " §cfrom your offhand!"),
                        true
                );
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only END-phase events count; tickCounter is shared by all players and advances once per
        // such event, so its rate depends on how many players tick.
        if (event.phase == TickEvent.Phase.END && event.player != null) {
            tickCounter++;

            // Периодическое напоминание
            if (tickCounter % REMINDER_INTERVAL == 0) {
                // Only the player whose tick brings the counter to a multiple of REMINDER_INTERVAL
                // gets this chat message.
                Player player = event.player;
                PlayerSettings settings = getPlayerSettings(player);

                // Skipped when the player turned blocking off or cleared the list; passing false
                // sends the text to chat.
                if (settings.enabled && !settings.blockedItems.isEmpty()) {
                    player.displayClientMessage(
                            Component.literal("§6§l[REMINDER] §eOffhand blocking is active. " +
                                    "§aEnabled: §2" + settings.enabled + "§e | §cBlocked items: §4" +
                                    settings.blockedItems.size()),
                            false
                    );
                }
            }
        }
    }

    private static boolean isValidItemId(String itemId) {
        return ResourceLocation.tryParse(itemId) != null;
    }

    /**
     * torch gives minecraft:torch, while mymod:thing is returned unchanged; it neither trims nor
     * changes case, so callers trim first.
     */
    public static String normalizeItemId(String input) {
        if (!input.contains(":")) {
            return "minecraft:" + input;
        }
        return input;
    }

    /**
     * Builds the held item's registry key string, such as minecraft:soul_torch, and checks it
     * against the set, so only exact namespaced matches are blocked.
     */
    public static boolean shouldBlock(ItemStack stack, PlayerSettings settings) {
        String itemId = ForgeRegistries.ITEMS.getKey(stack.getItem()).toString();
        return settings.blockedItems.contains(itemId);
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Offers every registered item id, from all loaded mods, for the add argument.
        SuggestionProvider<CommandSourceStack> itemSuggestions = (context, builder) ->
                SharedSuggestionProvider.suggest(
                        ForgeRegistries.ITEMS.getKeys().stream()
                                .map(ResourceLocation::toString)
                                .collect(Collectors.toList()), builder);

        // Offers only the caller's own blocked ids for del.
        SuggestionProvider<CommandSourceStack> blockedItemSuggestions = (context, builder) -> {
            Player player = context.getSource().getPlayerOrException();
            PlayerSettings settings = getPlayerSettings(player);
            return SharedSuggestionProvider.suggest(settings.blockedItems, builder);
        };

        // No subcommand has a permission requirement, and each acts on the caller's own entry;
        // getPlayerOrException rejects the console and other non-player sources. A return of 1
        // signals success to Brigadier and 0 failure.
        dispatcher.register(
                Commands.literal("blocktorch")
                        .then(Commands.literal("info")
                                .executes(context -> {
                                    // Prints fixed text and needs no player, so it also works from
                                    // the console.
                                    CommandSourceStack source = context.getSource();
                                    sendFeedback(source, "§6§l=== §eNoPlacingTorch §6§l===");
                                    sendFeedback(source, "§bAuthor: §3ExampleAuthor");
                                    sendFeedback(source, "§bVersion: §31.0.2");
                                    sendFeedback(source, "§aDescription: §2Prevents placing items from offhand");
                                    sendFeedback(source, "§6§lCommands:");
                                    sendFeedback(source, "§e/blocktorch info §7- Show mod information");
                                    sendFeedback(source, "§e/blocktorch list §7- List blocked items");
                                    sendFeedback(source, "§e/blocktorch clear §7- Clear all blocked items");
                                    sendFeedback(source, "§e/blocktorch add <item> §7- Add item to block list");
                                    sendFeedback(source, "§e/blocktorch toggle §7- Toggle blocking");
                                    sendFeedback(source, "§e/blocktorch del <item> §7- Remove item from block list");
                                    return 1;
                                })
                        )
                        .then(Commands.literal("list")
                                .executes(context -> {
                                    Player player = context.getSource().getPlayerOrException();
                                    PlayerSettings settings = getPlayerSettings(player);
                                    if(settings.blockedItems.isEmpty()) {
                                        sendFeedback(context.getSource(), "§6§l[LIST] §eYour block list is empty");
                                    } else {
                                        sendFeedback(context.getSource(),
                                                "§6§l[LIST] §eBlocked items (§c" + settings.blockedItems.size() + "§e):");
                                        // The backing set has no defined order, so the listed
                                        // order can vary.
                                        settings.blockedItems.forEach(item ->
                                                sendFeedback(context.getSource(), "§8- §7" + item));
                                    }
                                    return 1;
                                })
                        )
                        .then(Commands.literal("clear")
                                .executes(context -> {
                                    Player player = context.getSource().getPlayerOrException();
                                    PlayerSettings settings = getPlayerSettings(player);
                                    // The size is read before clearing so the reply can report how
                                    // many entries were removed.
                                    int count = settings.blockedItems.size();
                                    // Blocking stays enabled but matches nothing, which also
                                    // suppresses the periodic reminder.
                                    settings.blockedItems.clear();
                                    saveConfig();
                                    sendFeedback(context.getSource(),
                                            "§2§l[CLEARED] §aRemoved §e" + count + " §aitems from block list");
                                    return 1;
                                })
                        )
                        .then(Commands.literal("add")
                                .then(Commands.argument("item", StringArgumentType.greedyString())
                                        .suggests(itemSuggestions)
                                        .executes(context -> {
                                            Player player = context.getSource().getPlayerOrException();
                                            PlayerSettings settings = getPlayerSettings(player);
                                            // greedyString takes the rest of the line, spaces
                                            // included.
                                            String input = StringArgumentType.getString(context, "item");
                                            // For example, "  torch " becomes minecraft:torch.
                                            String itemId = normalizeItemId(input.trim());

                                            // tryParse returns null for characters a resource
                                            // location disallows, such as uppercase letters or
                                            // inner spaces.
                                            if (ResourceLocation.tryParse(itemId) == null) {
                                                sendError(context.getSource(),
                                                        "§4§l[ERROR] §cInvalid item format! Use 'namespace:item'");
                                                return 0;
                                            }

                                            ResourceLocation itemLoc = ResourceLocation.tryParse(itemId);
                                            // Only ids in the item registry are added; an id
                                            // already in the set stays as is but is still saved
                                            // and reported as added.
                                            if (itemLoc != null && ForgeRegistries.ITEMS.containsKey(itemLoc)) {
                                                settings.blockedItems.add(itemId);
                                                saveConfig();
                                                sendFeedback(context.getSource(),
                                                        "§2§l[ADDED] §aAdded §e" + itemId + " §ato block list");
                                                return 1;
                                            }
                                            sendError(context.getSource(), "§4§l[ERROR] §cItem not found!");
                                            return 0;
                                        })
                                )
                        )
                        .then(Commands.literal("toggle")
                                .executes(context -> {
                                    Player player = context.getSource().getPlayerOrException();
                                    PlayerSettings settings = getPlayerSettings(player);
                                    // Flipping enabled keeps the list intact; the client key
                                    // binding sends this same subcommand.
                                    settings.enabled = !settings.enabled;
                                    saveConfig();
                                    String status = settings.enabled ? "§2ENABLED" : "§4DISABLED";
                                    sendFeedback(context.getSource(), "§fOffhand blocking: " + status);
                                    return 1;
                                })
                        )
                        .then(Commands.literal("del")
                                .then(Commands.argument("item", StringArgumentType.greedyString())
                                        .suggests(blockedItemSuggestions)
                                        .executes(context -> {
                                            Player player = context.getSource().getPlayerOrException();
                                            PlayerSettings settings = getPlayerSettings(player);
                                            String input = StringArgumentType.getString(context, "item");
                                            String itemId = normalizeItemId(input.trim());

                                            // The same trim and normalize steps as add apply, so
                                            // del torch removes minecraft:torch; the file is
                                            // rewritten only if something was removed.
                                            boolean removed = settings.blockedItems.remove(itemId);
                                            if (removed) {
                                                saveConfig();
                                                sendFeedback(context.getSource(),
                                                        "§2§l[REMOVED] §aRemoved §e" + itemId + " §afrom block list");
                                                return 1;
                                            }
                                            sendError(context.getSource(),
                                                    "§4§l[ERROR] §cItem not in block list!");
                                            return 0;
                                        })
                                )
                        )
        );
    }

    private static void sendFeedback(CommandSourceStack source, String message) {
        // Passing false keeps the reply from being broadcast to server operators.
        source.sendSuccess(() -> Component.literal(message), false);
    }

    private static void sendError(CommandSourceStack source, String message) {
        source.sendFailure(Component.literal(message));
    }

    /**
     * Overwrites the whole file with every player's settings; on failure the change stays in
     * memory and is only logged.
     */
    public static void saveConfig() {
        try {
            Files.writeString(CONFIG_PATH, GSON.toJson(config));
        } catch (IOException e) {
            TourchMod.LOGGER.error("Failed to save config", e);
        }
    }
}
