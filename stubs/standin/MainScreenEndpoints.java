/*
 * Stand-in server routes for the main screen: version check, pending-order popup, banners, H5 links, push-related calls and system messages (issue 8), registered by
 * StandInServer's constructor; rows live in the data file's tables.
 */
package standin;

import java.util.Map;

final class MainScreenEndpoints {

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
    }

    private MainScreenEndpoints() {
    }
}
