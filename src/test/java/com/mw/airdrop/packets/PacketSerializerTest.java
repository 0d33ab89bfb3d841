/*
 * Writes an open-gui packet and then an unlock packet into one buffer and reads them back in the
 * same order. Each serializer must therefore consume exactly the bytes it wrote, leaving nothing
 * over.
 */
package com.mw.airdrop.packets;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.Test;

class PacketSerializerTest {
    @Test
    void packetsComeBackFromTheirSerializersAsSent() {
        ByteBuf buf = Unpooled.buffer();
        PacketOpenGui openGui = new PacketOpenGui(7, 0, 42);
        // The unlock time needs more than 32 bits, so a time written as an int would not come back
        // equal.
        PacketUnlockDrop unlock = new PacketUnlockDrop(9, 1L << 40 | 3);

        new PacketOpenGuiSerializer().serialize(openGui, buf);
        new PacketUnlockDropSerializer().serialize(unlock, buf);

        assertEquals(openGui, new PacketOpenGuiSerializer().unserialize(buf));
        assertEquals(unlock, new PacketUnlockDropSerializer().unserialize(buf));
        assertEquals(0, buf.readableBytes());
    }
}
