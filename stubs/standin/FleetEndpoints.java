/*
 * Stand-in server routes for vehicles, drivers, company certification and base info, the coordinator application, uploads (issue 11), registered by
 * StandInServer's constructor; rows live in the data file's tables.
 */
package standin;

import java.util.Map;

final class FleetEndpoints {

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
    }

    private FleetEndpoints() {
    }
}
