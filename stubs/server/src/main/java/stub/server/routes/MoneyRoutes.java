// Backend stand-in, area "money (memberships, purchases, boosts)". Its routes come with the part issue of this area, registered here.
package stub.server.routes;

import stub.server.StandInServer;

public final class MoneyRoutes {

    public static void register(StandInServer server) {
    }
}
