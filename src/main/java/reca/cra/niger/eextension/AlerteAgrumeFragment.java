/*
 * Fills the citrus alert screen by inflating one layout and loading two HTML string resources, a
 * title and a body, into its two WebViews. Both views get the same settings: a high render
 * priority, no cache, and a layer type and background chosen by Android version. This keeps the
 * two blocks looking alike.
 */
package reca.cra.niger.eextension;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Alert on a new citrus disease in Niger. Each passage is an HTML string resource in its own WebView of content_alerteagrume.
 */
public class AlerteAgrumeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.content_alerteagrume, container, false);

        WebView titreWebView = (WebView) root.findViewById(R.id.webView0);
        // With a null base URL, the page holds only the HTML from the string resource, so any
        // relative link or image in it has nothing to resolve against.
        titreWebView.loadDataWithBaseURL(null, getString(R.string.titre_alerteagrume),
                "text/html", "utf-8", null);
        titreWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        titreWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            titreWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Alpha is 0x01 out of 0xFF: nearly transparent, but not the zero alpha used on older
            // versions.
            titreWebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            titreWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            titreWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // The body view goes through the same steps, in the same order, as the title view above.
        WebView texteWebView = (WebView) root.findViewById(R.id.webView);
        texteWebView.loadDataWithBaseURL(null, getString(R.string.alerteagrume),
                "text/html", "utf-8", null);
        texteWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        texteWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            texteWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            texteWebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            texteWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            texteWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        return root;
    }
}
