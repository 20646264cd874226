// Stand-in for Minecraft 1.21.1 PacketByteBuf (intermediary class_2540): only what Gun Legion calls, over Netty's buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public class_2540 method_52940(double value) { buf.writeDouble(value); return this; }

    public class_2540 method_52941(float value) { buf.writeFloat(value); return this; }

    public class_2540 method_52964(boolean value) { buf.writeBoolean(value); return this; }

    public double readDouble() { return buf.readDouble(); }

    public float readFloat() { return buf.readFloat(); }

    public boolean readBoolean() { return buf.readBoolean(); }

    /** Seven bits a byte, high bit set while more follow. */
    public class_2540 method_10791(long value) {
        while ((value & ~0x7FL) != 0) {
            buf.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte((int) value);
        return this;
    }

    public long method_10792() {
        long value = 0;
        // No length limit: the game throws past 10 bytes for a VarLong and 5 for a VarInt, where
        // method_10816 here keeps the low 32 bits.
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public class_2540 method_10804(int value) { return method_10791(value & 0xFFFFFFFFL); }

    public int method_10816() { return (int) method_10792(); }

    public int readableBytes() { return buf.readableBytes(); }
}
