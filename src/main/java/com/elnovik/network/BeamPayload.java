/*
 * Carries one railgun beam from the server to nearby clients as a segment from a start point to an
 * end point, plus a half-width. sendAround builds the payload from two class_243 points and sends
 * it to each player that PlayerLookup.around finds within 96 blocks of the start. STREAM_CODEC
 * turns the seven fields into bytes and back, and start() and end() rebuild the points on the
 * receiving side.
 */
package com.elnovik.network;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * S2C — railgun beam running from start to end, padded by {@code halfWidth}.
 */
public record BeamPayload(double sx, double sy, double sz,
                          double ex, double ey, double ez,
                          float halfWidth)
        implements class_8710 {

    /**
     * Channel id gun_legion:railgun_beam; GunNetworking registers this TYPE with STREAM_CODEC for
     * the server-to-client direction.
     */
    public static final class_8710.class_9154<BeamPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("gun_legion", "railgun_beam"));

    public static final class_9139<class_2540, BeamPayload> STREAM_CODEC =
            class_9139.method_56437(
                    (buf, p) -> {
                        // The decoder below reads six doubles and then a float, in field order.
                        // These writes must keep exactly this order: start x, y, z, then end x, y,
                        // z, then halfWidth.
                        buf.method_52940(p.sx); buf.method_52940(p.sy); buf.method_52940(p.sz);
                        buf.method_52940(p.ex); buf.method_52940(p.ey); buf.method_52940(p.ez);
                        buf.method_52941(p.halfWidth);
                    },
                    buf -> new BeamPayload(buf.readDouble(), buf.readDouble(), buf.readDouble(),
                            buf.readDouble(), buf.readDouble(), buf.readDouble(),
                            buf.readFloat()));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public class_243 start() { return new class_243(sx, sy, sz); }

    public class_243 end() { return new class_243(ex, ey, ez); }

    /** Send the beam to every player near where it was fired. */
    public static void sendAround(class_3218 level, class_243 start, class_243 end, float halfWidth) {
        BeamPayload p = new BeamPayload(
                start.field_1352, start.field_1351, start.field_1350,
                end.field_1352, end.field_1351, end.field_1350, halfWidth);
        // The radius is measured from start only, so a player 100 blocks from start but standing
        // beside end gets nothing.
        for (class_3222 sp : PlayerLookup.around(level, start, 96.0)) {
            ServerPlayNetworking.send(sp, p);
        }
    }
}
