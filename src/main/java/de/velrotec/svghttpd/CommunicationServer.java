package de.velrotec.svghttpd;

/**
 * Maps each registered path to a RequestHandler; the stop delay is given in milliseconds, not
 * seconds.
 */
public interface CommunicationServer {
    /**
     * Add a handler to react to an url pattern.
     *
     * @param path    path to handle
     * @param handler handler implementation
     */
    public void addHandler(String path, RequestHandler handler);

    /**
     * Start this server.
     */
    public void start();

    /**
     * Stop this server.
     *
     * @param milliseconds shutdown delay in milliseconds
     */
    public void stop(int milliseconds);
}
