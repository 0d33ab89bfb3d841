// Stand-in for Minecraft 1.7.10's World (the host game cannot be had here): its side, its total
// time, the entities in it by id, its players and a flat floor at floorY.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class World {
    public final boolean field_72995_K;
    public List<EntityPlayer> field_73010_i = new ArrayList<>();
    public double floorY;
    private long totalWorldTime;
    private final Map<Integer, Entity> entities = new HashMap<>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public long func_82737_E() {
        return this.totalWorldTime;
    }

    public void setTotalWorldTime(long time) {
        this.totalWorldTime = time;
    }

    public Entity func_73045_a(int id) {
        return this.entities.get(id);
    }

    public boolean func_72838_d(Entity entity) {
        this.entities.put(entity.func_145782_y(), entity);
        if (entity instanceof EntityPlayer) {
            this.field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }
}
