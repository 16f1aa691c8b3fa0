/*
 * Stand-in for the PdfViewPager library, which the package registries do not serve: the name
 * under which a downloaded PDF is kept.
 */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The last part of the URL, e.g. "chou.pdf" for ".../IMG/pdf/chou.pdf". */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
