package de.velrotec.svghttpd;

/**
 * Reply channel passed to a RequestHandler; each reply pairs a status code with a string body.
 */
public interface Communication {
    /**
     * Send a response to the client based on the status code and the string body provided.
     *
     * @param code status code (see also RFC2616)
     * @param body body to send
     */
    public void reply(int code, String body);
}
