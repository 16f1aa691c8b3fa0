/*
 * Builds one page of text from 22 WebViews, each filled from its own HTML string resource.
 * onCreateView inflates the layout, then handles the views one after another. For each one it
 * looks the view up by id, loads its string as UTF-8 HTML with no base URL, raises render
 * priority, turns off caching, and picks a layer type and background according to API level. The
 * blocks share no state, so their order in code does not set their order on screen; the layout
 * does. The options menu inflates R.menu.menu and treats action_settings as handled without acting
 * on it.
 */
package reca.cra.niger.eextension;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class SolutionGrainesneemFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container supplies layout parameters, and attachToRoot false leaves attaching
        // the returned view to the fragment manager.
        View rootView = inflater.inflate(R.layout.content_solutiongrainesneem, container, false);

        // Each lookup assumes the id exists in content_solutiongrainesneem; a missing id makes
        // findViewById return null, and the next call throws a NullPointerException.
        WebView webviewtg = (WebView) rootView.findViewById(R.id.webView0);
        // With a null base URL, relative links or image paths in the HTML have nothing to resolve
        // against, so each string must be self-contained. Unlike loadData, loadDataWithBaseURL
        // does not need '#' or '%' in the text URL-encoded. JavaScript keeps its default of off,
        // so only markup renders.
        webviewtg.loadDataWithBaseURL(null,getString(R.string.titre_grainesneem), "text/html", "utf-8", null);
        // Asks the WebView to run its rendering at higher thread priority.
        webviewtg.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The HTML is passed inline, so this only affects resources the markup itself references,
        // which are then always fetched fresh.
        webviewtg.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Below API 19 (KITKAT) the view draws through a software layer with a fully transparent
        // background; from 19 on it uses a hardware layer with an almost transparent background.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewtg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewtg.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            // A hardware layer renders the WebView into an off-screen GPU texture that is
            // composited with the rest of the window.
            webviewtg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Read as ARGB, 0x01000000 is alpha 0x01 with red, green and blue at 0: black at 1/255
            // opacity. The content behind shows through, yet the value is not exactly
            // Color.TRANSPARENT (0x00000000).
            webviewtg.setBackgroundColor(0x01000000);
        }


        // Variable suffixes and layout ids are numbered differently (webviewcptm0 uses webView9),
        // so match sections by R.id, not variable name, when moving or removing one.
        WebView webviewcptm0 = (WebView) rootView.findViewById(R.id.webView9);
        webviewcptm0.loadDataWithBaseURL(null,getString(R.string.preparation_grainesneem_0), "text/html", "utf-8", null);
        webviewcptm0.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm0.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm0.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm0.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm0.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm0.setBackgroundColor(0x01000000);
        }


        // The only id without a number; renaming any id in the layout means changing the matching
        // R.id reference here as well.
        WebView webviewcptm = (WebView) rootView.findViewById(R.id.webView);
        webviewcptm.loadDataWithBaseURL(null,getString(R.string.grainesneem_composants_matieres_text), "text/html", "utf-8", null);
        webviewcptm.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm.setBackgroundColor(0x01000000);
        }

        // Each block sets up its own WebSettings, so a change to how every section renders has to
        // be made in all 22 blocks.
        WebView webviewaz = (WebView) rootView.findViewById(R.id.webView1);
        webviewaz.loadDataWithBaseURL(null,getString(R.string.azadirachtine), "text/html", "utf-8", null);
        webviewaz.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewaz.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewaz.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewaz.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewaz.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewaz.setBackgroundColor(0x01000000);
        }

        // getString resolves against the current configuration, so a string file for the device
        // language, if present, supplies the text shown.
        WebView webviewdf = (WebView) rootView.findViewById(R.id.webView2);
        webviewdf.loadDataWithBaseURL(null,getString(R.string.definition_grainesneem), "text/html", "utf-8", null);
        webviewdf.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewdf.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewdf.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewdf.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewdf.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewdf.setBackgroundColor(0x01000000);
        }

        WebView webviewing = (WebView) rootView.findViewById(R.id.webView6);
        webviewing.loadDataWithBaseURL(null,getString(R.string.ingredients_grainesneem), "text/html", "utf-8", null);
        webviewing.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewing.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewing.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewing.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewing.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewing.setBackgroundColor(0x01000000);
        }

        WebView webviewmateriel = (WebView) rootView.findViewById(R.id.webView7_1);
        webviewmateriel.loadDataWithBaseURL(null,getString(R.string.materiels_grainesneem), "text/html", "utf-8", null);
        webviewmateriel.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewmateriel.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewmateriel.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewmateriel.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewmateriel.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewmateriel.setBackgroundColor(0x01000000);
        }

        WebView webviewprecaution = (WebView) rootView.findViewById(R.id.webView8_1);
        webviewprecaution.loadDataWithBaseURL(null,getString(R.string.precaution_emploi_grainesneem), "text/html", "utf-8", null);
        webviewprecaution.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewprecaution.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewprecaution.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewprecaution.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewprecaution.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewprecaution.setBackgroundColor(0x01000000);
        }

        // webView11_0 and webView11_00 are two separate ids despite the similar names: the first
        // gets the obtenir_amandes text, the second the stock_amandes text.
        WebView webviewobtamandes = (WebView) rootView.findViewById(R.id.webView11_0);
        webviewobtamandes.loadDataWithBaseURL(null,getString(R.string.obtenir_amandes_grainesneem), "text/html", "utf-8", null);
        webviewobtamandes.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewobtamandes.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewobtamandes.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewobtamandes.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewobtamandes.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewobtamandes.setBackgroundColor(0x01000000);
        }

        WebView webviewstockamandes = (WebView) rootView.findViewById(R.id.webView11_00);
        webviewstockamandes.loadDataWithBaseURL(null,getString(R.string.stock_amandes_grainesneem), "text/html", "utf-8", null);
        webviewstockamandes.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewstockamandes.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewstockamandes.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewstockamandes.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewstockamandes.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewstockamandes.setBackgroundColor(0x01000000);
        }

        WebView webviewprep1 = (WebView) rootView.findViewById(R.id.webView11);
        webviewprep1.loadDataWithBaseURL(null,getString(R.string.preparation1_cocktail), "text/html", "utf-8", null);
        webviewprep1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewprep1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewprep1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewprep1.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewprep1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewprep1.setBackgroundColor(0x01000000);
        }


        // The numbered preparation strings follow. _1 goes to webView10 and _2 to webView11_1.
        // Step 3 spans webView12 and webView13, step 4 spans webView14, webView14_1, webView15 and
        // webView15_1, and step 5 spans webView16_0 and webView16.
        WebView webviewcptm1 = (WebView) rootView.findViewById(R.id.webView10);
        webviewcptm1.loadDataWithBaseURL(null,getString(R.string.preparation_grainesneem_1), "text/html", "utf-8", null);
        webviewcptm1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm1.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm1.setBackgroundColor(0x01000000);
        }


        WebView webviewcptm2 = (WebView) rootView.findViewById(R.id.webView11_1);
        webviewcptm2.loadDataWithBaseURL(null,getString(R.string.preparation_grainesneem_2), "text/html", "utf-8", null);
        webviewcptm2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm2.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm2.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm2.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm2.setBackgroundColor(0x01000000);
        }

        WebView webviewcptm3 = (WebView) rootView.findViewById(R.id.webView12);
        webviewcptm3.loadDataWithBaseURL(null,getString(R.string.preparation_grainesneem_3), "text/html", "utf-8", null);
        webviewcptm3.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm3.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm3.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm3.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm3.setBackgroundColor(0x01000000);
        }


        WebView webviewcptm31 = (WebView) rootView.findViewById(R.id.webView13);
        webviewcptm31.loadDataWithBaseURL(null,getString(R.string.preparation1_grainesneem_3), "text/html", "utf-8", null);
        webviewcptm31.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm31.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm31.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm31.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm31.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm31.setBackgroundColor(0x01000000);
        }

        WebView webviewcptm4 = (WebView) rootView.findViewById(R.id.webView14);
        webviewcptm4.loadDataWithBaseURL(null,getString(R.string.preparation_grainesneem_4), "text/html", "utf-8", null);
        webviewcptm4.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm4.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm4.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm4.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm4.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm4.setBackgroundColor(0x01000000);
        }


        // The prefixed variant preparation0_ loads into webView14_1, after the plain step-4 string
        // and before preparation1_ and preparation2_.
        WebView webviewcptm40 = (WebView) rootView.findViewById(R.id.webView14_1);
        webviewcptm40.loadDataWithBaseURL(null,getString(R.string.preparation0_grainesneem_4), "text/html", "utf-8", null);
        webviewcptm40.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm40.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm40.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm40.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm40.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm40.setBackgroundColor(0x01000000);
        }

        WebView webviewcptm41 = (WebView) rootView.findViewById(R.id.webView15);
        webviewcptm41.loadDataWithBaseURL(null,getString(R.string.preparation1_grainesneem_4), "text/html", "utf-8", null);
        webviewcptm41.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm41.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm41.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm41.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm41.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm41.setBackgroundColor(0x01000000);
        }


        WebView webviewcptm42 = (WebView) rootView.findViewById(R.id.webView15_1);
        webviewcptm42.loadDataWithBaseURL(null,getString(R.string.preparation2_grainesneem_4), "text/html", "utf-8", null);
        webviewcptm42.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm42.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm42.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm42.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm42.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm42.setBackgroundColor(0x01000000);
        }

        // The _5_0 string is loaded before the plain _5 string, into webView16_0 rather than
        // webView16.
        WebView webviewcptm50 = (WebView) rootView.findViewById(R.id.webView16_0);
        webviewcptm50.loadDataWithBaseURL(null,getString(R.string.preparation_grainesneem_5_0), "text/html", "utf-8", null);
        webviewcptm50.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm50.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm50.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm50.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm50.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm50.setBackgroundColor(0x01000000);
        }

        WebView webviewcptm5 = (WebView) rootView.findViewById(R.id.webView16);
        webviewcptm5.loadDataWithBaseURL(null,getString(R.string.preparation_grainesneem_5), "text/html", "utf-8", null);
        webviewcptm5.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewcptm5.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewcptm5.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewcptm5.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewcptm5.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewcptm5.setBackgroundColor(0x01000000);
        }

        // The last section loaded uses the low id webView5, another sign that ids do not follow
        // load order.
        WebView webviewasv = (WebView) rootView.findViewById(R.id.webView5);
        webviewasv.loadDataWithBaseURL(null,getString(R.string.asavoir_cocktail), "text/html", "utf-8", null);
        webviewasv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewasv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
            webviewasv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webviewasv.setBackgroundColor(Color.TRANSPARENT);
        }
        else{
            webviewasv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webviewasv.setBackgroundColor(0x01000000);
        }

        // WebView loading is asynchronous, so some sections may finish rendering after this view
        // is already displayed.
        return rootView;
    }

    /**
     * Called only if the fragment has declared an options menu with setHasOptionsMenu(true); it
     * then adds R.menu.menu's items to the host's menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action, so tapping it does nothing and the
            // event is not passed on.
            return true;
        }

        // Every other id goes to Fragment's default, which returns false so the host activity can
        // handle it.
        return super.onOptionsItemSelected(item);
    }
}
