/*
 * Writes a PacketOpenGui as entityID, guiID and windowID, each through serialize_Int_Generic, and
 * reads them back in that order. The public serialize and unserialize pass through the Generic and
 * then the Concretic methods.
 */
package com.mw.airdrop.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = PacketOpenGui.class)
public class PacketOpenGuiSerializer implements ISerializer<PacketOpenGui>
{
    @Override
    public PacketOpenGui unserialize(ByteBuf buf) {
        return this.unserialize_PacketOpenGui_Generic(buf);
    }

    PacketOpenGui unserialize_PacketOpenGui_Concretic(ByteBuf buf) {
        // Java evaluates arguments left to right, so the three reads fill entityID, guiID and
        // windowID in the order they were written.
        return new PacketOpenGui(this.unserialize_Int_Generic(buf), this.unserialize_Int_Generic(buf), this.unserialize_Int_Generic(buf));
    }

    void serialize_PacketOpenGui_Generic(PacketOpenGui packet, ByteBuf buf) {
        this.serialize_PacketOpenGui_Concretic(packet, buf);
    }

    @Override
    public void serialize(PacketOpenGui p, ByteBuf buf) {
        this.serialize_PacketOpenGui_Generic(p, buf);
    }

    void serialize_PacketOpenGui_Concretic(PacketOpenGui packet, ByteBuf buf) {
        this.serialize_Int_Generic(packet.getEntityID(), buf);
        this.serialize_Int_Generic(packet.getGuiID(), buf);
        this.serialize_Int_Generic(packet.getWindowID(), buf);
    }

    PacketOpenGui unserialize_PacketOpenGui_Generic(ByteBuf buf) {
        return this.unserialize_PacketOpenGui_Concretic(buf);
    }
}
