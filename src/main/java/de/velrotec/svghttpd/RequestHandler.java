package de.velrotec.svghttpd;

/**
 * Called for a client request; replies go through out, drawing goes through drawerInstance.
 */
public interface RequestHandler {

    /**
     * A method, implemented by the developer to react on a client request.
     *
     * @param out            instance to reply to
     * @param params         GET parameters
     * @param drawerInstance instance to draw svg elements
     */
    public void executeHandler(Communication out, Parameters params, SvgApplication drawerInstance);
}
