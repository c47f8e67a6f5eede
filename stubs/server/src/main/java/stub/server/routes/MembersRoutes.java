// Backend stand-in, area "members and likes". Its routes come with the part issue of this area, registered here.
package stub.server.routes;

import stub.server.StandInServer;

public final class MembersRoutes {

    public static void register(StandInServer server) {
    }
}
