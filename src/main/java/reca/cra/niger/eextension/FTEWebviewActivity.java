/*
 * Shows a PDF fiche fetched from the media server. onCreate builds the address from
 * DownloadTask.mediaUrl(), the "pdf/" folder and the name passed in the "lien" extra. It then
 * starts a RemotePDFViewPager with this activity as its listener. The pager calls back in one of
 * two ways. onSuccess, once the file is stored, attaches an adapter, adds the pager to the layout
 * and hides the progress bar. onFailure asks for an internet connection and closes the activity
 * when Ok is pressed. onDestroy closes the adapter if one was made.
 */
package reca.cra.niger.eextension;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class FTEWebviewActivity extends AppCompatActivity implements DownloadFile.Listener {
    public WebView webView;
    private String url;

    private LinearLayout pdfLayout;

    private RemotePDFViewPager remotePDFViewPager;

    private PDFPagerAdapter pdfPagerAdapter;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftewebview);

        // With no "lien" extra, getStringExtra gives null and the concatenation ends the address
        // with the text "null"; the pager below is given this local url.
        String url = DownloadTask.mediaUrl() + "pdf/"+this.getIntent().getStringExtra("lien");


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        pdfLayout = (LinearLayout) findViewById(R.id.pdf_layout);

        remotePDFViewPager =
                new RemotePDFViewPager(this, url, FTEWebviewActivity.this);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pdfPagerAdapter =
                new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        // The pager goes into pdfLayout only after its adapter is set, so the layout shows nothing
        // until the file is ready.
        remotePDFViewPager.setAdapter(pdfPagerAdapter);
        updateLayout();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Exception e) {

        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(this);
        alert.setTitle("Message");
        alert.setMessage("Activer votre connexion internet pour afficher cette fiche");

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });

        alert.create().show();

    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    private void updateLayout() {
        pdfLayout.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pdfPagerAdapter stays null when no download has succeeded, so the check avoids closing
        // an adapter that was never made.
        if (pdfPagerAdapter != null) {
            pdfPagerAdapter.close();
        }
    }
}
