// Backend stand-in, area "profile and settings". Its routes come with the part issue of this area, registered here.
package stub.server.routes;

import stub.server.StandInServer;

public final class ProfileRoutes {

    public static void register(StandInServer server) {
    }
}
