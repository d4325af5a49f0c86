/*
 * Stand-in for com.github.mhiew:pdfium-android's PdfiumCore, whose native library is built for
 * Android only: the members that android-pdf-viewer's PDFView calls, handing the reading and
 * drawing of the document on to Apache PDFBox. Compiled with the app, ahead of the library's
 * class. Not the library's code.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PdfiumCore {

    private final Map<PdfDocument, PDDocument> documents = new ConcurrentHashMap<>();
    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PdfDocument document = new PdfDocument();
        documents.put(document, Loader.loadPDF(data, password));
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return documents.get(doc).getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        documents.get(doc).getPage(pageIndex);
        return pageIndex;
    }

    /** The page's size in pixels at the screen's density, turned as the page is shown. */
    public Size getPageSize(PdfDocument doc, int index) {
        PDPage page = documents.get(doc).getPage(index);
        PDRectangle box = page.getCropBox();
        int width = Math.round(box.getWidth() * mCurrentDpi / 72f);
        int height = Math.round(box.getHeight() * mCurrentDpi / 72f);
        return page.getRotation() % 180 == 0 ? new Size(width, height) : new Size(height, width);
    }

    /**
     * Draws the page, scaled to drawSizeX by drawSizeY pixels, into the bitmap with the page's
     * top left corner at (startX, startY), on white.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        Size size = getPageSize(doc, pageIndex);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        // PDFBox clears the page to this colour before drawing it
        graphics.setBackground(Color.WHITE);
        graphics.translate(startX, startY);
        PDFRenderer renderer = new PDFRenderer(documents.get(doc));
        renderer.setAnnotationsFilter(annotation -> renderAnnot);
        try {
            float pixelsPerPoint = mCurrentDpi / 72f;
            renderer.renderPageToGraphics(pageIndex, graphics,
                    drawSizeX * pixelsPerPoint / size.getWidth(), drawSizeY * pixelsPerPoint / size.getHeight());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            graphics.dispose();
        }
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** The page's links, with their bounds in page points and their target page or address. */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        PDDocument document = documents.get(doc);
        try {
            for (PDAnnotation annotation : document.getPage(pageIndex).getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink)) {
                    continue;
                }
                PDAnnotationLink link = (PDAnnotationLink) annotation;
                PDRectangle box = link.getRectangle();
                PDAction action = link.getAction();
                Integer destPage = null;
                String uri = null;
                if (action instanceof PDActionURI) {
                    uri = ((PDActionURI) action).getURI();
                } else {
                    Object dest = action instanceof PDActionGoTo
                            ? ((PDActionGoTo) action).getDestination() : link.getDestination();
                    if (dest instanceof PDPageDestination) {
                        destPage = ((PDPageDestination) dest).retrievePageNumber();
                    }
                }
                links.add(new PdfDocument.Link(new RectF(box.getLowerLeftX(), box.getUpperRightY(),
                        box.getUpperRightX(), box.getLowerLeftY()), destPage, uri));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return links;
    }

    /**
     * Maps a rectangle in page points (origin at the page's lower left, as getPageLinks gives
     * it) to the device, where the page is drawn at (startX, startY) with sizeX by sizeY pixels.
     * PDFView always passes rotate as 0.
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        PDPage page = documents.get(doc).getPage(pageIndex);
        float[] topLeft = mapPointToDevice(page, coords.left, coords.top);
        float[] bottomRight = mapPointToDevice(page, coords.right, coords.bottom);
        return new RectF(startX + topLeft[0] * sizeX, startY + topLeft[1] * sizeY,
                startX + bottomRight[0] * sizeX, startY + bottomRight[1] * sizeY);
    }

    /** A point in page points as fractions of the shown page, from its top left, turned as the page is shown. */
    private static float[] mapPointToDevice(PDPage page, float x, float y) {
        PDRectangle box = page.getCropBox();
        float across = (x - box.getLowerLeftX()) / box.getWidth();
        float down = (box.getUpperRightY() - y) / box.getHeight();
        switch (page.getRotation()) {
            case 90: return new float[]{1 - down, across};
            case 180: return new float[]{1 - across, 1 - down};
            case 270: return new float[]{down, 1 - across};
            default: return new float[]{across, down};
        }
    }

    public void closeDocument(PdfDocument doc) {
        try {
            documents.remove(doc).close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
