package testsupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server (stubs/standin) in a process of its own on this machine's port 443, where the
 * hosts file sends the app's API names; outside Robolectric's sandbox, which would instrument it.
 */
public final class Server {

    private static final Pattern SMS = Pattern.compile("SMS code for (\\d+): (\\d+)");
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static Process process;
    private static String dataFile;

    /** Starts the server once, with the run's data file (stubs/standin/driver.json). */
    public static synchronized void start() throws Exception {
        start("stubs/standin/driver.json");
    }

    /**
     * Starts the server with this data file's starting data, restarting it when it runs on another
     * file. It listens on the address the hosts file gives the API names (127.0.0.1 unless changed).
     */
    public static synchronized void start(String data) throws Exception {
        if (process != null && data.equals(dataFile)) {
            return;
        }
        if (process != null) {
            process.destroy();
            process.waitFor();
        }
        dataFile = data;
        String host = Files.readAllLines(Path.of(System.getProperty("jdk.net.hosts.file"))).stream()
                .filter(line -> !line.startsWith("#")).findFirst().orElse("127.0.0.1").split("\\s+")[0];
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "-Dstandin.host=" + host, "-cp", System.getProperty("java.class.path"),
                "standin.StandInServer", "443", "target/standin/keystore.p12", "standin", data)
                .redirectErrorStream(true).start();
        Process started = process;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        CountDownLatch listening = new CountDownLatch(1);
        Thread log = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    System.out.println(line);
                    Matcher m = SMS.matcher(line);
                    if (m.find()) {
                        smsCodes.put(m.group(1), m.group(2));
                    }
                    if (line.contains("listening")) {
                        listening.countDown();
                    }
                }
            } catch (Exception ignored) {
            }
        });
        log.setDaemon(true);
        log.start();
        if (!listening.await(30, TimeUnit.SECONDS)) {
            throw new IllegalStateException("the stand-in server did not start");
        }
    }

    /** The last SMS code the server printed for this phone. */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private Server() {
    }
}
