package app.radio;

import app.player.model.RadioNordeNor;

import coroutines.d_2;

public interface RadioNordeNorSource {
    /**
     * The metadata arrives through the continuation; the declared Object return carries no type.
     */
    Object getRadioNordeNor(d_2<? super RadioNordeNor> continuation);
}
