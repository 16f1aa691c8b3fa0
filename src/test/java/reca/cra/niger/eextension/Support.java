package reca.cra.niger.eextension;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

/** What the tests share: a media server on this machine, waiting for background work, and views built again. */
class Support {

    interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Builds the fragment's view again on the same instance, as a return through the back stack does. */
    static void rebuildView(Fragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /**
     * Recycles a row from the next to last item, whose picture shows, to the last one, which is out
     * of sight and not in memory: the old picture goes at once and the new one comes.
     */
    static void recycleRow(Adapter adapter, ViewGroup parent, int image) throws InterruptedException {
        View row = adapter.getView(adapter.getCount() - 2, null, parent);
        final ImageView picture = row.findViewById(image);
        Condition shown = new Condition() {
            public boolean holds() {
                return picture.getDrawable() != null;
            }
        };
        waitFor(shown);
        Glide.get(parent.getContext()).clearMemory();
        adapter.getView(adapter.getCount() - 1, row, parent);
        assertNull(picture.getDrawable());
        waitFor(shown);
    }

    static HttpServer mediaServer(Map<String, byte[]> files) throws IOException {
        return mediaServer(files, false);
    }

    /**
     * Serves these files under /IMG/ on the loopback address, 404 for others, and points the app at
     * it. Cut short, each file is sent in chunks and the connection drops before the last one.
     */
    static HttpServer mediaServer(final Map<String, byte[]> files, final boolean cutShort) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/IMG/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = files.get(exchange.getRequestURI().getPath().substring("/IMG/".length()));
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : cutShort ? 0 : body.length);
                if (body != null) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    if (cutShort) {
                        out.flush();
                        throw new IOException("connection dropped");
                    }
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
        System.setProperty("agri.media.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/IMG/");
        return server;
    }
}
