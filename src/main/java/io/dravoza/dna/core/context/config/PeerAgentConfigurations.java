package io.dravoza.dna.core.context.config;

/**
 * All the configurations related to the [PeerAgent].
 */
public final class PeerAgentConfigurations {

    /**
     * The getters only return static fields, and the $annotations methods are empty.
     */
    public static final Configuration<Integer> getP2P_CACHE_MAX_SIZE() {
        return P2P_CACHE_MAX_SIZE;
    }

    public static void getP2P_CACHE_MAX_SIZE$annotations() {
    }

    public static final Configuration<Integer> getPEER_POOL_LIMIT() {
        return PEER_POOL_LIMIT;
    }

    public static void getPEER_POOL_LIMIT$annotations() {
    }

    public static final Configuration<Integer> getRESOURCE_ADAPTATION_P2P_CACHE_INCREASE() {
        return RESOURCE_ADAPTATION_P2P_CACHE_INCREASE;
    }

    public static void getRESOURCE_ADAPTATION_P2P_CACHE_INCREASE$annotations() {
    }

    public static final Configuration<Integer> getRESOURCE_ADAPTATION_P2P_CACHE_MAX() {
        return RESOURCE_ADAPTATION_P2P_CACHE_MAX;
    }

    public static void getRESOURCE_ADAPTATION_P2P_CACHE_MAX$annotations() {
    }

    /**
     * This is created before the Configuration fields below are assigned. The constructor reads
     * none of them.
     */
    public static final PeerAgentConfigurations INSTANCE = new PeerAgentConfigurations();

    /**
     * 20971520 is 20 * 1024 * 1024.
     */
    private static final Configuration<Integer> P2P_CACHE_MAX_SIZE = new Configuration("P2P_CACHE_MAX_SIZE", 20971520);

    /**
     * 262144 is 256 * 1024, applied as an increase step.
     */
    private static final Configuration<Integer> RESOURCE_ADAPTATION_P2P_CACHE_INCREASE = new Configuration("RESOURCE_ADAPTATION_P2P_CACHE_INCREASE", 262144);

    /**
     * 67108864 is 64 * 1024 * 1024, the ceiling for resource adaptation.
     */
    private static final Configuration<Integer> RESOURCE_ADAPTATION_P2P_CACHE_MAX = new Configuration("RESOURCE_ADAPTATION_P2P_CACHE_MAX", 67108864);

    private static final Configuration<Integer> PEER_POOL_LIMIT = new Configuration("PEER_POOL_LIMIT", 16);

    private PeerAgentConfigurations() {
        super();
    }
}
