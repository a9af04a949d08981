/*
 * Stand-in server routes for the wallet, withdrawal, the pay password, bank cards and the bank e-account (issue 12), registered by
 * StandInServer's constructor; rows live in the data file's tables.
 */
package standin;

import java.util.Map;

final class WalletEndpoints {

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
    }

    private WalletEndpoints() {
    }
}
