package dalrivia.yinyue;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.Permission;

import org.robolectric.Robolectric;

/**
 * The host's part for tests and the start run: serves the config page on config.example:80 (the
 * hosts file in src/test/resources maps it to this machine) and follows the activities the app
 * starts.
 */
public class AppHost {
    public static HttpServer serve(final String page) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("config.example"), 80), 0);
        server.createContext("/", exchange -> {
            byte[] body = page.getBytes(UTF_8);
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
        return "<html><body>\n动画11软件开始" + String.join(",", fields) + "动画11软件结束\n</body></html>";
    }

    /** Runs the main looper until the activity starts another one; null after 10 s. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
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
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs code that ends in System.exit and reports whether it did. */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable code) {
        class Exit extends SecurityException {
        }
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            code.run();
            return false;
        } catch (Exit e) {
            return true;
        } finally {
            System.setSecurityManager(null);
        }
    }
}
