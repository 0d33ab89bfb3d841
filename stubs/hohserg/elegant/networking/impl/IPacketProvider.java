// Stand-in for ElegantNetworking's IPacketProvider (not served by a registry): names a packet class
// and the mod whose channel carries it.
package hohserg.elegant.networking.impl;

import hohserg.elegant.networking.api.IByteBufSerializable;

public interface IPacketProvider {
    String modid();

    Class<? extends IByteBufSerializable> getPacketClass();
}
