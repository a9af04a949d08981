/*
 * Stand-in server routes for deposit, membership, coupons, scores and evaluations, violations, the exclusive-customer QR code, referrals (issue 13), registered by
 * StandInServer's constructor; rows live in the data file's tables.
 */
package standin;

import java.util.Map;

final class BenefitEndpoints {

    static void register(StandInServer server, Map<String, StandInServer.Handler> routes) {
    }

    private BenefitEndpoints() {
    }
}
