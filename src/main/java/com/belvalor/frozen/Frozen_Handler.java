package com.belvalor.frozen;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Frozen_Handler implements Listener {
    Frozen plugin;

    public Frozen_Handler(Frozen plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
        // An existing entry means the player joined before while the plugin was loaded, so the
        // stored heat is reused rather than reset to 600.
        if(plugin.P_map.containsKey(e.getPlayer().getUniqueId()))                   //If joined player Exists
        {
            e.getPlayer().sendMessage("§b§l[Frozen] 이 활성화 되어있습니다.");                //Send Notice only user
            Frozen_bar temp = plugin.P_map.get(e.getPlayer().getUniqueId());
            // Re-adds the boss bar for this session's Player object so the bar shows again.
            temp.setPlayer(e.getPlayer());

            // The old task is cancelled and a new one scheduled only when a task id is on record;
            // quit cancels the task without removing the id, so a rejoin normally lands here.
            if(plugin.runnableMap.containsKey(e.getPlayer().getUniqueId()))
            {
                Bukkit.getScheduler().cancelTask(plugin.runnableMap.get(e.getPlayer().getUniqueId()));
                plugin.runnableMap.remove(e.getPlayer().getUniqueId());
                // The new runnable captures this event's Player, so check and frozen_Player act on
                // the current session's object.
                int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
                    @Override
                    public void run() {
                        temp.check(e.getPlayer());
                        temp.frozen_Player(e.getPlayer());
                    }
                }, 0, 0);
                plugin.runnableMap.put(e.getPlayer().getUniqueId(), task);

            }

        }

        else
        {
            // The constructor sets heat to 600 and shows the bar to the player.
            Frozen_bar temp = new Frozen_bar(e.getPlayer());                  //New Object for the player
            plugin.P_map.put(e.getPlayer().getUniqueId(), temp);              //Store it by player UUID
            e.getPlayer().sendMessage("§b§l[Frozen] 이 활성화 되었습니다.");          //Message
            e.getPlayer().sendMessage("§b§l[제작] §bhttps://www.youtube.com/c/SampleMaker");

            // check runs before frozen_Player, so freeze ticks are set from the heat updated in
            // the same run.
            int taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
                @Override
                public void run() {
                    temp.check(e.getPlayer());
                    temp.frozen_Player(e.getPlayer());
                }
            },0, 0);                                                //Without event, run a function every tick for temp object
            plugin.runnableMap.put(e.getPlayer().getUniqueId(), taskID);
            // The custom torch recipes are unlocked only on this first-join path, using the keys
            // the plugin registered on enable.
            e.getPlayer().discoverRecipe(plugin.key);
            e.getPlayer().discoverRecipe(plugin.s_key);
        }
    }

    @EventHandler
    public void onClose(PlayerQuitEvent e)
    {
        // The task id and the Frozen_bar stay, so a rejoin replaces the task and keeps the heat.
        if(plugin.runnableMap.containsKey(e.getPlayer().getUniqueId()))
        {
            Bukkit.getScheduler().cancelTask(plugin.runnableMap.get(e.getPlayer().getUniqueId()));
        }

    }

    @EventHandler
    public void onEnchant(EnchantItemEvent e)                                       //This parts is about Chestplate enchant. Without thorns, it may add a warm lore!
    {
        // Only these four chestplate types qualify; leather and golden chestplates never get
        // warmth lore here.
        if(e.getItem().getType().equals(Material.IRON_CHESTPLATE) || e.getItem().getType().equals(Material.DIAMOND_CHESTPLATE) ||
                e.getItem().getType().equals(Material.NETHERITE_CHESTPLATE) || e.getItem().getType().equals(Material.CHAINMAIL_CHESTPLATE))
        {
            // A Thorns enchantment in the pending set blocks the lore entirely.
            if ((e.getEnchantsToAdd().get(Enchantment.THORNS)) == null) {                               //If items have no thorn
                int ran;
                // Math.random()*100 is below 100, so the remainder mod 10 after the int cast is 0
                // to 9. Only 7, 8 and 9 pass the next test, roughly three enchants in ten.
                ran = (int) ((Math.random() * 100) % 10);                                               //Probability
                if (ran > 6)                                                                            //If probability over 6, make warm lore!
                {
                    // A level cost of 30 or more gives level II and 15 to 29 gives level I; 14 or
                    // less adds nothing even when the roll passed.
                    if (e.getExpLevelCost() > 29)                                                       //Make Warm Chestplate Level 2
                    {
                        List<String> lore = new ArrayList<>();
                        lore.add("§7보온 §bII");
                        ItemStack item = e.getItem();
                        ItemMeta meta = item.getItemMeta();
                        // setLore replaces any existing lore with the single warmth line.
                        meta.setLore(lore);
                        item.setItemMeta(meta);
                    }
                    else if(e.getExpLevelCost() <= 29 && e.getExpLevelCost() > 14)      //Make Warm Chestplate Level 1
                    {
                            List<String> lore = new ArrayList<>();
                            lore.add("§7보온 §bI");
                            ItemStack item = e.getItem();
                            ItemMeta meta = item.getItemMeta();
                            meta.setLore(lore);
                            item.setItemMeta(meta);
                    }
                }
                else
                    return;
            }
        }
    }


    @EventHandler
    public void onAnvil(PrepareAnvilEvent e) {                                                          //Event About Merge Chestplate with Anvil

        // Both input slots and a vanilla result must be present, because the result is the item
        // the lore is then written onto.
        if(e.getInventory().getItem(0) != null && e.getInventory().getItem(1) != null) {
            if(e.getResult() != null) {
                // Only same-material merges are handled, so a chestplate plus an enchanted book
                // keeps its vanilla result.
                if (e.getInventory().getItem(0).getType() == e.getInventory().getItem(1).getType())     //materials compare when merge in anvil
                {
                    // lores is used for lookups and the temp lists serve as replacement lore;
                    // lores.get(0), get(1) and get(2) stand for levels I, II and III, so the order
                    // matters.
                    List<String> lores = new ArrayList<>();
                    lores.add("§7보온 §bI");
                    lores.add("§7보온 §bII");
                    lores.add("§7보온 §cIII");
                    List<String> temp_one = new ArrayList<>();
                    temp_one.add("§7보온 §bI");
                    List<String> temp_two = new ArrayList<>();
                    temp_two.add("§7보온 §bII");
                    List<String> temp_thr = new ArrayList<>();
                    temp_thr.add("§7보온 §cIII");
                    // The branch is picked first by the right slot's warmth level, then by the
                    // left slot's. A right item with no lore, or with lore but no warmth line,
                    // leaves the vanilla result untouched.
                    if (e.getInventory().getItem(1).getItemMeta().hasLore()) {
                        if (e.getInventory().getItem(1).getItemMeta().getLore().contains(lores.get(0))) {
                            if (e.getInventory().getItem(0).getItemMeta().hasLore()) {
                                if (e.getInventory().getItem(0).getItemMeta().getLore().contains(lores.get(0))) {
                                    int cost = e.getInventory().getRepairCost();
                                    cost += 4;
                                    e.getInventory().setRepairCost(cost);
                                    ItemStack item = e.getResult();
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setLore(temp_two);
                                    item.setItemMeta(meta);
                                    e.setResult(item);
                                    return;
                                } else if (e.getInventory().getItem(0).getItemMeta().getLore().contains(lores.get(1))) {
                                    return;
                                } else if (!e.getInventory().getItem(0).getItemMeta().getLore().contains(lores.get(2))) {
                                    ItemStack item = e.getResult();
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setLore(temp_one);
                                    item.setItemMeta(meta);
                                }

                            } else {
                                int cost = e.getInventory().getRepairCost();
                                cost += 2;
                                e.getInventory().setRepairCost(cost);
                                ItemStack item = e.getResult();
                                ItemMeta meta = item.getItemMeta();
                                meta.setLore(temp_one);
                                item.setItemMeta(meta);
                                e.setResult(item);
                                return;
                            }
                        } else if (e.getInventory().getItem(1).getItemMeta().getLore().contains(lores.get(1))) {
                            if (e.getInventory().getItem(0).getItemMeta().hasLore()) {
                                if (e.getInventory().getItem(0).getItemMeta().getLore().contains(lores.get(0))) {
                                    int cost = e.getInventory().getRepairCost();
                                    cost += 4;
                                    e.getInventory().setRepairCost(cost);
                                    ItemStack item = e.getResult();
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setLore(temp_two);
                                    item.setItemMeta(meta);
                                    e.setResult(item);
                                    return;
                                } else if (e.getInventory().getItem(0).getItemMeta().getLore().contains(lores.get(1))) {
                                    // II plus II is the only way to reach level III from two lower
                                    // pieces, at 6 extra levels.
                                    int cost = e.getInventory().getRepairCost();
                                    cost += 6;
                                    e.getInventory().setRepairCost(cost);
                                    ItemStack item = e.getResult();
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setLore(temp_thr);
                                    item.setItemMeta(meta);
                                    e.setResult(item);
                                    return;
                                } else if (!e.getInventory().getItem(0).getItemMeta().getLore().contains(lores.get(2))) {
                                    ItemStack item = e.getResult();
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setLore(temp_two);
                                    item.setItemMeta(meta);
                                    e.setResult(item);
                                }

                            } else {
                                // A left item without lore takes level II for 4 extra levels.
                                int cost = e.getInventory().getRepairCost();
                                cost += 4;
                                e.getInventory().setRepairCost(cost);
                                ItemStack item = e.getResult();
                                ItemMeta meta = item.getItemMeta();
                                meta.setLore(temp_two);
                                item.setItemMeta(meta);
                                e.setResult(item);
                                return;
                            }
                        } else if (e.getInventory().getItem(1).getItemMeta().getLore().contains(lores.get(2))) {
                            // A right item with level III makes the result level III at 6 extra
                            // levels, whatever the left item carries.
                            if (e.getInventory().getItem(0).getItemMeta().hasLore()) {
                                if (e.getInventory().getItem(0).getItemMeta().getLore().contains(lores.get(0))) {
                                    int cost = e.getInventory().getRepairCost();
                                    cost += 6;
                                    e.getInventory().setRepairCost(cost);
                                    ItemStack item = e.getResult();
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setLore(temp_thr);
                                    item.setItemMeta(meta);
                                    e.setResult(item);
                                    return;
                                } else if (e.getInventory().getItem(0).getItemMeta().getLore().contains(lores.get(1))) {
                                    int cost = e.getInventory().getRepairCost();
                                    cost += 6;
                                    e.getInventory().setRepairCost(cost);
                                    ItemStack item = e.getResult();
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setLore(temp_thr);
                                    item.setItemMeta(meta);
                                    e.setResult(item);
                                    return;
                                } else {
                                    int cost = e.getInventory().getRepairCost();
                                    cost += 6;
                                    e.getInventory().setRepairCost(cost);
                                    ItemStack item = e.getResult();
                                    ItemMeta meta = item.getItemMeta();
                                    meta.setLore(temp_thr);
                                    item.setItemMeta(meta);
                                    e.setResult(item);
                                }
                            } else {
                                ItemStack item = e.getResult();
                                ItemMeta meta = item.getItemMeta();
                                meta.setLore(temp_thr);
                                item.setItemMeta(meta);
                                int cost = e.getInventory().getRepairCost();
                                cost += 6;
                                e.getInventory().setRepairCost(cost);
                                e.setResult(item);
                                // Logs the first lore line of the new result to the server
                                // console.
                                plugin.getLogger().info(e.getResult().getItemMeta().getLore().get(0));
                                return;
                            }

                        }
                    }

                }
            }
        }

    }


    @EventHandler
    public void onDeath(PlayerDeathEvent e) {                                                           //Event About User Death, resets player heat to 400

        // Death resets stored heat to 400 without touching the boss bar; the next check call
        // updates its progress.
        if(plugin.P_map.containsKey(e.getEntity().getUniqueId()))
        {
            plugin.P_map.get(e.getEntity().getUniqueId()).setHeat(400.0);
        }
        else
            return;

    }

    @EventHandler
    public void onEat(PlayerItemConsumeEvent e)
    {

        if(plugin.P_map.containsKey(e.getPlayer().getUniqueId()))
        {
            // Beetroot soup and mushroom stew add 50 heat and rabbit stew adds 100; other foods,
            // and players without an entry, change nothing.
            if(e.getItem().getType().equals((Material.BEETROOT_SOUP)) || e.getItem().getType().equals(Material.MUSHROOM_STEW))
            {
                // Heat is raised without a cap here; check clamps anything above 1000 to 999 on
                // its next call.
                Double temp = plugin.P_map.get(e.getPlayer().getUniqueId()).getHeat();
                temp += 50.0;
                plugin.P_map.get(e.getPlayer().getUniqueId()).setHeat(temp);
            }
            else if(e.getItem().getType().equals(Material.RABBIT_STEW))
            {
                Double temp = plugin.P_map.get(e.getPlayer().getUniqueId()).getHeat();
                temp += 100.0;
                plugin.P_map.get(e.getPlayer().getUniqueId()).setHeat(temp);

            }
        }

    }

    @EventHandler
    public void onBreak(BlockBreakEvent e)
    {
        if(e.getBlock().getType().equals(Material.TORCH) || e.getBlock().getType().equals(Material.CAMPFIRE)
            || e.getBlock().getType().equals(Material.SOUL_TORCH) || e.getBlock().getType().equals(Material.SOUL_CAMPFIRE))
        {
            // The block still breaks but drops nothing, so mining cannot recover torches and
            // campfires.
            e.setDropItems(false);
        }
    }

}
