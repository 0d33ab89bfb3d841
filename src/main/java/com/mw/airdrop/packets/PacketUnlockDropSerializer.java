/*
 * Writes and reads PacketUnlockDrop as its int entity ID followed by its long time. Each public
 * method passes through a Generic step into a Concretic step. The read side must take the fields
 * in the same order they were written, or the ID and time would be misread.
 */
package com.mw.airdrop.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(
   packetClass = PacketUnlockDrop.class
)
public class PacketUnlockDropSerializer implements ISerializer<PacketUnlockDrop> {
   void serialize_PacketUnlockDrop_Generic(PacketUnlockDrop packet, ByteBuf buffer) {
      this.serialize_PacketUnlockDrop_Concretic(packet, buffer);
   }

   @Override
   public PacketUnlockDrop unserialize(ByteBuf buffer) {
      return this.unserialize_PacketUnlockDrop_Generic(buffer);
   }

   void serialize_PacketUnlockDrop_Concretic(PacketUnlockDrop packet, ByteBuf buffer) {
      // The write order here, the int and then the long, fixes the wire layout.
      this.serialize_Int_Generic(packet.getEntityID(), buffer);
      this.serialize_Long_Generic(packet.getTime(), buffer);
   }

   @Override
   public void serialize(PacketUnlockDrop packet, ByteBuf buffer) {
      this.serialize_PacketUnlockDrop_Generic(packet, buffer);
   }

   PacketUnlockDrop unserialize_PacketUnlockDrop_Concretic(ByteBuf buffer) {
      // Java evaluates arguments left to right, so the int is read before the long, matching the
      // write order.
      return new PacketUnlockDrop(this.unserialize_Int_Generic(buffer), this.unserialize_Long_Generic(buffer));
   }

   PacketUnlockDrop unserialize_PacketUnlockDrop_Generic(ByteBuf buffer) {
      return this.unserialize_PacketUnlockDrop_Concretic(buffer);
   }
}
