/*
 * Plugin entry point: it registers the event listener and the /fr command, then replaces the
 * server's torch and soul torch recipes with its own. On enable, every recipe whose result is a
 * torch or soul torch is removed through the recipe iterator. Two shaped recipes keyed by key and
 * s_key are registered in their place, and the handler later uses those keys to unlock the recipes
 * for players. P_map and runnableMap hold per-player state keyed by UUID and are shared with the
 * handler and the command.
 */
package com.belvalor.frozen;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public final class Frozen extends JavaPlugin {
    /**
     * One Frozen_bar per player UUID, created on first join and kept after quit, so heat survives
     * a rejoin.
     */
    public HashMap<UUID, Frozen_bar> P_map = new HashMap<>();          //User System Map
    /**
     * Scheduler task id of each player's repeating heat task, used to cancel that task on quit or
     * on rejoin.
     */
    public Map<UUID, Integer> runnableMap = new HashMap<>();
    NamespacedKey key = new NamespacedKey(this,"torch");
    NamespacedKey s_key = new NamespacedKey(this, "soul_torch");


    @Override
    public void onEnable() {
        getLogger().info("Frozen Activated." + "제작자: SampleMaker");
        getLogger().info("2차 배포는 금지입니다.");
         // Plugin startup logic
        getServer().getPluginManager().registerEvents(new Frozen_Handler(this), this);
        // getCommand returns null unless fr is declared in the plugin descriptor.
        getCommand("fr").setExecutor(new FrozenCommand(this));
        // Removal runs before the new recipes are added, so they are not swept out along with the
        // vanilla ones.
        Iterator<Recipe> it = getServer().recipeIterator();
        Recipe recipe;
        while (it.hasNext())
        {
            recipe = it.next();
            if (recipe != null && (recipe.getResult().getType() == Material.TORCH || recipe.getResult().getType() == Material.SOUL_TORCH))
            {
                it.remove();
            }
        }

        ItemStack torch = new ItemStack(Material.TORCH);
        torch.setAmount(2);
        ShapedRecipe torch_recipe = new ShapedRecipe(key, torch);
        // Either coal or charcoal fills the C slot in both recipes.
        RecipeChoice coal = new RecipeChoice.MaterialChoice(Arrays.asList(Material.COAL, Material.CHARCOAL));
        RecipeChoice soul = new RecipeChoice.MaterialChoice(Arrays.asList(Material.SOUL_SAND, Material.SOUL_SOIL));
        torch_recipe.shape("C","S");
        torch_recipe.setIngredient('C',coal);
        torch_recipe.setIngredient('S', Material.STICK);

        ItemStack soul_torch = new ItemStack(Material.SOUL_TORCH);
        soul_torch.setAmount(2);
        ShapedRecipe soul_recipe = new ShapedRecipe(s_key, soul_torch);
        soul_recipe.shape("C", "S", "%");
        soul_recipe.setIngredient('C', coal);
        soul_recipe.setIngredient('S', Material.STICK);
        soul_recipe.setIngredient('%', soul);

            Bukkit.addRecipe(torch_recipe);
            Bukkit.addRecipe(soul_recipe);
            getLogger().info("recipe applied");

    }

    @Override
    public void onDisable() {
        getLogger().info("Frozen DeActivated");
        // Plugin shutdown logic
    }
}
