/*
 * Supplies the CommunicationServer that receives handlers and is then started.
 */
package de.velrotec.svghttpd;

public interface InjectionFactoryServer {
    public CommunicationServer getServer();
}
