// Stand-in for ElegantNetworking's core (not served by a registry). As the library does for a loaded
// mod, it finds the @PacketProviderMark providers and @SerializerMark serializers among the mod's
// classes and registers each provider's packet class on its mod id's channel. A packet sent to a
// player goes through its serializer into a netty ByteBuf, behind its index on the channel, and this
// JVM's client reads it back and handles it.
package hohserg.elegant.networking.impl;

import cpw.mods.fml.common.Loader;

import hohserg.elegant.networking.api.ServerToClientPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public final class Network {
    private static Map<String, List<Class<?>>> channels;
    private static final Map<Class<?>, ISerializer<Object>> serializers = new HashMap<>();

    public static void sendToPlayer(ServerToClientPacket packet, EntityPlayerMP player) {
        for (Map.Entry<String, List<Class<?>>> channel : channels().entrySet()) {
            int id = channel.getValue().indexOf(packet.getClass());
            if (id >= 0) {
                ByteBuf buf = Unpooled.buffer();
                buf.writeByte(id);
                serializers.get(packet.getClass()).serialize(packet, buf);
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                receiveOnClient(channel.getKey(), bytes);
                return;
            }
        }
        throw new IllegalStateException("no provider registers " + packet.getClass().getName());
    }

    private static void receiveOnClient(String channel, byte[] bytes) {
        ByteBuf buf = Unpooled.wrappedBuffer(bytes);
        Class<?> type = channels.get(channel).get(buf.readUnsignedByte());
        ((ServerToClientPacket) serializers.get(type).unserialize(buf)).onReceive(Minecraft.func_71410_x());
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, List<Class<?>>> channels() {
        if (channels == null) {
            Map<String, List<Class<?>>> found = new HashMap<>();
            try {
                for (Object mod : Loader.getMods()) {
                    for (Class<?> type : classesBeside(mod.getClass())) {
                        if (type.isAnnotationPresent(PacketProviderMark.class)) {
                            IPacketProvider provider = (IPacketProvider) type.getDeclaredConstructor().newInstance();
                            found.computeIfAbsent(provider.modid(), modid -> new ArrayList<>()).add(provider.getPacketClass());
                        }
                        if (type.isAnnotationPresent(SerializerMark.class)) {
                            serializers.put(type.getAnnotation(SerializerMark.class).packetClass(), (ISerializer<Object>) type.getDeclaredConstructor().newInstance());
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot register the mods' packets", e);
            }
            channels = found;
        }
        return channels;
    }

    /** The classes in the mod class's package and below it, in the folder the mod was loaded from. */
    private static List<Class<?>> classesBeside(Class<?> modClass) throws Exception {
        Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackage().getName().replace('.', File.separatorChar)))) {
            for (String file : files.map(path -> root.relativize(path).toString()).filter(name -> name.endsWith(".class")).sorted().collect(Collectors.toList())) {
                classes.add(Class.forName(file.substring(0, file.length() - 6).replace(File.separatorChar, '.'), false, modClass.getClassLoader()));
            }
        }
        return classes;
    }
}
