/*
 * Checks each network payload's stream codec. Each value is written into a fresh Netty-backed
 * buffer and read back, and the test requires an equal value with no bytes left over.
 */
package com.elnovik.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

import org.junit.jupiter.api.Test;

class PayloadCodecTest {

    private static <T> T roundTrip(class_9139<class_2540, T> codec, T payload) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        codec.encode(buf, payload);
        T back = codec.decode(buf);
        // Leftover bytes would mean the decoder reads less than the encoder wrote, which would
        // misalign whatever is read next from the same buffer.
        assertEquals(0, buf.readableBytes(), "the decoder reads all the encoder wrote");
        return back;
    }

    @Test
    void everyPayloadSurvivesItsStreamCodec() {
        // Negative and fractional coordinates check that signs and fractions both come back
        // intact.
        BeamPayload beam = new BeamPayload(1.5, 64.25, -3, 40, 70.5, -12.75, 0.33f);
        assertEquals(beam, roundTrip(BeamPayload.STREAM_CODEC, beam));
        // 9_000_000_000 is beyond the int range, so the long must be written at full width to come
        // back equal.
        ExoBeamPayload exo = new ExoBeamPayload(123456, 9_000_000_000L);
        assertEquals(exo, roundTrip(ExoBeamPayload.STREAM_CODEC, exo));
        assertEquals(new FireGunPayload(true), roundTrip(FireGunPayload.STREAM_CODEC, new FireGunPayload(true)));
        assertEquals(new ReleaseFirePayload(false), roundTrip(ReleaseFirePayload.STREAM_CODEC, new ReleaseFirePayload(false)));
        assertEquals(new ReloadGunPayload(), roundTrip(ReloadGunPayload.STREAM_CODEC, new ReloadGunPayload()));
        assertEquals(new ExoAbilityPayload(), roundTrip(ExoAbilityPayload.STREAM_CODEC, new ExoAbilityPayload()));
    }
}
