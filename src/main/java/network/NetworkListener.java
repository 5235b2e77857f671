/*
 * Receives lists of networks that have changed or been removed.
 */
package network;

import java.util.List;

import model.Network;

public interface NetworkListener {


    void onNetworksChanged(List<Network> networks);
    void onNetworksRemoved(List<Network> networks);

}
