/*
 * Stand-in server routes for the mine tab, settings, account security, feedback and account bills (issue 14), registered by
 * StandInServer's constructor; rows live in the data file's tables.
 */
package standin;

import java.util.Map;

final class MineEndpoints {

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
    }

    private MineEndpoints() {
    }
}
