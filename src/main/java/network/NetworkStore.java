/*
 * Accepts batches of networks to add and can be reset.
 */
package network;

import model.Network;

public interface NetworkStore {


    void addNetworks(Iterable<Network> networks);

    void reset();

}
