/*
 * Drawing contract that SvgApplication extends and hands to each request handler.
 */
package de.velrotec.svghttpd;

public interface SvgDrawer {
    public void draw(String elementName, String id, String extendedAttributeString);
    public void clearCanvas();
}
