package atl.server;

import atl.comm.ClientDispatch;
import atl.comm.CommandResult;
import atl.comm.RequestCallback;
import atl.comm.RequestMonitor;
import atl.event.Event;
import atl.server.service.GenericData;
import atl.server.service.library.ObservableLibrary;
import atl.util.zc;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Test helper: runs what Server's constructor runs after its licence check (permission check,
 * request monitors, server socket, event store, library startTracking(0), user commands, accept loop in a
 * daemon thread) on a Server allocated without running the constructor. The licence check itself
 * is never passed.
 */
public final class ServerHarness {

    /** Collects the replies of a monitor (the first reply and every update share the request id). */
    public static class Monitor implements RequestCallback {
        final LinkedBlockingQueue<Object> replies = new LinkedBlockingQueue<>();

        public void notifyRequestor(ClientDispatch cd, Object result) {
            replies.add(result);
        }

        public void setRequestId(String requestId) {
        }

        /** The object list of the next reply, which must be OK. */
        public Vector next() throws InterruptedException {
            CommandResult r = (CommandResult) replies.poll(20, TimeUnit.SECONDS);
            if (r == null || !r.isOk()) {
                throw new AssertionError(r == null ? "no monitor reply" : r.getErrorMessage());
            }
            return (Vector) r.getObject();
        }
    }

    private static Server server;
    private static Thread acceptLoop;

    private ServerHarness() {
    }

    /**
     * Sets settings not already given as system properties: SIM mode, repositories in a fresh
     * temporary directory, a free port. Call before anything reads zc (start() calls it).
     */
    public static synchronized void configure() throws Exception {
        File dir = Files.createTempDirectory("atl-test").toFile();
        dir.deleteOnExit();
        setDefault("atl.mode", "SIM");
        setDefault("atl.repository.user", new File(dir, "user.db").getPath());
        setDefault("atl.repository.user.live", new File(dir, "user.db").getPath());
        setDefault("atl.repository.event", new File(dir, "event.db").getPath());
        setDefault("atl.repository.event.live", new File(dir, "event.db").getPath());
        if (System.getProperty("atl.port") == null) {
            try (ServerSocket probe = new ServerSocket(0)) {
                System.setProperty("atl.port", Integer.toString(probe.getLocalPort()));
            }
        }
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        configure();
        Server s = allocate();

        if (!s.checkDbPermissions()) {
            throw new IllegalStateException("repository permission check failed");
        }
        Server.requestMonitors = new Hashtable();
        Server.serverSocket = new ServerSocket(zc.getPort());
        Server.eventStore = Server.getEventStore();
        ObservableLibrary library = (ObservableLibrary) GenericData.getInstance(zc.getObservableLibraryKey());
        Field libraryField = Server.class.getDeclaredField("library");
        libraryField.setAccessible(true);
        libraryField.set(s, library);
        library.startTracking(0);
        s.buildUserCommands();

        acceptLoop = new Thread(() -> {
            try {
                while (Server.shutdownRequested == false) {
                    Socket socket = Server.serverSocket.accept();
                    long socketID = Math.max(System.currentTimeMillis(), Server.lastSocketID + 1);
                    Server.lastSocketID = socketID;
                    new RequestMonitor(socket, socketID);
                }
                Method shutdown = Server.class.getDeclaredMethod("shutdown");
                shutdown.setAccessible(true);
                shutdown.invoke(s);
            } catch (Exception e) {
                System.out.println("ServerHarness accept loop ended: " + e);
            }
        }, "ServerHarness accept loop");
        acceptLoop.setDaemon(true);
        acceptLoop.start();
        server = s;
    }

    /** A Server whose constructor (and so its licence check) has not run. */
    public static Server allocate() throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        return (Server) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, Server.class);
    }

    /** The port the server listens on. */
    public static int port() {
        return zc.getPort();
    }

    /** Starts the server (once) and returns a client of it, logged in as root. */
    public static ClientDispatch client() throws Exception {
        start();
        return new ClientDispatch("localhost", "root", "0", Integer.toString(port()));
    }

    /** Replaces the lines of a stand-in state file (stubs/scsi/sim) starting with prefix by line. */
    public static void setState(File device, String prefix, String line) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String l : Files.readAllLines(device.toPath())) {
            out.append(l.startsWith(prefix) ? line : l).append('\n');
        }
        Files.writeString(device.toPath(), out);
    }

    /** Waits up to millis for the accept loop to end (after a shutdown); true if it ended. */
    public static boolean awaitStop(long millis) throws InterruptedException {
        acceptLoop.join(millis);
        return !acceptLoop.isAlive();
    }

    /** Waits up to 15 s for an event in the event repository that matches; null if none comes. */
    public static Event awaitEvent(Predicate<Event> match) throws Exception {
        for (int i = 0; i < 150; i++) {
            for (Object o : Server.getEventQueue().getAllEvents()) {
                if (match.test((Event) o)) {
                    return (Event) o;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }
}
