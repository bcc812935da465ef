/*
 * Exercises the Frozen plug-in end to end against the stub server. Each test loads a fresh server
 * and plug-in, feeds events through the plug-in manager, advances time with scheduler ticks and
 * sends commands through dispatchCommand, then reads the plug-in's per-player state. That state
 * lives in two maps keyed by player UUID: P_map holds each player's Frozen_bar with its heat and
 * boss bar, and runnableMap holds the scheduled task id. The stub Player derives its UUID from its
 * name, so a new Player with an existing name reaches the same entries, and the rejoin and quit
 * tests rely on this.
 */
package com.belvalor.frozen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the plug-in as a server does: loaded through plugin.yml, events through the plug-in
 * manager, time through scheduler ticks and commands through dispatchCommand.
 */
class FrozenTest {
    /**
     * Chestplate lore lines for warmth tiers I, II and III, colour codes included; the lore and
     * anvil checks compare whole lore lists against these exact texts.
     */
    private static final String ONE = "§7보온 §bI";
    private static final String TWO = "§7보온 §bII";
    private static final String THREE = "§7보온 §cIII";

    private Server server;
    private Frozen plugin;
    /**
     * Created with the test instance, so every test starts with a Steve who has not joined and
     * whose UUID is fixed by the name alone.
     */
    private final Player steve = new Player("Steve");

    @BeforeEach
    void load() throws Exception {
        // A new Server per test keeps recipes, tasks, boss bars and commands from leaking between
        // tests; setServer comes before loadPlugin so Bukkit's static calls reach this server.
        server = new Server();
        Bukkit.setServer(server);
        // The enable test expects these two torch recipes to be gone and the stick recipe below to
        // be kept.
        server.addRecipe(new ShapedRecipe(new NamespacedKey("minecraft", "torch"), new ItemStack(Material.TORCH, 4)));
        server.addRecipe(new ShapedRecipe(new NamespacedKey("minecraft", "soul_torch"), new ItemStack(Material.SOUL_TORCH, 4)));
        server.addRecipe(new ShapedRecipe(new NamespacedKey("minecraft", "stick"), new ItemStack(Material.STICK, 4)));
        // loadPlugin reads plugin.yml, registers its commands, constructs the main class and calls
        // onEnable, so the recipes are already swapped when a test starts.
        plugin = (Frozen) server.loadPlugin();
    }

    private void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    private Frozen_bar bar(Player player) {
        // Looks up by UUID, not by object, so a second Player with the same name gets the same
        // bar.
        return plugin.P_map.get(player.getUniqueId());
    }

    private static List<Material> choices(ShapedRecipe recipe, char key) {
        // Casts to MaterialChoice, so an ingredient set any other way fails the test with
        // ClassCastException.
        return ((RecipeChoice.MaterialChoice) recipe.getChoiceMap().get(key)).getChoices();
    }

    @Test
    void enableReplacesTheTorchRecipesAndSetsTheCommand() {
        Map<String, ShapedRecipe> recipes = new HashMap<>();
        // Keys are collected as namespace:key text; the frozen namespace is the plug-in name
        // lower-cased.
        server.recipeIterator().forEachRemaining(recipe -> recipes.put(((ShapedRecipe) recipe).getKey().toString(), (ShapedRecipe) recipe));
        // Exactly three recipes: both vanilla torch recipes are removed and the stick recipe is
        // untouched.
        assertEquals(Set.of("minecraft:stick", "frozen:torch", "frozen:soul_torch"), recipes.keySet());

        ShapedRecipe torch = recipes.get("frozen:torch");
        assertEquals(List.of("C", "S"), List.of(torch.getShape()));
        assertEquals(List.of(Material.COAL, Material.CHARCOAL), choices(torch, 'C'));
        assertEquals(List.of(Material.STICK), choices(torch, 'S'));
        assertEquals(Material.TORCH, torch.getResult().getType());
        // Two torches per craft, where the vanilla recipe made four.
        assertEquals(2, torch.getResult().getAmount());

        ShapedRecipe soul = recipes.get("frozen:soul_torch");
        // One column of three rows: fuel on top, then stick, then soul sand or soul soil at the
        // bottom.
        assertEquals(List.of("C", "S", "%"), List.of(soul.getShape()));
        assertEquals(List.of(Material.COAL, Material.CHARCOAL), choices(soul, 'C'));
        assertEquals(List.of(Material.STICK), choices(soul, 'S'));
        assertEquals(List.of(Material.SOUL_SAND, Material.SOUL_SOIL), choices(soul, '%'));
        assertEquals(Material.SOUL_TORCH, soul.getResult().getType());
        assertEquals(2, soul.getResult().getAmount());

        assertInstanceOf(FrozenCommand.class, plugin.getCommand("fr").getExecutor());
        // The command returns true even though Steve has not joined yet.
        assertTrue(server.dispatchCommand(steve, "fr bar"));
    }

