// Stand-in for DataFixerUpper's MapCodec: the mod names block codecs only for saving, so they need only exist.
package com.mojang.serialization;

public interface MapCodec<A> {
}
