/*
 * Exposes NAT type detection to Java by forwarding each static call to native methods on the
 * nested proxy class; a detection is started with remote and local endpoints, and its result is
 * read afterwards through a separate call.
 */
package io.dravoza.jericho.natdetector;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NatDetectorBridge {
    /**
     * Detects the NAT type using the given remote address and port and the given local address and port.
     */
    public static void detectNatType(String hostAddress, int port, String localAddress, int localPort) {
        CppProxy.detectNatType(hostAddress, port, localAddress, localPort);
    }

    /**
     * Returns the last detected NAT type
     */
    public static NatType getLastNatType() {
        return CppProxy.getLastNatType();
    }

    public static final class CppProxy extends NatDetectorBridge
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected here, so every proxy instance wraps a real native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // getAndSet lets only the first caller release the native object, even if destroy runs
            // explicitly, from finalize, or on several threads at once.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Releases the native object when the proxy is collected without an explicit destroy
            // call.
            _djinni_private_destroy();
            super.finalize();
        }
        
        public static native void detectNatType(String host, int port, String localAddress, int localPort);
        public static native NatType getLastNatType();
        
        private native void nativeDestroy(long nativeRef);
    }
}
