// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public interface RecipeChoice {
    /** Any one of the given materials. */
    class MaterialChoice implements RecipeChoice {
        private final List<Material> choices;

        public MaterialChoice(List<Material> choices) {
            this.choices = new ArrayList<>(choices);
        }

        public List<Material> getChoices() {
            return choices;
        }
    }
}