    @Test
    void firstJoinStartsAtSixHundredWithBarTaskAndRecipes() {
        call(new PlayerJoinEvent(steve));
        // New players start at 600, and heat is clamped at 999 (see the range test).
        assertEquals(600.0, bar(steve).heat);
        assertEquals(List.of(steve), bar(steve).bossBar.getPlayers());
        assertTrue(bar(steve).bossBar.isVisible());
        assertEquals(List.of("§b§l[Frozen] 이 활성화 되었습니다.", "§b§l[제작] §bhttps://www.youtube.com/c/SampleMaker"), steve.messages);
        // The task id kept in runnableMap must still be pending in the scheduler, or heat would
        // never change.
        assertTrue(server.getScheduler().isQueued(plugin.runnableMap.get(steve.getUniqueId())));
        assertTrue(steve.hasDiscoveredRecipe(plugin.key));
        assertTrue(steve.hasDiscoveredRecipe(plugin.s_key));
    }

    @Test
    void eachTickMovesHeatAndTheBar() {
        call(new PlayerJoinEvent(steve));
        server.getScheduler().tick();
        // Dark, clear and dry, nothing worn or held: temperature -9, heat -9 / 5.
        assertEquals(598.2, bar(steve).heat, 1e-9);
        // The bar tracks heat: 598.2 shows as 0.5982.
        assertEquals(0.5982, bar(steve).bossBar.getProgress(), 1e-9);
    }

    /**
     * Heat change over one tick from 600 for a new player set up before joining.
     */
    private double tickChange(Consumer<Player> setup) {
        // Names p0, p1 and so on come from the map size, so each call gets a fresh UUID and never
        // reuses an earlier player in the same test.
        Player player = new Player("p" + plugin.P_map.size());
        // Setup runs before the join so the first tick already sees the changed light, weather or
        // inventory.
        setup.accept(player);
        call(new PlayerJoinEvent(player));
        server.getScheduler().tick();
        return bar(player).heat - 600.0;
    }

    private static ItemStack chestplate(Material type, String... lore) {
        ItemStack item = new ItemStack(type);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(List.of(lore));
        item.setItemMeta(meta);
        return item;
    }

    @Test
    void temperatureFollowsLightWeatherWaterSleepAndOffHand() {
        // At light 15, 15 × 0.95 = 14.25 minus the base 9 gives 5.25, times 0.9 gives 4.725, and
        // /5 gives +0.945 a tick.
        assertEquals((15 * 0.95 - 9) * 0.9 / 5, tickChange(p -> p.getLocation().getBlock().lightLevel = 15), 1e-9);
        // Rain is 4 colder (-13), water 10 colder (-19), sleeping 3 warmer (-6), a lantern in the
        // off hand 2 warmer and a soul torch 1 warmer.
        assertEquals(-13 / 5.0, tickChange(p -> p.getLocation().getWorld().clearWeather = false), 1e-9);
        assertEquals(-19 / 5.0, tickChange(p -> p.inWater = true), 1e-9);
        assertEquals(-6 / 5.0, tickChange(p -> p.sleeping = true), 1e-9);
        assertEquals(-7 / 5.0, tickChange(p -> p.getInventory().offHand = new ItemStack(Material.LANTERN)), 1e-9);
        assertEquals(-8 / 5.0, tickChange(p -> p.getInventory().offHand = new ItemStack(Material.SOUL_TORCH)), 1e-9);
    }

