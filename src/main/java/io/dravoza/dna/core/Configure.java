/*
 * Builder step whose configure() hands a block the builder and returns its DnaClient.
 */
package io.dravoza.dna.core;

import kotlin.jvm.functions.Function1;

public interface Configure extends OptionalConfigBuilder {
    DnaClient configure(Function1<? super OptionalConfigBuilder, DnaClient> block);
}
