package ui;

import coroutines.Continuation;

/**
 * A loader whose load takes a continuation typed for a LoaderConfig and returns a plain Object.
 */
public interface AsyncLoader {

    public Object load(Continuation<? super LoaderConfig> conf);

}