    @Test
    void clothesSoftenOnlyTheCold() {
        Consumer<Player> leather = p -> {
            p.getInventory().helmet = new ItemStack(Material.LEATHER_HELMET);
            p.getInventory().chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
            p.getInventory().leggings = new ItemStack(Material.LEATHER_LEGGINGS);
            p.getInventory().boots = new ItemStack(Material.LEATHER_BOOTS);
        };
        // The four leather pieces together lift -9 to -5.
        assertEquals(-5 / 5.0, tickChange(leather), 1e-9);
        // At light 15 the same clothes add nothing (still +0.945), so clothing only works on a
        // negative temperature.
        assertEquals((15 * 0.95 - 9) * 0.9 / 5, tickChange(leather.andThen(p -> p.getLocation().getBlock().lightLevel = 15)), 1e-9);
        assertEquals(-8 / 5.0, tickChange(p -> p.getInventory().chestplate = chestplate(Material.IRON_CHESTPLATE, ONE)), 1e-9);
        assertEquals(-7 / 5.0, tickChange(p -> p.getInventory().chestplate = chestplate(Material.IRON_CHESTPLATE, TWO)), 1e-9);
        // Tier III: two cloth and one warmth.
        assertEquals(-6 / 5.0, tickChange(p -> p.getInventory().chestplate = chestplate(Material.IRON_CHESTPLATE, THREE)), 1e-9);
        // A lantern's warmth adds to tier III's.
        assertEquals(-4 / 5.0, tickChange(p -> {
            // -9, +2 cloth and +1 warmth from tier III, and +2 from the lantern, gives -4.
            p.getInventory().chestplate = chestplate(Material.IRON_CHESTPLATE, THREE);
            p.getInventory().offHand = new ItemStack(Material.LANTERN);
        }), 1e-9);
    }

    @Test
    void heatStaysInRangeAndColdHurtsAndFreezes() {
        Player warm = new Player("warm");
        warm.getLocation().getBlock().lightLevel = 15;
        Player offline = new Player("offline");
        // This player is not online but still joins and gets a task.
        offline.online = false;
        for (Player player : List.of(warm, offline, steve)) {
            call(new PlayerJoinEvent(player));
        }
        // Heat is set directly on the bars: 999.5 is already above the top, and 1.0 will drop
        // below zero after -1.8.
        bar(warm).heat = 999.5;
        bar(offline).heat = 150.0;
        bar(steve).heat = 1.0;
        server.getScheduler().tick();

        // Clamped to 999, which shows as a full bar.
        assertEquals(999.0, bar(warm).heat);
        assertEquals(1.0, bar(warm).bossBar.getProgress());
        assertEquals(0, warm.getFreezeTicks());
        // 1.0 - 1.8 clamps at 0. At zero heat the tick deals 0.5 damage (20 to 19.5) and sets 140
        // freeze ticks.
        assertEquals(0.0, bar(steve).heat);
        assertEquals(0.0, bar(steve).bossBar.getProgress());
        assertEquals(19.5, steve.getHealth());
        assertEquals(140, steve.getFreezeTicks());
        // Offline: heat stays, freeze ticks still follow it.
        assertEquals(150.0, bar(offline).heat);
        // A heat of 150 gives 70 freeze ticks, half of the 140 at zero.
        assertEquals(70, offline.getFreezeTicks());
    }

