/*
 * Declares a content lookup by id, current taxonomy and diffusion date, taking a continuation
 * argument and returning a plain Object.
 */
package app.cache;

import r60.c0_2;

import coroutines.d_2;

public interface ContentFetcher {

    Object fetchContent(String id,
                        String currentTaxonomy,
                        long diffusionDate,
                        d_2<? super c0_2> continuation
    );
}
