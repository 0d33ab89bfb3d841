// Stand-in for ElegantNetworking's ServerToClientPacket (not served by a registry): a packet the
// server sends and the client handles.
package hohserg.elegant.networking.api;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public interface ServerToClientPacket extends IByteBufSerializable {
    void onReceive(Minecraft mc);

    default void sendToPlayer(EntityPlayerMP player) {
        throw new UnsupportedOperationException("sending is not carried yet");
    }
}
