// Backend stand-in, area "messages". Its routes come with the part issue of this area, registered here.
package stub.server.routes;

import stub.server.StandInServer;

public final class MessagesRoutes {

    public static void register(StandInServer server) {
    }
}
