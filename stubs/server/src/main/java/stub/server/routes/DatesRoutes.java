// Backend stand-in, area "dates, guest list and networks". Its routes come with the part issue of this area, registered here.
package stub.server.routes;

import stub.server.StandInServer;

public final class DatesRoutes {

    public static void register(StandInServer server) {
    }
}
