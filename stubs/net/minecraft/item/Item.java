// Stand-in for Minecraft 1.7.10's Item (the host game cannot be had here): each new item takes the
// next id, by which a saved stack finds it again.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

public class Item {
    private static final List<Item> ITEMS = new ArrayList<>();
    public final int id;

    public Item() {
        this.id = ITEMS.size();
        ITEMS.add(this);
    }

    public static Item getItemById(int id) {
        return id >= 0 && id < ITEMS.size() ? ITEMS.get(id) : null;
    }
}
