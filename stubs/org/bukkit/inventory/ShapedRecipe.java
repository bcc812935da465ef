// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/**
 * Unlike Bukkit, shape takes any rows, and setIngredient keeps a key absent from the shape instead
 * of throwing IllegalArgumentException.
 */
public class ShapedRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, RecipeChoice> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return result;
    }

    public ShapedRecipe shape(String... shape) {
        rows = shape.clone();
        return this;
    }

    public String[] getShape() {
        return rows.clone();
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        return setIngredient(key, new RecipeChoice.MaterialChoice(List.of(ingredient)));
    }

    public ShapedRecipe setIngredient(char key, RecipeChoice ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public Map<Character, RecipeChoice> getChoiceMap() {
        return ingredients;
    }
}
