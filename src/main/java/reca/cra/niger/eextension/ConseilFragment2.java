/*
 * Builds a read-only page from content_conseil2 by loading eleven HTML string resources into
 * eleven WebViews: a title and its continuation, a definition, symptoms, methods, a further entry
 * and a bibliography. The views are filled one at a time in a fixed sequence of lookup, inline
 * load, per-view settings and API-dependent layer set-up. No state survives between calls;
 * onCreateView returns the populated tree, and the menu callbacks add the shared menu and consume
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

public class ConseilFragment2 extends Fragment {

    /**
     * Everything is rebuilt from resources on each call, so recreating the view after rotation or
     * returning from the back stack shows the same content without reading savedInstanceState.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves attachment to the fragment manager; container
        // only supplies layout parameters for the root.
        View root= inflater.inflate(R.layout.content_conseil2, container, false);

        // The id is looked up within content_conseil2 only. A missing id returns null, and the
        // following call throws NullPointerException, leaving all later views unfilled.
        WebView TitreConseil2WebView= (WebView) root.findViewById(R.id.webView);
        // getString resolves the resource for the current locale and throws if it does not exist.
        // The string is loaded as inline UTF-8 HTML with a null base URL, so relative links in it
        // have no origin to resolve against.
        TitreConseil2WebView.loadDataWithBaseURL(null, getString(R.string.titre_conseil2),
                "text/html", "utf-8", null);
        // Settings are per WebView, so each of the eleven views repeats these two calls; setting
        // them on one view does not carry over to the next.
        TitreConseil2WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        TitreConseil2WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The threshold is API 19: SDK_INT 19 or higher selects a hardware layer, and 18 or lower
        // selects a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            TitreConseil2WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // 0x01000000 is ARGB with alpha 1 of 255 and zero colour channels, a nearly
            // transparent black. It is not the alpha-0 Color.TRANSPARENT used in the other branch.
            TitreConseil2WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            TitreConseil2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            TitreConseil2WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // webView0 is filled second although it sorts before webView1. These blocks address views
        // by id only, so their order here does not set the on-screen order, which comes from the
        // layout.
        WebView TitreSuiteConseil2WebView= (WebView) root.findViewById(R.id.webView0);
        TitreSuiteConseil2WebView.loadDataWithBaseURL(null, getString(R.string.titre_suite_conseil2),
                "text/html", "utf-8", null);
        TitreSuiteConseil2WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        TitreSuiteConseil2WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            TitreSuiteConseil2WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            TitreSuiteConseil2WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            TitreSuiteConseil2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            TitreSuiteConseil2WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // webView1 and webView2 show the two definition strings, the plain one first and its suite
        // second.
        WebView DefinitionCons2WebView= (WebView) root.findViewById(R.id.webView1);
        DefinitionCons2WebView.loadDataWithBaseURL(null, getString(R.string.definition_cons2),
                "text/html", "utf-8", null);
        DefinitionCons2WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        DefinitionCons2WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            DefinitionCons2WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            DefinitionCons2WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            DefinitionCons2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            DefinitionCons2WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView DefinitionSuiteCons2WebView= (WebView) root.findViewById(R.id.webView2);
        DefinitionSuiteCons2WebView.loadDataWithBaseURL(null, getString(R.string.definition_suite_cons2),
                "text/html", "utf-8", null);
        DefinitionSuiteCons2WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        DefinitionSuiteCons2WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            DefinitionSuiteCons2WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            DefinitionSuiteCons2WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            DefinitionSuiteCons2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            DefinitionSuiteCons2WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // webView3 to webView5 hold the three symptome strings in order: the base text, then
        // suite, then suite1.
        WebView SymptomeCons2WebView= (WebView) root.findViewById(R.id.webView3);
        SymptomeCons2WebView.loadDataWithBaseURL(null, getString(R.string.symptome_cons2),
                "text/html", "utf-8", null);
        SymptomeCons2WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        SymptomeCons2WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            SymptomeCons2WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            SymptomeCons2WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            SymptomeCons2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            SymptomeCons2WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView SymptomeSuiteCons2WebView= (WebView) root.findViewById(R.id.webView4);
        SymptomeSuiteCons2WebView.loadDataWithBaseURL(null, getString(R.string.symptome_suite_cons2),
                "text/html", "utf-8", null);
        SymptomeSuiteCons2WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        SymptomeSuiteCons2WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            SymptomeSuiteCons2WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            SymptomeSuiteCons2WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            SymptomeSuiteCons2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            SymptomeSuiteCons2WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView SymptomeSuite1Cons2WebView= (WebView) root.findViewById(R.id.webView5);
        SymptomeSuite1Cons2WebView.loadDataWithBaseURL(null, getString(R.string.symptome_suite1_cons2),
                "text/html", "utf-8", null);
        SymptomeSuite1Cons2WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        SymptomeSuite1Cons2WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            SymptomeSuite1Cons2WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            SymptomeSuite1Cons2WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            SymptomeSuite1Cons2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            SymptomeSuite1Cons2WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // webView6 and webView7 show methode_de_lutte and its continuation; unlike the earlier
        // strings these names carry no cons2 suffix.
        WebView MethodeDeLutteWebView= (WebView) root.findViewById(R.id.webView6);
        MethodeDeLutteWebView.loadDataWithBaseURL(null, getString(R.string.methode_de_lutte),
                "text/html", "utf-8", null);
        MethodeDeLutteWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        MethodeDeLutteWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            MethodeDeLutteWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            MethodeDeLutteWebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            MethodeDeLutteWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            MethodeDeLutteWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView MethodeDeLutteSuiteWebView= (WebView) root.findViewById(R.id.webView7);
        MethodeDeLutteSuiteWebView.loadDataWithBaseURL(null, getString(R.string.methode_de_lutte_suite),
                "text/html", "utf-8", null);
        MethodeDeLutteSuiteWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        MethodeDeLutteSuiteWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            MethodeDeLutteSuiteWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            MethodeDeLutteSuiteWebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            MethodeDeLutteSuiteWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            MethodeDeLutteSuiteWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // webView8 shows que_faire. As with every block here, an id and a string name paired
        // wrongly show the wrong text silently, with no error at run time.
        WebView QueFaireWebView= (WebView) root.findViewById(R.id.webView8);
        QueFaireWebView.loadDataWithBaseURL(null, getString(R.string.que_faire),
                "text/html", "utf-8", null);
        QueFaireWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        QueFaireWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            QueFaireWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            QueFaireWebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            QueFaireWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            QueFaireWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // webView9 is the highest id this layout must provide and shows the bibliographie string,
        // the last of the eleven.
        WebView BibliographieWebView= (WebView) root.findViewById(R.id.webView9);
        BibliographieWebView.loadDataWithBaseURL(null, getString(R.string.bibliographie),
                "text/html", "utf-8", null);
        BibliographieWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        BibliographieWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            BibliographieWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            BibliographieWebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            BibliographieWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            BibliographieWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // The WebViews keep loading asynchronously after this returns, so the page may fill in
        // just after the fragment becomes visible.
        return root;
    }


    /**
     * A Fragment receives this call only when setHasOptionsMenu(true) has been set on it. The
     * items from R.menu.menu are merged into the host's menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
    }

    /**
     * action_settings is reported as handled by returning true, so it goes no further. Any other
     * item is passed to super, which returns false for a Fragment.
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
