/*
 * Stand-in server routes for the home order pool (lists, detail, quote, reject, grab) and shunt demands (issue 9), registered by
 * StandInServer's constructor; rows live in the data file's tables.
 */
package standin;

import java.util.Map;

final class OrderPoolEndpoints {

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
    }

    private OrderPoolEndpoints() {
    }
}
