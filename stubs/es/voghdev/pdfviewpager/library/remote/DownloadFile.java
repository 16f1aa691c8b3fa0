/*
 * Stand-in for the PdfViewPager library, which the package registries do not serve: the listener
 * that RemotePDFViewPager answers once its download ends.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
