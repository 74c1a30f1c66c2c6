package dalrivia.yinyue;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import dalrivia.yinyue.services.PlayService;
import server.ContentServer;

/**
 * The host's part for tests and the start run: serves the config page on config.example:80 (the
 * hosts file in src/test/resources maps it to this machine) and follows the activities the app
 * starts.
 */
public class AppHost {
    public static HttpServer serve(final String page) throws IOException {
        // Binds port 80 on whatever address the name resolves to, so the hosts mapping must
        // already be in place. A backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("config.example"), 80), 0);
        server.createContext("/", exchange -> {
            byte[] body = page.getBytes(UTF_8);
            // The length is that of the UTF-8 bytes, not of the characters; each Chinese character
            // takes three bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** A config page whose block for shichang_value 3 holds the given fields. */
    public static String config(String... fields) {
        // The fields are joined with commas between the start and end markers, e.g. config("a",
        // "b") puts "a,b" between them.
        return "<html><body>\n动画11软件开始" + String.join(",", fields) + "动画11软件结束\n</body></html>";
    }

    /** Runs the main looper until the activity starts another one; null after 10 s. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // 200 rounds with a 50 ms sleep make the 10 s. The looper is drained each round, but its
        // clock is not moved on.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly; that class is loaded by reflection.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create and resume, and makes the window visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The system's part for PlayService: binding it hands over its binder. The media player is
     * Robolectric's stand-in; it learns each audio source of the backend's data (stubs/server),
     * lasting as long as its WAV file. Animations are off (the system setting), as Robolectric
     * would run an endless animation such as the playing cover's turn at once to the end of its
     * repeats, moving the clock on by them. Destroy the service at the end.
     */
    public static ServiceController<PlayService> playService() throws IOException {
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        for (Map<String, String> record : ContentServer.read(new File("stubs/server/tingshu.tsv"))) {
            String source = record.get("yinpin");
            // Items without audio are skipped. The WAV file is looked up in stubs/server by the
            // last path segment of the source.
            if (!source.isEmpty()) {
                byte[] wav = Files.readAllBytes(new File("stubs/server", source.substring(source.lastIndexOf('/') + 1)).toPath());
                // A canonical WAV header is 44 bytes, with the byte rate little-endian at offset
                // 28. The duration in ms is data bytes * 1000 / byte rate, computed in long so
                // large files can't overflow: 64044 bytes at 32000 bytes/s give 2000 ms.
                int byteRate = ByteBuffer.wrap(wav, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source),
                        new ShadowMediaPlayer.MediaInfo((int) ((wav.length - 44) * 1000L / byteRate), 0));
            }
        }
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        // onBind is called once, with null, and that same binder is handed to every later bind of
        // PlayService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.get().onBind(null));
        return service;
    }

    /** Creates, starts and resumes a screen with the given extras. */
    public static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Runs the main looper (with its clock) until done holds or 10 s have passed. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves the looper clock on 100 ms, so 100 rounds are 10 s of looper time. The
        // 20 ms real sleep lets network threads deliver. A timeout returns quietly; callers assert
        // afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Gives a reply that changes nothing the time to arrive. */
    public static void settle() throws InterruptedException {
        // A fixed 1.5 s of looper time and 0.75 s of real time, since there is no change to wait
        // for.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Runs code that ends in System.exit and reports whether it did. */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable code) {
        // A local exception type, so only exits from this call are told apart from other security
        // exceptions.
        class Exit extends SecurityException {
        }
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so the code runs as it would without a security
            // manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here keeps the exit from happening, so the test JVM survives.
                throw new Exit();
            }
        });
        try {
            code.run();
            return false;
        } catch (Exit e) {
            return true;
        } finally {
            // Removed in every case, also when the code throws something else.
            System.setSecurityManager(null);
        }
    }
}
