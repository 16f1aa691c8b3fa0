/*
 * Fills ten WebViews in content_conseil1 with HTML string resources to show a read-only page. For
 * each view, lookup, inline load, settings and layer set-up run in that order, one view after
 * another, on the main thread while the view is being created. No state is stored between calls;
 * the returned view tree is the only result. The menu callbacks add the shared menu and consume
 * its settings item.
 */
package reca.cra.niger.eextension;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class ConseilFragment1 extends Fragment {

    /**
     * Each time the host asks for a view, every WebView is looked up and loaded again from
     * resources, so a view rebuilt after a configuration change comes back with the same content.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The host attaches the returned root itself, so it is inflated against container only for
        // layout parameters; passing true here would give the view a parent before the fragment
        // manager adds it.
        View root= inflater.inflate(R.layout.content_conseil1, container, false);

        // The lookup is scoped to this root, and content_conseil1 must contain the id. A missing
        // id yields null and the next line throws, which stops the remaining nine views from being
        // filled.
        WebView TitreConseil1WebView= (WebView) root.findViewById(R.id.webView);
        // Null base URL: the HTML string is rendered with no origin, so relative references inside
        // it cannot resolve. A missing string resource makes getString throw before anything is
        // loaded into this view.
        TitreConseil1WebView.loadDataWithBaseURL(null, getString(R.string.titre_conseil1),
                "text/html", "utf-8", null);
        // Settings belong to this WebView instance alone and are applied separately to each of the
        // ten views.
        TitreConseil1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        TitreConseil1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A device reporting SDK_INT 19 or above takes the hardware-layer branch, and one
        // reporting 18 takes the software-layer branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            TitreConseil1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // ARGB 0x01000000 has alpha 1 out of 255 and zero colour channels. That is nearly
            // transparent black, not the alpha-0 Color.TRANSPARENT used in the other branch.
            TitreConseil1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            TitreConseil1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            TitreConseil1WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // The id webView0 is filled second although its number is lower than webView1. Lookups go
        // by id, not by position, so the on-screen order comes from the layout XML and not from
        // the order of these blocks.
        WebView TitreSuiteConseil1WebView= (WebView) root.findViewById(R.id.webView0);
        TitreSuiteConseil1WebView.loadDataWithBaseURL(null, getString(R.string.titre_suite_conseil1),
                "text/html", "utf-8", null);
        TitreSuiteConseil1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        TitreSuiteConseil1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            TitreSuiteConseil1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            TitreSuiteConseil1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            TitreSuiteConseil1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            TitreSuiteConseil1WebView.setBackgroundColor(Color.TRANSPARENT);
        }


        // webView1 shows definition_cons1. Renaming either the id or the string breaks the pairing
        // silently in the first case and stops the build in the second, because both are
        // compile-time R fields.
        WebView DefinitionCons1WebView= (WebView) root.findViewById(R.id.webView1);
        DefinitionCons1WebView.loadDataWithBaseURL(null, getString(R.string.definition_cons1),
                "text/html", "utf-8", null);
        DefinitionCons1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        DefinitionCons1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            DefinitionCons1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            DefinitionCons1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            DefinitionCons1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            DefinitionCons1WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // From here ids go in pairs: webView2 and webView3 show illustration1 and its suite
        // string, webView4 and webView5 show illustration2 and its suite, and webView6 and
        // webView7 show illustration3 and its suite.
        WebView Illustration1Conseil1WebView= (WebView) root.findViewById(R.id.webView2);
        Illustration1Conseil1WebView.loadDataWithBaseURL(null, getString(R.string.illustration1_conseil1),
                "text/html", "utf-8", null);
        Illustration1Conseil1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        Illustration1Conseil1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Illustration1Conseil1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            Illustration1Conseil1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            Illustration1Conseil1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Illustration1Conseil1WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView Illustration1SuiteConseil1WebView= (WebView) root.findViewById(R.id.webView3);
        Illustration1SuiteConseil1WebView.loadDataWithBaseURL(null, getString(R.string.illustration1_suite_conseil1),
                "text/html", "utf-8", null);
        Illustration1SuiteConseil1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        Illustration1SuiteConseil1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Illustration1SuiteConseil1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            Illustration1SuiteConseil1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            Illustration1SuiteConseil1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Illustration1SuiteConseil1WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView Illustration2Conseil1WebView= (WebView) root.findViewById(R.id.webView4);
        Illustration2Conseil1WebView.loadDataWithBaseURL(null, getString(R.string.illustration2_conseil1),
                "text/html", "utf-8", null);
        Illustration2Conseil1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        Illustration2Conseil1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Illustration2Conseil1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            Illustration2Conseil1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            Illustration2Conseil1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Illustration2Conseil1WebView.setBackgroundColor(Color.TRANSPARENT);
        }


        WebView Illustration2SuiteConseil1WebView= (WebView) root.findViewById(R.id.webView5);
        Illustration2SuiteConseil1WebView.loadDataWithBaseURL(null, getString(R.string.illustration2_suite_conseil1),
                "text/html", "utf-8", null);
        Illustration2SuiteConseil1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        Illustration2SuiteConseil1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Illustration2SuiteConseil1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            Illustration2SuiteConseil1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            Illustration2SuiteConseil1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Illustration2SuiteConseil1WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView Illustration3Conseil1WebView= (WebView) root.findViewById(R.id.webView6);
        Illustration3Conseil1WebView.loadDataWithBaseURL(null, getString(R.string.illustration3_conseil1),
                "text/html", "utf-8", null);
        Illustration3Conseil1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        Illustration3Conseil1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Illustration3Conseil1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            Illustration3Conseil1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            Illustration3Conseil1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Illustration3Conseil1WebView.setBackgroundColor(Color.TRANSPARENT);
        }


        WebView Illustration3SuiteConseil1WebView= (WebView) root.findViewById(R.id.webView7);
        Illustration3SuiteConseil1WebView.loadDataWithBaseURL(null, getString(R.string.illustration3_suite_conseil1),
                "text/html", "utf-8", null);
        Illustration3SuiteConseil1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        Illustration3SuiteConseil1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Illustration3SuiteConseil1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            Illustration3SuiteConseil1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            Illustration3SuiteConseil1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Illustration3SuiteConseil1WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // webView8 takes illustration4_conseil1 and, unlike the earlier three illustrations, has
        // no suite string after it; it is the last id content_conseil1 must provide.
        WebView Illustration4Conseil1WebView= (WebView) root.findViewById(R.id.webView8);
        Illustration4Conseil1WebView.loadDataWithBaseURL(null, getString(R.string.illustration4_conseil1),
                "text/html", "utf-8", null);
        Illustration4Conseil1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        Illustration4Conseil1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Illustration4Conseil1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            Illustration4Conseil1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            Illustration4Conseil1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Illustration4Conseil1WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // The root goes back with its ten WebViews still loading asynchronously, so their content
        // may appear just after the fragment does.
        return root;

    }


    /**
     * The framework calls this for a Fragment only when setHasOptionsMenu(true) is in effect. The
     * inflated items are merged into the host's menu rather than replacing it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
    }

    /**
     * A true result for action_settings consumes the selection. Any other id falls to super, which
     * returns false for a Fragment so other handlers can take it.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
