/*
 * ServerAcceptor that accepts every string; it keeps a NetworkManager but never reads it.
 */
package app.core;

class ServerAcceptorFilter implements ServerAcceptor {
    final NetworkManager networkManager;

    ServerAcceptorFilter(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override // app.core.ServerAcceptor
    public boolean accept(String str) {
        return true;
    }
}
