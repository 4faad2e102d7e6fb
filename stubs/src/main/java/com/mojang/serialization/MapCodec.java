// Stand-in for the serialization library's map codec (not the library's code): rebuilds a value from its properties.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<?, A> factory;

    public MapCodec(Function<?, A> factory) {
        this.factory = factory;
    }

    public Function<?, A> factory() { return factory; }
}
