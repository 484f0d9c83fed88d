/*
 * Displays an SVG document in a Swing window and serves HTTP requests whose handlers change that
 * document. Each handler registered through addHandler receives the request's query parameters, a
 * reply callback and this object, so it can call draw, clearCanvas or close. Every change to the
 * document is followed by setDocument so the canvas shows the new tree. close stops the server and
 * disposes the window.
 */
package de.velrotec.svghttpd;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import javax.swing.JFrame;
import org.apache.batik.anim.dom.SVGDOMImplementation;
import org.apache.batik.swing.JSVGCanvas;
import org.w3c.dom.Document;

/**
 * Shows an svg canvas in a window and serves http requests whose handlers draw on it.
 */
public class SvgHttpd implements SvgApplication, CommunicationServer, InjectionFactoryServer {
    private final HttpServer server;
    /**
     * The root element is svg in the SVG namespace. draw appends children to it and clearCanvas
     * empties it; it is package-visible so the test can inspect it.
     */
    final Document document = SVGDOMImplementation.getDOMImplementation()
            .createDocument(SVGDOMImplementation.SVG_NAMESPACE_URI, "svg", null);
    private final JSVGCanvas canvas = new JSVGCanvas();
    private final JFrame frame = new JFrame();

    public SvgHttpd(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        canvas.setDocument(document);
        frame.add(canvas);
        frame.setSize(640, 480);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }

    @Override
    public CommunicationServer getServer() {
        return this;
    }

    @Override
    public void addHandler(String path, RequestHandler handler) {
        server.createContext(path, exchange -> {
            var params = new HashMap<String, String>();
            String query = exchange.getRequestURI().getQuery();
            // getQuery returns the decoded query or null. A null query is treated as empty, which
            // yields one pair with an empty name.
            for (String pair : (query == null ? "" : query).split("&")) {
                String[] nameValue = pair.split("=", 2);
                // A pair without '=' maps to an empty value, and limit 2 keeps later '=' in the
                // value, e.g. a=b=c gives a -> b=c.
                params.put(nameValue[0], nameValue.length < 2 ? "" : nameValue[1]);
            }
            handler.executeHandler((code, body) -> {
                try (OutputStream stream = exchange.getResponseBody()) {
                    // Length 0 selects chunked encoding, so the body size need not be known in
                    // advance; headers must be sent before the body, and closing the stream ends
                    // the exchange.
                    exchange.sendResponseHeaders(code, 0);
                    stream.write(body.getBytes("UTF-8"));
                } catch (IOException e) {
                    // The reply callback cannot throw checked exceptions, so write failures are
                    // rethrown unchecked.
                    throw new UncheckedIOException(e);
                }
            }, key -> params.getOrDefault(key, ""), this);
        });
    }

    @Override
    public void start() {
        server.start();
    }

    @Override
    public void stop(int milliseconds) {
        // HttpServer.stop takes whole seconds, so the delay is truncated: 1500 waits up to 1
        // second, and anything under 1000 stops at once.
        server.stop(milliseconds / 1000);
    }

    @Override
    public void draw(String elementName, String id, String attrs) {
        var element = document.createElementNS(SVGDOMImplementation.SVG_NAMESPACE_URI, elementName);
        element.setAttribute("id", id);
        // Each ';'-separated part is split at its first colon and trimmed, so "r:4; fill:red" sets
        // r=4 and fill=red; a part without a colon is skipped, and an id entry overrides the id
        // argument.
        for (String part : attrs.split(";")) {
            int colon = part.indexOf(':');
            if (colon >= 0) {
                element.setAttribute(part.substring(0, colon).trim(), part.substring(colon + 1).trim());
            }
        }
        document.getDocumentElement().appendChild(element);
        canvas.setDocument(document);
    }

    @Override
    public void clearCanvas() {
        var root = document.getDocumentElement();
        while (root.hasChildNodes()) {
            root.removeChild(root.getFirstChild());
        }
        canvas.setDocument(document);
    }

    @Override
    public void close() {
        stop(0);
        frame.dispose();
    }

    public static void main(String[] args) throws IOException {
        CommunicationServer server = new SvgHttpd(Integer.parseInt(args[0])).getServer();
        server.addHandler("/draw", (out, params, svg) -> {
            svg.draw(params.get("name"), params.get("id"), params.get("attrs"));
            out.reply(200, "drawn " + params.get("id"));
        });
        server.addHandler("/clear", (out, params, svg) -> {
            svg.clearCanvas();
            out.reply(200, "cleared");
        });
        server.addHandler("/close", (out, params, svg) -> {
            // The reply is sent and its stream closed before close stops the server.
            out.reply(200, "closing");
            svg.close();
        });
        server.start();
    }
}
