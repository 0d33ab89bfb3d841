// Stand-in for FML's EntityRegistry (Forge for Minecraft 1.7.10 cannot be had here): it keeps the
// entities it is given, so a start shows them.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityRegistry {
    public static final Map<Integer, String> globalNames = new LinkedHashMap<>();
    public static final Map<Class<?>, Integer> globalIds = new LinkedHashMap<>();
    public static final List<ModEntity> modEntities = new ArrayList<>();

    public static void registerGlobalEntityID(Class entityClass, String name, int id) {
        globalNames.put(id, name);
        globalIds.put(entityClass, id);
    }

    /** The lowest global id not yet taken. */
    public static int findGlobalUniqueEntityId() {
        int id = 1;
        while (globalNames.containsKey(id)) {
            id++;
        }
        return id;
    }

    /**
     * This stub only appends the arguments to modEntities, checking nothing. FML's registry
     * instead builds a registration record for each entity class and its mod.
     */
    public static void registerModEntity(Class entityClass, String name, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        modEntities.add(new ModEntity(entityClass, name, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates));
    }

    public static class ModEntity {
        public final Class<?> entityClass;
        public final String name;
        public final int id;
        public final Object mod;
        public final int trackingRange;
        public final int updateFrequency;
        public final boolean sendsVelocityUpdates;

        ModEntity(Class<?> entityClass, String name, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
            this.entityClass = entityClass;
            this.name = name;
            this.id = id;
            this.mod = mod;
            this.trackingRange = trackingRange;
            this.updateFrequency = updateFrequency;
            this.sendsVelocityUpdates = sendsVelocityUpdates;
        }

        public String toString() {
            return entityClass.getName() + " as " + name + ": mod id " + id + ", tracking range " + trackingRange
                    + ", update frequency " + updateFrequency + ", velocity updates " + sendsVelocityUpdates + ", global id " + globalIds.get(entityClass);
        }
    }
}
