/*
 * Robolectric tests of the Fiches tab, which they open through the bottom navigation. They check
 * the keyword search, row recycling, and that each fiche title opens its screen and back returns
 * to the list. They also check that an FTE row starts the PDF activity. The PDF tests serve files
 * from a local HTTP server built by Support and stop it in a finally block.
 */
package reca.cra.niger.eextension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

@RunWith(RobolectricTestRunner.class)
public class FichesTest {

    /**
     * The name under which the Zinder cabbage FTE is served; the map key prefixes it with pdf/.
     */
    private static final String CHOU_ZINDER = "fte_chou_cra-zinder_version1_avril2020.pdf";

    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, so MainActivity has already
        // shown the home screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_fiches);
        // The tab switch commits a fragment transaction, which runs only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.listView);
    }

    @After
    public void tearDown() {
        // Clears agri.media.url so a value from one test does not carry into the next.
        System.clearProperty("agri.media.url");
    }

    /**
     * Finds the first row whose title matches, builds a fresh view for it and clicks it. A missing
     * title fails the test with that title as the message.
     */
    private void tap(String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Model) list.getAdapter().getItem(i)).getTitle().equals(title)) {
                list.getAdapter().getView(i, null, list).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void theSearchKeepsTheFichesWithAMatchingKeyword() {
        Toolbar actionBar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        SearchView search = (SearchView) actionBar.getMenu().findItem(R.id.action_search).getActionView();
        int all = list.getAdapter().getCount();

        // Each query change refilters the list: with CHOU it holds five fiches, from Catalogue de
        // chou to FTE Chou Maradi.
        search.setQuery("CHOU", false);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Catalogue de chou", ((Model) list.getAdapter().getItem(0)).getTitle());
        assertEquals("FTE Chou Maradi", ((Model) list.getAdapter().getItem(4)).getTitle());
        search.setQuery("", false);
        assertEquals(all, list.getAdapter().getCount());

        // Back to a filtered list whose view is built again: each fiche shows once.
        search.setQuery("CHOU", false);
        Support.rebuildView(MainActivityTest.content(activity));
        assertEquals(all, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void aRecycledRowDropsTheIconOfItsFormerFiche() throws Exception {
        Support.recycleRow(list.getAdapter(), list, R.id.mainIcon);
    }

    @Test
    public void eachFicheTitleOpensItsScreenAndBackReturnsToTheList() {
        // titles and screens are parallel arrays: the fiche at index i must open the class at the
        // same index.
        String[] titles = {"Cocktail de feuilles de neem", "Solution aqueuse de graines de neem",
                "Catalogue de chou", "Conseiller en maraîchage / des cas pratiques (1)",
                "Gestion des résidus de culture", "Attaques sur tomates",
                "Nouvelle maladie sur les agrumes au  Niger"};
        Class<?>[] screens = {CocktailFragment.class, SolutionGrainesneemFragment.class,
                CataloguechouFragment.class, ConseilFragment.class, ConseilFragment1.class,
                ConseilFragment2.class, AlerteAgrumeFragment.class};
        for (int i = 0; i < titles.length; i++) {
            tap(titles[i]);
            Fragment screen = MainActivityTest.content(activity);
            assertEquals(screens[i], screen.getClass());
            assertTrue(screen.getView().isShown());
            // The settings item is consumed and the screen stays.
            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
            assertEquals(screen, MainActivityTest.content(activity));

            // Back must return R.id.content to FichesFragment, and after the last title no back
            // stack entry may remain.
            activity.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(MainActivityTest.content(activity) instanceof FichesFragment);
        }
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Checks that the tap asked for FTEWebviewActivity, then starts that activity by hand with the
     * same intent, since Robolectric records started activities without launching them.
     */
    private FTEWebviewActivity openFte(String title) {
        tap(title);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FTEWebviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FTEWebviewActivity.class, intent).setup().get();
    }

    @Test
    public void anFteShowsThePagesOfItsPdf() throws Exception {
        // A minimal PDF whose page tree lists two page objects, which the viewer must report as
        // two pages.
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "4 0 obj << /Type/Page /Parent 2 0 R >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n";
        // ISO_8859_1 turns each character of the PDF text into exactly one byte.
        HttpServer server = Support.mediaServer(Collections.singletonMap("pdf/" + CHOU_ZINDER, pdf.getBytes(StandardCharsets.ISO_8859_1)));
        try {
            final FTEWebviewActivity fte = openFte("FTE Culture du chou Zinder");
            final LinearLayout pages = fte.findViewById(R.id.pdf_layout);
            // The PDF does not arrive at once, so the test polls until the viewer is added to the
            // layout.
            Support.waitFor(new Support.Condition() {
                public boolean holds() {
                    return pages.getChildCount() == 1;
                }
            });
            assertEquals(2, ((RemotePDFViewPager) pages.getChildAt(0)).getAdapter().getCount());
            // Once the pages show, the progress bar must be gone.
            assertEquals(View.GONE, fte.findViewById(R.id.progressBar).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anFteTheServerLacksShowsTheDialogWhoseOkCloses() throws Exception {
        // The map is empty, so the server holds no file and the FTE fetch fails.
        HttpServer server = Support.mediaServer(Collections.<String, byte[]>emptyMap());
        try {
            final FTEWebviewActivity fte = openFte("FTE Riz Diffa");
            Support.waitFor(new Support.Condition() {
                public boolean holds() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                }
            });
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Activer votre connexion internet pour afficher cette fiche",
                    shadowOf(dialog).getMessage().toString());
            // The activity stays open until OK is pressed, and then finishes.
            assertFalse(fte.isFinishing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fte.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
