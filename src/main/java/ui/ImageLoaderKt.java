package ui;

/**
 * Creates an AsyncLoader backed by AsyncLoaderImpl for the given loader configuration.
 */
public final class ImageLoaderKt {

    public static final AsyncLoader createLoader(LoaderConfig loaderConfig) {

        return (AsyncLoader) (new AsyncLoaderImpl(loaderConfig));
    }

}
