/*
 * Per-player heat model: each instance owns one boss bar and a heat value kept between 0 and 1000
 * by check. check turns block light, off-hand light sources, weather, water, sleep and leather or
 * warmth-lore armour into a temperature. It adds a fifth of that temperature to heat, shows
 * heat/1000 on the bar, and deals damage at zero heat. frozen_Player then maps heat under 300 to
 * vanilla freeze ticks, while other classes change heat directly through setHeat.
 */
package com.belvalor.frozen;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class Frozen_bar {
    /**
     * A separate bar is created for each instance, so players never share one.
     */
    public BossBar bossBar = Bukkit.createBossBar(ChatColor.WHITE + "체온", BarColor.BLUE, BarStyle.SOLID);          //Bossbar
    public double heat;

    //Object Construct
    public Frozen_bar(Player P) {

        bossBar.setStyle(BarStyle.SOLID);
        bossBar.setTitle(ChatColor.WHITE + "체온");
        bossBar.setProgress(1.0);                               //End is 1.0
        bossBar.setVisible(true);
        bossBar.addPlayer(P);                                   //Add player
        // Starting heat 600 shows as 0.6 on the bar once check first runs.
        heat = 600.0;

    }

    /**
     * Called every tick by the repeating task. Offline players are skipped here; the quit handler
     * cancels the task when a player leaves.
     */
    public void check(Player p)                     //Main function executed 20tick per 1 second
    {
        if(p.isOnline()) {
            int warm = 0;
            int water = 0;
            int cloth = 0;
            int sleep = 0;


            if ((p.getInventory().getChestplate() != null)) {
                if (p.getInventory().getChestplate().getType().equals(Material.LEATHER_CHESTPLATE))                                         //From Leather Chestplate (§7보온 §bI)(§7보온 §bII)(§7보온 §cIII)
                {
                    cloth++;
                }
                List<String> lores = new ArrayList<>();
                lores.add("§7보온 §bI");
                lores.add("§7보온 §bII");
                lores.add("§7보온 §cIII");
                if (p.getInventory().getChestplate().getItemMeta().hasLore()) {

                    // The lore levels are tested in order, and only the first match counts.
                    if (p.getInventory().getChestplate().getItemMeta().getLore().contains(lores.get(0))) {
                        cloth++;
                    } else if (p.getInventory().getChestplate().getItemMeta().getLore().contains(lores.get(1))) {
                        cloth++;
                        cloth++;
                    } else if (p.getInventory().getChestplate().getItemMeta().getLore().contains(lores.get(2))) {
                        cloth++;
                        cloth++;
                        warm++;
                    }
                }
            }
            if ((p.getInventory().getBoots() != null) && p.getInventory().getBoots().getType().equals(Material.LEATHER_BOOTS)) {
                cloth++;
            }
            if (p.getInventory().getHelmet() != null) {
                if (p.getInventory().getHelmet().getType().equals(Material.LEATHER_HELMET)) {
                    cloth++;
                }
            }
            if ((p.getInventory().getLeggings() != null) && p.getInventory().getLeggings().getType().equals(Material.LEATHER_LEGGINGS)) {
                cloth++;
            }

            // A torch or lantern in the off hand adds 2 warmth; a soul torch or soul lantern adds
            // 1.
            if (p.getInventory().getItemInOffHand().getType().equals(Material.TORCH) || p.getInventory().getItemInOffHand().getType().equals(Material.LANTERN)) {
                warm += 2;
            } else if (p.getInventory().getItemInOffHand().getType().equals(Material.SOUL_TORCH) || p.getInventory().getItemInOffHand().getType().equals(Material.SOUL_LANTERN)) {
                warm += 1;
            }

            int weather = 0;
            // Any weather that is not clear in the player's world counts as rain.
            if (p.getLocation().getWorld().isClearWeather())                //weather: Rain's -4
                weather = 0;
            else
                weather = 4;

            if (p.isInWater()) {                                    //water : if player in water: -10
                water = 10;
            } else {
                water = 0;
            }
            if (p.isSleeping())                                     //sleep : if player sleep in bed: +3
            {
                sleep = 3;
            } else {
                sleep = 0;
            }

            Location loc = p.getLocation();                 //Player Location
            Block block = loc.getBlock();                   //Player Standard Block
            //Player Standard Block Light Level (0~15) scaled by 0.95
            double light = block.getLightLevel();
            // Light 15 becomes 14.25 and light 8 becomes 7.6.
            light = light / 10;
            light = light * 9.5;


            //Temperature = light - 9 + offhand light(torch +2, soul torch +1) - rain(4) - underwater(10) + sleep(3)
            //Clothes only soften a negative temperature
            double temp = (light - weather - 9 + warm -water + sleep );

            // Example: light 15 in clear weather with nothing else gives 14.25 - 9 = 5.25, scaled
            // to 4.725.
            if ( temp > 0) {
                temp = temp * 0.9;
            }

            // Darkness in rain gives 0 - 4 - 9 = -13, and four leather pieces raise it to -9.
            // Enough cloth can push the result above zero, and it is not scaled by 0.9 then.
            if ( temp < 0) {
                temp = temp + cloth;
            }

            //HEAT : 0~1000
            double damage = temp / 5;
            // Each call moves heat by a fifth of temp, so 4.725 gives +0.945 and -9 gives -1.8.
            heat = heat + damage;
            // Heat above 1000 is pulled back to 999 with the bar shown full; heat at or below zero
            // is pinned to 0 and the bar emptied.
            if (heat > 1000) {
                heat = 999;
                bossBar.setProgress(1);
            } else if (heat <= 1000) {
                if (0 < heat) {
                    bossBar.setProgress(heat / 1000);           //Update bossbar: heat / 1000
                } else                                          //if heat zero
                {
                    heat = 0;
                    bossBar.setProgress(heat);

                }
            }
            // Only heat of exactly 0, which the clamp above produces, triggers the 0.5 damage on
            // each call.
            if(heat == 0) {  p.damage(0.5); }
        }

    }

    /**
     * Adds p to this bar's viewers; on rejoin this lets the new session's Player see the bar.
     */
    public void setPlayer(Player p)
    {
        bossBar.addPlayer(p);
    }

    /**
     * No clamping happens here; out-of-range values are corrected by the next check.
     */
    public void setHeat(Double heat)
    {
        this.heat = heat;
    }

    public Double getHeat()
    {
        return heat;
    }

    public void frozen_Player(Player p)                                       //Freezing system
    {
        // Heat of 300 or more leaves freeze ticks alone. Below that, ticks scale linearly, so heat
        // 150 gives 70 and heat 0 gives 140.
        if( heat < 300.0)
        {
            p.setFreezeTicks((int) (140.0 * (1.0 - (heat / 300.0))));            //Up to 140 freeze ticks as heat drops
        }

    }

}