    @Test
    void rejoinKeepsHeatAndMovesTheTaskToTheNewPlayer() {
        call(new PlayerJoinEvent(steve));
        bar(steve).heat = 150.0;
        // The old task id, checked below to be unscheduled once the second Player joins.
        int oldTask = plugin.runnableMap.get(steve.getUniqueId());
        // Same name, so same UUID, but a different object: the bar and the task have to move to
        // this one.
        Player again = new Player("Steve");
        call(new PlayerJoinEvent(again));

        // The stored Frozen_bar is reused, not recreated, which is how heat 150 carries over.
        assertSame(plugin.P_map.get(steve.getUniqueId()), bar(again));
        assertEquals(150.0, bar(again).heat);
        assertTrue(bar(again).bossBar.getPlayers().contains(again));
        assertEquals(List.of("§b§l[Frozen] 이 활성화 되어있습니다."), again.messages);
        assertFalse(server.getScheduler().isQueued(oldTask));
        server.getScheduler().tick();
        // The new task acts on the new object, so the old Player gets no freeze ticks even at heat
        // 150.
        assertEquals(0, steve.getFreezeTicks());
        assertTrue(again.getFreezeTicks() > 0);
    }

    @Test
    void quitStopsTheTaskUntilTheNextJoin() {
        call(new PlayerJoinEvent(steve));
        int task = plugin.runnableMap.get(steve.getUniqueId());
        call(new PlayerQuitEvent(steve));
        server.getScheduler().tick();
        // After quit the task is unscheduled, yet its id stays in runnableMap and a tick leaves
        // heat at 600.
        assertFalse(server.getScheduler().isQueued(task));
        assertEquals(task, plugin.runnableMap.get(steve.getUniqueId()));
        assertEquals(600.0, bar(steve).heat);

        // Rejoining schedules a fresh task, so the next tick resumes the usual -1.8.
        call(new PlayerJoinEvent(new Player("Steve")));
        server.getScheduler().tick();
        assertEquals(598.2, bar(steve).heat, 1e-9);
    }

    @Test
    void frBarTogglesTheBar() {
        call(new PlayerJoinEvent(steve));
        steve.messages.clear();
        server.dispatchCommand(steve, "fr bar");
        assertFalse(bar(steve).bossBar.isVisible());
        // The argument matches regardless of case. Each call flips visibility and sends a red or
        // aqua notice.
        server.dispatchCommand(steve, "fr BAR");
        assertTrue(bar(steve).bossBar.isVisible());
        assertEquals(List.of(ChatColor.RED + "체온 UI가 숨겨집니다.", ChatColor.AQUA + "체온 UI가 표시됩니다."), steve.messages);
    }

    @Test
    void frBarIgnoresTheConsoleOtherArgumentsAndUnknownPlayers() {
        call(new PlayerJoinEvent(steve));
        steve.messages.clear();
        List<String> console = new ArrayList<>();
        Player stranger = new Player("Alex");
        // The console is a lambda that records replies. Like a wrong argument, a bare fr or a
        // player who never joined, it leaves the bar shown and gets no reply.
        server.dispatchCommand(console::add, "fr bar");
        server.dispatchCommand(steve, "fr hide");
        server.dispatchCommand(steve, "fr");
        server.dispatchCommand(stranger, "fr bar");
        assertTrue(bar(steve).bossBar.isVisible());
        assertEquals(List.of(), console);
        assertEquals(List.of(), steve.messages);
        assertEquals(List.of(), stranger.messages);
    }

    /**
     * How often each lore comes out of 1000 fresh items enchanted once; no lore counts as [].
     */
    private Map<List<String>, Integer> enchantTries(Material type, int cost, Map<Enchantment, Integer> enchants) {
        Map<List<String>, Integer> counts = new HashMap<>();
        for (int i = 0; i < 1000; i++) {
            // A new item each round, so one roll never sees lore from an earlier one; items left
            // without lore count under the empty list.
            ItemStack item = new ItemStack(type);
            call(new EnchantItemEvent(item, cost, enchants));
            counts.merge(item.getItemMeta().hasLore() ? item.getItemMeta().getLore() : List.of(), 1, Integer::sum);
        }
        return counts;
    }

