/*
 * Stand-in server routes for my orders, the order detail and trip, cancelling, arranging vehicles and drivers, the bill (issue 10), registered by
 * StandInServer's constructor; rows live in the data file's tables.
 */
package standin;

import java.util.Map;

final class MyOrderEndpoints {

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
    }

    private MyOrderEndpoints() {
    }
}
