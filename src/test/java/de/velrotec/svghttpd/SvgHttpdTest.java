/*
 * Starts SvgHttpd on a fixed local port with one drawing handler, then checks the reply, the drawn
 * element, clearing, and that connections fail after close.
 */
package de.velrotec.svghttpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;

/**
 * Runs each job through SvgHttpd.
 */
public class SvgHttpdTest {
    private static HttpURLConnection get(String path) throws Exception {
        return (HttpURLConnection) new URL("http://localhost:18123" + path).openConnection();
    }

    @Test
    public void servesDrawsClearsAndCloses() throws Exception {
        SvgHttpd app = new SvgHttpd(18123);
        app.getServer().addHandler("/t", (out, params, svg) -> {
            svg.draw("circle", params.get("id"), params.get("attrs"));
            out.reply(201, "ok" + params.get("missing") + params.get("flag"));
        });
        app.start();
        // getQuery decodes %20 and %23, "flag" has no value and "missing" is absent, so the body
        // is just "ok"; fill trims to #abc667, and "junk" is ignored.
        HttpURLConnection c = get("/t?id=c1&flag&attrs=r:4;%20fill:%23abc667;junk");
        assertEquals(201, c.getResponseCode());
        assertEquals("ok", new String(c.getInputStream().readAllBytes()));
        assertEquals("#abc667", app.document.getElementById("c1").getAttribute("fill"));
        // Without a query every lookup yields "", so draw gets an empty id and attrs and still
        // succeeds.
        assertEquals(201, get("/t").getResponseCode());
        app.clearCanvas();
        assertFalse(app.document.getDocumentElement().hasChildNodes());
        app.close();
        assertThrows(ConnectException.class, () -> get("/t").getResponseCode());
    }
}