    @Test
    void enchantingAChestplateWithoutThornsMayWarmIt() {
        // A diamond chestplate without thorns at cost 30 gets tier II on about 300 of 1000 tries;
        // the double overload allows 240 to 360.
        Map<List<String>, Integer> tierTwo = enchantTries(Material.DIAMOND_CHESTPLATE, 30, Map.of());
        assertEquals(Set.of(List.of(), List.of(TWO)), tierTwo.keySet());
        assertEquals(300, tierTwo.get(List.of(TWO)), 60);
        assertEquals(Set.of(List.of(), List.of(ONE)), enchantTries(Material.IRON_CHESTPLATE, 15, Map.of()).keySet());
        // Netherite at cost 14, chainmail with Thorns and leather never get lore.
        assertEquals(Set.of(List.of()), enchantTries(Material.NETHERITE_CHESTPLATE, 14, Map.of()).keySet());
        assertEquals(Set.of(List.of()), enchantTries(Material.CHAINMAIL_CHESTPLATE, 30, Map.of(Enchantment.THORNS, 1)).keySet());
        assertEquals(Set.of(List.of()), enchantTries(Material.LEATHER_CHESTPLATE, 30, Map.of()).keySet());
    }

    /**
     * The merged result's lore and what the handler added to a repair cost of 10.
     */
    private String anvil(ItemStack left, ItemStack right) {
        // The base repair cost is 10, and the result starts as a plain diamond chestplate that the
        // handler may give lore to.
        PrepareAnvilEvent event = new PrepareAnvilEvent(new AnvilInventory(left, right, 10), new ItemStack(Material.DIAMOND_CHESTPLATE));
        call(event);
        // Prints the lore list and the added cost, such as the tier II line and +4; a result with
        // no lore prints null.
        return event.getResult().getItemMeta().getLore() + " +" + (event.getInventory().getRepairCost() - 10);
    }

    @Test
    void anvilMergesWarmthTiers() {
        Material diamond = Material.DIAMOND_CHESTPLATE;
        assertEquals("[" + TWO + "] +4", anvil(chestplate(diamond, ONE), chestplate(diamond, ONE)));
        assertEquals("[" + THREE + "] +6", anvil(chestplate(diamond, TWO), chestplate(diamond, TWO)));
        assertEquals("[" + THREE + "] +6", anvil(chestplate(diamond), chestplate(diamond, THREE)));
        assertEquals("[" + ONE + "] +2", anvil(chestplate(diamond), chestplate(diamond, ONE)));
        // Mismatched materials or an empty right slot leave the result and cost unchanged.
        assertEquals("null +0", anvil(chestplate(Material.IRON_CHESTPLATE), chestplate(diamond, ONE)));
        assertEquals("null +0", anvil(chestplate(diamond, ONE), null));
    }

    @Test
    void deathSetsHeatTo400() {
        call(new PlayerJoinEvent(steve));
        call(new PlayerDeathEvent(steve));
        // From 600, death sets heat to 400 rather than back to the starting value.
        assertEquals(400.0, bar(steve).heat);
    }

    @Test
    void stewsWarmAndOtherItemsDoNot() {
        call(new PlayerJoinEvent(steve));
        call(new PlayerItemConsumeEvent(steve, new ItemStack(Material.BEETROOT_SOUP)));
        // Beetroot soup adds 50, rabbit stew adds 100 and a non-food item adds nothing.
        assertEquals(650.0, bar(steve).heat);
        call(new PlayerItemConsumeEvent(steve, new ItemStack(Material.RABBIT_STEW)));
        assertEquals(750.0, bar(steve).heat);
        call(new PlayerItemConsumeEvent(steve, new ItemStack(Material.STICK)));
        assertEquals(750.0, bar(steve).heat);
    }

    @Test
    void torchesAndCampfiresDropNothing() {
        BlockBreakEvent campfire = new BlockBreakEvent(new Block(Material.SOUL_CAMPFIRE));
        BlockBreakEvent lantern = new BlockBreakEvent(new Block(Material.LANTERN));
        call(campfire);
        call(lantern);
        // Breaking a soul campfire drops nothing, while a lantern still drops.
        assertFalse(campfire.isDropItems());
        assertTrue(lantern.isDropItems());
    }
}
