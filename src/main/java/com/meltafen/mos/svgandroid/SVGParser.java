package com.meltafen.mos.svgandroid;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses and draws SVG with AndroidSVG (com.caverock.androidsvg).
 */
public class SVGParser {

    /**
     * Reads and closes in, and draws its SVG scaled to fit width×height (its viewBox, or else its
     * own width and height, fills the size).
     */
    public static SVG getSVGFromInputStream(InputStream in, int width, int height) {
        try (InputStream stream = in) {
            com.caverock.androidsvg.SVG svg = com.caverock.androidsvg.SVG.getFromInputStream(stream);
            if (svg.getDocumentViewBox() == null && svg.getDocumentWidth() > 0 && svg.getDocumentHeight() > 0) {
                svg.setDocumentViewBox(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
            }
            svg.setDocumentWidth("100%");
            svg.setDocumentHeight("100%");
            return new SVG(svg.renderToPicture(width, height));
        } catch (com.caverock.androidsvg.SVGParseException | IOException e) {
            throw new SVGParseException(e);
        }
    }
}
