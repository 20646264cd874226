// Stand-in for DataFixerUpper's Codec: the mod names codecs only for saving, so they need only exist.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {};
    Codec<Long> LONG = new Codec<>() {};
}
