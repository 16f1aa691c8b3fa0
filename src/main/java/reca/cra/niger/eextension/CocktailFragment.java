/*
 * Builds a read-only information screen: one inflated layout holding twenty WebViews, each filled
 * from its own HTML string resource. Each WebView gets the same render priority, cache mode, layer
 * type and background color. All the work happens once in onCreateView, which returns the filled
 * view; the class keeps no fields, so nothing carries over between calls. The
 * configure-then-branch-on-API-level sequence is repeated per WebView, so a settings change made
 * in one block must be copied to all the others to keep the page uniform. The menu methods add the
 * shared menu resource and consume the settings item.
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

import androidx.fragment.app.Fragment;

/**
 * Declares no fields and no constructor, so the framework re-creates it through the implicit
 * no-argument constructor and nothing has to be restored.
 */
public class CocktailFragment extends Fragment {

    /**
     * Inflates content_cocktail with attachToRoot false, because the fragment manager adds the
     * returned view to container itself. It then looks up each WebView by id and loads its HTML.
     * If any of the twenty ids is missing from this layout, findViewById returns null and the next
     * call on that variable throws NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v= inflater.inflate(R.layout.content_cocktail, container, false);

        // The cast requires webView0 to be declared as a WebView in content_cocktail; any other
        // view type there throws ClassCastException at this point.
        WebView wv = (WebView) v.findViewById(R.id.webView0);
        // A null base URL gives the page the origin about:blank, so relative links or images in
        // the HTML have nothing to resolve against; the last null is the history URL. Unlike
        // loadData, this call takes the string as it is, so characters such as '#' and '%' in the
        // resource need no escaping.
        wv.loadDataWithBaseURL(null, this.getString(R.string.titre_cocktail),"text/html", "utf-8", null );
        // Only asks for a higher priority for the rendering thread; it does not change what is
        // drawn.
        wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Stops the WebView from reading from its cache for any resource the HTML refers to; the
        // HTML itself always comes straight from the string resource.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // KITKAT is API 19. From 19 up the view is drawn on a hardware layer with a nearly
        // transparent background; below 19 it uses a software layer with a fully transparent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // A hardware layer renders the view into an off-screen texture; the null Paint means
            // no extra alpha or color filter is applied when the layer is composited.
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // 0x01000000 is an ARGB int, black with alpha 1 out of 255, so the parent shows
            // through almost completely but the background is not exactly alpha 0.
            wv.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Color.TRANSPARENT has alpha 0, so on the software path the page background is fully
            // see-through.
            wv.setBackgroundColor(Color.TRANSPARENT);
        }
        // The variable and id numbers drift apart from here: wv1 is bound to R.id.webView, which
        // has no numeric suffix. The layout decides the on-screen order, not the order of these
        // blocks.
        WebView wv1 = (WebView) v.findViewById(R.id.webView);
        wv1.loadDataWithBaseURL(null, this.getString(R.string.composants_matieres_text),"text/html", "utf-8", null );
        wv1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv1.setBackgroundColor(0x01000000); //Color Background
        }else{
            // Below API 19
            wv1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv1.setBackgroundColor(Color.TRANSPARENT);
        }
        // Every block has its own local variable. An edit that changed only one name in a copied
        // block would configure the previous WebView a second time and leave this one with default
        // settings.
        WebView wv2 = (WebView) v.findViewById(R.id.webView1);
        wv2.loadDataWithBaseURL(null, this.getString(R.string.azadirachtine),"text/html", "utf-8", null );
        wv2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv2.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv2.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv2.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv2.setBackgroundColor(Color.TRANSPARENT);
        }

        // WebSettings belong to each WebView instance, so configuring one view's settings has no
        // effect on any other.
        WebView wv3 = (WebView) v.findViewById(R.id.webView2);
        wv3.loadDataWithBaseURL(null, this.getString(R.string.capsaicine),"text/html", "utf-8", null );
        wv3.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv3.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv3.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv3.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv3.setBackgroundColor(Color.TRANSPARENT);
        }

        // getString resolves the resource for the current locale and configuration, so a
        // translated version of each HTML string is picked up without code changes.
        WebView wv4 = (WebView) v.findViewById(R.id.webView3);
        wv4.loadDataWithBaseURL(null, this.getString(R.string.nicotine),"text/html", "utf-8", null );
        wv4.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv4.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv4.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv4.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv4.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv4.setBackgroundColor(Color.TRANSPARENT);
        }


        // A misspelled R.string name fails at compile time. A view id that exists in another
        // layout but not in content_cocktail compiles, and only fails here at run time.
        WebView wv5 = (WebView) v.findViewById(R.id.webView4);
        wv5.loadDataWithBaseURL(null, this.getString(R.string.definition_cocktail),"text/html", "utf-8", null );
        wv5.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv5.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv5.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv5.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv5.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv5.setBackgroundColor(Color.TRANSPARENT);
        }


        // The numbers jump here: wv10 fills webView8, wv11 fills webView9 and wv12 fills
        // webView10, so match blocks by their id, not by their variable name.
        WebView wv10 = (WebView) v.findViewById(R.id.webView8);
        wv10.loadDataWithBaseURL(null, this.getString(R.string.ingredients_cocktail),"text/html", "utf-8", null );
        wv10.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv10.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv10.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv10.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv10.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv10.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView wv11 = (WebView) v.findViewById(R.id.webView9);
        wv11.loadDataWithBaseURL(null, this.getString(R.string.materiels_cocktail),"text/html", "utf-8", null );
        wv11.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv11.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv11.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv11.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv11.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv11.setBackgroundColor(Color.TRANSPARENT);
        }



        // Like every block, the API check runs per view even though it gives the same answer each
        // time; the branch bodies must stay in sync across all twenty copies.
        WebView wv12 = (WebView) v.findViewById(R.id.webView10);
        wv12.loadDataWithBaseURL(null, this.getString(R.string.mode_emploi_cocktail),"text/html", "utf-8", null );
        wv12.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv12.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv12.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv12.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv12.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv12.setBackgroundColor(Color.TRANSPARENT);
        }

        // wv6 to wv9 are declared after wv12 and fill webView11 to webView14 with the
        // preparation1, preparation2, preparation3 and preparation3_1 strings, in that order.
        WebView wv6 = (WebView) v.findViewById(R.id.webView11);
        wv6.loadDataWithBaseURL(null, this.getString(R.string.preparation1_cocktail),"text/html", "utf-8", null );
        wv6.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv6.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv6.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv6.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv6.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv6.setBackgroundColor(Color.TRANSPARENT);
        }



        WebView wv7 = (WebView) v.findViewById(R.id.webView12);
        wv7.loadDataWithBaseURL(null, this.getString(R.string.preparation2_cocktail),"text/html", "utf-8", null );
        wv7.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv7.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv7.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv7.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv7.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv7.setBackgroundColor(Color.TRANSPARENT);
        }


        // The HTML for each step is fixed at build time in resources; changing the text needs only
        // the string resource, not this code.
        WebView wv8 = (WebView) v.findViewById(R.id.webView13);
        wv8.loadDataWithBaseURL(null, this.getString(R.string.preparation3_cocktail),"text/html", "utf-8", null );
        wv8.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv8.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv8.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv8.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv8.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv8.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView wv9 = (WebView) v.findViewById(R.id.webView14);
        wv9.loadDataWithBaseURL(null, this.getString(R.string.preparation3_1_cocktail),"text/html", "utf-8", null );
        wv9.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv9.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv9.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv9.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv9.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv9.setBackgroundColor(Color.TRANSPARENT);
        }



        // wv13 to wv15 continue the preparation sequence (preparation3_2, 3_3 and 3_4) in
        // webView15 to webView17.
        WebView wv13 = (WebView) v.findViewById(R.id.webView15);
        wv13.loadDataWithBaseURL(null, this.getString(R.string.preparation3_2_cocktail),"text/html", "utf-8", null );
        wv13.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv13.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv13.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv13.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv13.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv13.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView wv14 = (WebView) v.findViewById(R.id.webView16);
        wv14.loadDataWithBaseURL(null, this.getString(R.string.preparation3_3_cocktail),"text/html", "utf-8", null );
        wv14.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv14.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv14.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv14.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv14.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv14.setBackgroundColor(Color.TRANSPARENT);
        }



        WebView wv15 = (WebView) v.findViewById(R.id.webView17);
        wv15.loadDataWithBaseURL(null, this.getString(R.string.preparation3_4_cocktail),"text/html", "utf-8", null );
        wv15.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv15.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv15.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv15.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv15.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv15.setBackgroundColor(Color.TRANSPARENT);
        }




        // webView18 is the highest id used and holds preparation4_cocktail.
        WebView wv16 = (WebView) v.findViewById(R.id.webView18);
        wv16.loadDataWithBaseURL(null, this.getString(R.string.preparation4_cocktail),"text/html", "utf-8", null );
        wv16.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv16.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv16.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv16.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv16.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv16.setBackgroundColor(Color.TRANSPARENT);
        }

        // The last three blocks go back to the low ids webView5, webView6 and webView7 for
        // avantage_cocktail, inconvenients_cocktail and asavoir_cocktail. Where they appear on
        // screen depends only on content_cocktail.
        WebView wv17 = (WebView) v.findViewById(R.id.webView5);
        wv17.loadDataWithBaseURL(null, this.getString(R.string.avantage_cocktail),"text/html", "utf-8", null );
        wv17.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv17.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv17.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv17.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv17.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv17.setBackgroundColor(Color.TRANSPARENT);
        }


        WebView wv18 = (WebView) v.findViewById(R.id.webView6);
        wv18.loadDataWithBaseURL(null, this.getString(R.string.inconvenients_cocktail),"text/html", "utf-8", null );
        wv18.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv18.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv18.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv18.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv18.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv18.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView wv19 = (WebView) v.findViewById(R.id.webView7);
        wv19.loadDataWithBaseURL(null, this.getString(R.string.asavoir_cocktail),"text/html", "utf-8", null );
        wv19.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv19.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv19.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv19.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv19.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv19.setBackgroundColor(Color.TRANSPARENT);
        }

        // The WebViews are reachable only through this returned hierarchy, since none is stored in
        // a field.
        return v;

    }


    /**
     * The framework calls this to let the fragment add items. A fragment takes part in the options
     * menu only while setHasOptionsMenu(true) is in effect for it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // MenuInflater adds R.menu.menu's items to those already in the menu passed in; it does
        // not clear the menu first.
        inflater.inflate(R.menu.menu, menu);
    }

    /**
     * Returns true for the settings item with no further action, so that tap is consumed and does
     * nothing. Every other item goes to Fragment's base method, which returns false so other
     * handlers can still take the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



}
