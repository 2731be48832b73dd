package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one stand-in for every REST host the app calls: a JDK HttpServer on the loopback
 * interface. The app reaches it through the system property api.host (app.http.ApiHost), which
 * keeps the path and hands over the original host in X-Original-Host; the Router dispatches on
 * both. Data lives in a Store seeded from stubs/backend/seed.json.
 *
 * <pre>
 *   BackendServer server = BackendServer.start();          // 127.0.0.1, a free port
 *   System.setProperty("api.host", server.url());
 *   ...
 *   server.stop();
 * </pre>
 * From a shell: java -cp ... backend.BackendServer [port]
 */
public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router;
    /** Requests started and being answered: a test ends once they stand still (answered()). */
    private final java.util.concurrent.atomic.AtomicLong started = new java.util.concurrent.atomic.AtomicLong();
    private final java.util.concurrent.atomic.AtomicInteger open = new java.util.concurrent.atomic.AtomicInteger();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.router = new Router();
        registerAreas();
        // One thread: handlers read and write the store without locks.
        this.executor = Executors.newSingleThreadExecutor();
        http.createContext("/", exchange -> {
            started.incrementAndGet();
            open.incrementAndGet();
            try {
                router.handle(exchange);
            } finally {
                open.decrementAndGet();
            }
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Each area adds ONE line here: its handler registers its routes. */
    private void registerAreas() {
        new CorporateHandler(store).register(router);
        new ElearningHandler(store).register(router);
        new PosHandler(store).register(router);
        new HrmHandler(store).register(router);
        new CollectionsHandler(store).register(router);
        new SurveyHandler(store).register(router);
        new ChatHandler(store).register(router);
        new ShakeBugHandler(store).register(router);
        new WmsHandler(store).register(router);
    }

    /** Starts on 127.0.0.1 at a free port with a fresh store from seed.json. */
    public static BackendServer start() throws IOException {
        return start(0);
    }

    public static BackendServer start(int port) throws IOException {
        retrofitAsOnDevice();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        return new BackendServer(http, Store.fromSeed());
    }

    /**
     * On a device Retrofit hands its callbacks to the main thread; it decides so once, when its
     * Platform class loads, by java.vm.name being "Dalvik". Under Robolectric (a plain JVM) it
     * would call back on OkHttp's threads, where the app's LiveData and views must not be touched.
     * Load that class here as a device would, before the app makes its first call.
     */
    private static void retrofitAsOnDevice() {
        String vm = System.getProperty("java.vm.name");
        try {
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, BackendServer.class.getClassLoader());
        } catch (Throwable notAndroid) {
            // run from a shell: no Android classes, no app to call back
        } finally {
            if (vm != null) System.setProperty("java.vm.name", vm);
        }
    }

    /** e.g. http://127.0.0.1:40123 — the value for api.host. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The requests started so far, or -1 while one is being answered. */
    public long answered() {
        return open.get() > 0 ? -1 : started.get();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + server.url());
    }
}
