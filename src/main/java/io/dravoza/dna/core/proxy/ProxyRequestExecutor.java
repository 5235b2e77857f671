package io.dravoza.dna.core.proxy;

import io.dravoza.dna.core.proxy.server.ProxyRequest;

import java.io.IOException;
import java.io.OutputStream;

import coroutines.Continuation;

public interface ProxyRequestExecutor {

    /**
     * Decides by path alone whether execute should handle a request.
     */
    boolean accept(String path);

    Object execute(ProxyRequest proxyRequest, OutputStream outputStream, Continuation<? super Boolean> continuation) throws IOException;
}
