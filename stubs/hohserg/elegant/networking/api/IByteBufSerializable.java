// Stand-in for ElegantNetworking's IByteBufSerializable (not served by a registry): what a
// serializer writes to a ByteBuf.
package hohserg.elegant.networking.api;

public interface IByteBufSerializable {
}
