// Backend stand-in, area "home and discover". Its routes come with the part issue of this area, registered here.
package stub.server.routes;

import stub.server.StandInServer;

public final class HomeRoutes {

    public static void register(StandInServer server) {
    }
}
