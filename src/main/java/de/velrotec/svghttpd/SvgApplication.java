package de.velrotec.svghttpd;

/**
 * Adds close to SvgDrawer. Neither draw nor clearCanvas is thread safe, so callers sharing one
 * instance must serialize their calls.
 */
public interface SvgApplication extends SvgDrawer {

    /**
     * Draw a svg element into a svg root element.
     * <p/>
     * THIS METHOD IS NOT THREAD SAFE!
     *
     * @param elementName name of the element to add (like "circle")
     * @param id          id of the desired element (like "circle47214")
     * @param attrs       attribute list (like: "r:4; fill:#abc667; cx:5; cy:10")
     */
    @Override
    void draw(String elementName, String id, String attrs);

    /**
     * Clear the canvas by removing all but the root svg element.
     * Read the doc of draw above to get an understanding of concurrent access.
     */
    @Override
    void clearCanvas();

    /**
     * Explicit close the whole application.
     */
    void close();
}
