// Backend stand-in: command-line start. java -jar standin-server.jar [--port 8080]
package stub.server;

public final class Main {
    public static void main(String[] args) throws Exception {
        int port = 8080;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        }
        StandInServer server = new StandInServer(Store.seeded());
        server.start(port);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + server.port() + "/");
    }
}
