/*
 * Builds a read-only page by inflating content_conseil and filling nine WebViews, each with one
 * HTML string resource, then returning the view tree to the fragment host. Each WebView goes
 * through the same four steps in the same order: look it up by id, load its HTML inline, adjust
 * its settings, then choose a layer type and background by API level. No fields are kept, so each
 * call to onCreateView rebuilds and refills the views from resources. The menu callbacks add a
 * shared menu and consume its settings item.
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

public class ConseilFragment extends Fragment {

    /**
     * Nothing is cached between calls, so a recreated view is filled again from resources;
     * savedInstanceState is not read because the page does not depend on earlier state.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Passing false for attachToRoot lets container supply layout parameters without adding
        // the view; the fragment manager attaches the returned root itself, and that later attach
        // would fail if the view already had a parent.
        View root = inflater.inflate(R.layout.content_conseil, container, false);

        // The search covers only the freshly inflated root, so the id must exist in
        // content_conseil; if it does not, the lookup returns null and the next call throws
        // NullPointerException before any later WebView is filled.
        WebView TitreConseilWebView= (WebView) root.findViewById(R.id.webView);
        // The markup is loaded inline as UTF-8 text/html, and getString throws
        // Resources.NotFoundException if the resource is absent. With a null base URL the page has
        // no origin, so relative links or image paths in the markup have nothing to resolve
        // against.
        TitreConseilWebView.loadDataWithBaseURL(null, getString(R.string.titre_conseil),
                "text/html", "utf-8", null);
        // Each WebView owns its own WebSettings object, so these two settings must be repeated for
        // every view; changing them on one view has no effect on the others.
        TitreConseilWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        TitreConseilWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Build.VERSION_CODES.KITKAT is API 19, so a device reporting SDK_INT 19 takes the
        // hardware-layer branch and one reporting 18 takes the software-layer branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            TitreConseilWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // The value is an ARGB int with alpha 0x01 and all colour channels zero, so the
            // background is black at 1 of 255 opacity: almost clear, but not the fully transparent
            // 0 that Color.TRANSPARENT sets in the other branch.
            TitreConseilWebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            TitreConseilWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            TitreConseilWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Id webView1 is paired with definition_cons. Ids and string names are kept paired only by
        // hand, so swapping either one shows the wrong text in that slot without raising any
        // error.
        WebView DefinitionConsWebView= (WebView) root.findViewById(R.id.webView1);
        DefinitionConsWebView.loadDataWithBaseURL(null, getString(R.string.definition_cons),
                "text/html", "utf-8", null);
        DefinitionConsWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        DefinitionConsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            DefinitionConsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            DefinitionConsWebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            DefinitionConsWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            DefinitionConsWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // webView2 through webView5 take the four poivron_attaque strings in suffix order: no
        // suffix, then 1, 2 and 3.
        WebView PoivronAttaqueWebView= (WebView) root.findViewById(R.id.webView2);
        PoivronAttaqueWebView.loadDataWithBaseURL(null, getString(R.string.poivron_attaque),
                "text/html", "utf-8", null);
        PoivronAttaqueWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        PoivronAttaqueWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            PoivronAttaqueWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            PoivronAttaqueWebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            PoivronAttaqueWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            PoivronAttaqueWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView PoivronAttaque1WebView= (WebView) root.findViewById(R.id.webView3);
        PoivronAttaque1WebView.loadDataWithBaseURL(null, getString(R.string.poivron_attaque1),
                "text/html", "utf-8", null);
        PoivronAttaque1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        PoivronAttaque1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            PoivronAttaque1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            PoivronAttaque1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            PoivronAttaque1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            PoivronAttaque1WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView PoivronAttaque2WebView= (WebView) root.findViewById(R.id.webView4);
        PoivronAttaque2WebView.loadDataWithBaseURL(null, getString(R.string.poivron_attaque2),
                "text/html", "utf-8", null);
        PoivronAttaque2WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        PoivronAttaque2WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            PoivronAttaque2WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            PoivronAttaque2WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            PoivronAttaque2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            PoivronAttaque2WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView PoivronAttaque3WebView= (WebView) root.findViewById(R.id.webView5);
        PoivronAttaque3WebView.loadDataWithBaseURL(null, getString(R.string.poivron_attaque3),
                "text/html", "utf-8", null);
        PoivronAttaque3WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        PoivronAttaque3WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            PoivronAttaque3WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            PoivronAttaque3WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            PoivronAttaque3WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            PoivronAttaque3WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // webView6 to webView8 take the three piment_attaque strings in the same suffix order;
        // webView8 is the highest id this layout must provide.
        WebView PimentAttaqueWebView= (WebView) root.findViewById(R.id.webView6);
        PimentAttaqueWebView.loadDataWithBaseURL(null, getString(R.string.piment_attaque),
                "text/html", "utf-8", null);
        PimentAttaqueWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        PimentAttaqueWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            PimentAttaqueWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            PimentAttaqueWebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            PimentAttaqueWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            PimentAttaqueWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView PimentAttaque1WebView= (WebView) root.findViewById(R.id.webView7);
        PimentAttaque1WebView.loadDataWithBaseURL(null, getString(R.string.piment_attaque1),
                "text/html", "utf-8", null);
        PimentAttaque1WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        PimentAttaque1WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            PimentAttaque1WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            PimentAttaque1WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            PimentAttaque1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            PimentAttaque1WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        WebView PimentAttaque2WebView= (WebView) root.findViewById(R.id.webView8);
        PimentAttaque2WebView.loadDataWithBaseURL(null, getString(R.string.piment_attaque2),
                "text/html", "utf-8", null);
        PimentAttaque2WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        PimentAttaque2WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            PimentAttaque2WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            PimentAttaque2WebView.setBackgroundColor(0x01000000);
        }
        else {
            //Pre KitKat
            PimentAttaque2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            PimentAttaque2WebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // WebView loads content asynchronously, so the pages may still be rendering when the
        // fragment first appears.
        return root;
    }


    /**
     * For a Fragment the framework calls this only once setHasOptionsMenu(true) has been set. The
     * items from R.menu.menu are added to the host's existing menu rather than replacing it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
    }

    /**
     * Returning true for action_settings marks the selection as handled, so no other handler
     * receives it. Any other item goes to super, which for a Fragment returns false and lets other
     * handlers try it.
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
