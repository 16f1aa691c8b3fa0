/*
 * Builds the list of fiches on this screen and lets a search field narrow it. onCreateView fills
 * arrayList with 32 Model entries, each made of a title, its own list of words and a drawable
 * resource. It then hands the list to a ListViewAdapter on the ListView. Because
 * setHasOptionsMenu(true) is called there, the host calls onCreateOptionsMenu, which inflates the
 * menu and wires the search view. From then on every change of the search text goes to
 * adapter.filter, so the search depends on the adapter that onCreateView assigns.
 */
package reca.cra.niger.eextension;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FichesFragment extends Fragment {
    ListView listView;

    String[] title, description;
    List<String>[] matieractive;

    int[] icon;

    /**
     * Holds the entries in the order they are added in onCreateView, which is the order handed to
     * the adapter and so the order on screen.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    /**
     * Assigned in onCreateView and read by the search listener; it stays null until a view has
     * been created.
     */
    ListViewAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Without this call the host does not call onCreateOptionsMenu for this fragment, so the
        // search field would never be wired to the adapter.
        setHasOptionsMenu(true);

        // Inflated with no parent, so the root element's layout parameters are not resolved here;
        // the host attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_fiches,null);

        // This local list holds the words of the first entry only; every entry below gets a new
        // list of its own, so adding a word to one list never changes another entry.
        List<String> matieractive = new ArrayList<>();
        // A view built again on this fragment, as on a return through the back stack, starts from
        // an empty list, so no fiche shows twice.
        arrayList.clear();
        listView = (ListView) view.findViewById(R.id.listView);

        matieractive.add("Neem");
        matieractive.add("Tabac");
        matieractive.add("Piment");
        matieractive.add("Azadirachtine");
        matieractive.add("Nicotine");
        matieractive.add("Capsaïcine");
        // Each Model takes the title shown, the word list built just above it and a drawable
        // resource id for its image.
        arrayList.add(new Model("Cocktail de feuilles de neem", matieractive, R.drawable.cocktail_optimized));

        List<String> matieractive2 = new ArrayList<>();
        matieractive2.add("Graines de neem");
        matieractive2.add("Azadirachtine");
        arrayList.add(new Model("Solution aqueuse de graines de neem", matieractive2, R.drawable.grainesneem));

        List<String> matieractive3 = new ArrayList<>();
        matieractive3.add("Chou");
        matieractive3.add("Pommé");
        matieractive3.add("Cabus");
        matieractive3.add("Frisé");
        matieractive3.add("Milan");
        matieractive3.add("Fleur");
        matieractive3.add("Rave");

        // The third entry follows the two neem entries; entries appear on screen in the order of
        // these add calls, so moving a block moves the row.
        arrayList.add(new Model("Catalogue de chou", matieractive3, R.drawable.c21));

        List<String> matieractive4 = new ArrayList<>();
        matieractive4.add("Poivron");
        matieractive4.add("Piment");
        matieractive4.add("Attaque");
        matieractive4.add("Fumagine");
        matieractive4.add("Mues");
        matieractive4.add("Pucerons");
        matieractive4.add("Chenille");
        matieractive4.add("Conseiller");
        matieractive4.add("Maraichage");
        matieractive4.add("Cas");
        matieractive4.add("Pratiques");
        // The last four words of this list, "Conseiller", "Maraichage", "Cas" and "Pratiques",
        // also close the next entry's list, so the two entries share those words.
        arrayList.add(new Model("Conseiller en maraîchage / des cas pratiques (1)", matieractive4, R.drawable.cons7));

        List<String> matieractive5 = new ArrayList<>();
        matieractive5.add("Adversaires");
        matieractive5.add("Virose");
        matieractive5.add("Chenilles");
        matieractive5.add("Mineuse");
        matieractive5.add("Tomate");
        matieractive5.add("Ravageurs");
        matieractive5.add("Chou");
        matieractive5.add("Ennemis");
        matieractive5.add("Cultures");
        matieractive5.add("Conseiller");
        matieractive5.add("Maraichage");
        matieractive5.add("Cas");
        matieractive5.add("Pratiques");

        arrayList.add(new Model("Gestion des résidus de culture", matieractive5, R.drawable.cons11));

        List<String> matieractive6 = new ArrayList<>();
        matieractive6.add("Attaques");
        matieractive6.add("Tomates");
        matieractive6.add("Culture");
        matieractive6.add("Symptômes");
        matieractive6.add("Taches");
        matieractive6.add("Bactériennes");
        matieractive6.add("Galle");
        matieractive6.add("Feuilles");
        matieractive6.add("Sombres");
        matieractive6.add("Lésions");
        matieractive6.add("Halo");
        matieractive6.add("Blanchâtre");
        matieractive6.add("Croûtes");
        matieractive6.add("Ligneuses");


        // Some words recur across entries, for example "Feuilles" here and in the citrus entry,
        // and "Attaques" in both as well.
        arrayList.add(new Model("Attaques sur tomates", matieractive6, R.drawable.cons16));

        List<String> matieractive7 = new ArrayList<>();
        matieractive7.add("Agrumes");
        matieractive7.add("Maladie");
        matieractive7.add("Orangers");
        matieractive7.add("Pustules");
        matieractive7.add("Couleur");
        matieractive7.add("Brune");
        matieractive7.add("Feuilles");
        matieractive7.add("Chancre");
        matieractive7.add("Citrique");
        matieractive7.add("Bactérien");
        matieractive7.add("Xanthomonas");
        matieractive7.add("Pomelos");
        matieractive7.add("Attaques");
        matieractive7.add("Végétal");
        matieractive7.add("Infecté");
        matieractive7.add("Mineuse");
        matieractive7.add("Vergers");
        matieractive7.add("Pépinières");
        matieractive7.add("Cycle");
        matieractive7.add("Biologique");

        arrayList.add(new Model("Nouvelle maladie sur les agrumes au  Niger", matieractive7, R.drawable.ag3));

        List<String> matieractive8 = new ArrayList<>();
        matieractive8.add("Pomme de terre");
        matieractive8.add("Culture");
        // From this entry on, each list holds the crop, "Culture", "FTE" and a place name, in that
        // order. Only the Dosso watermelon entry for the cold season adds a fifth word.
        matieractive8.add("FTE");
        matieractive8.add("Tillabéri");

        arrayList.add(new Model("FTE Pomme de terre Tillabéri", matieractive8, R.drawable.pdtti));

        List<String> matieractive9 = new ArrayList<>();
        matieractive9.add("Chou");
        matieractive9.add("Culture");
        matieractive9.add("FTE");
        matieractive9.add("Zinder");

        arrayList.add(new Model("FTE Culture du chou Zinder", matieractive9, R.drawable.chouzr));

        List<String> matieractive10 = new ArrayList<>();
        matieractive10.add("Tomate");
        matieractive10.add("Culture");
        matieractive10.add("FTE");
        matieractive10.add("Agadez");

        arrayList.add(new Model("FTE Culture de la tomate Agadez", matieractive10, R.drawable.tomateaz));


        List<String> matieractive11 = new ArrayList<>();
        matieractive11.add("Arachide");
        matieractive11.add("Culture");
        matieractive11.add("FTE");
        matieractive11.add("Zinder");

        arrayList.add(new Model("FTE Arachide Zinder", matieractive11, R.drawable.arachidezr));

        List<String> matieractive12 = new ArrayList<>();
        matieractive12.add("Pastèque");
        matieractive12.add("Culture");
        matieractive12.add("FTE");
        matieractive12.add("Dosso");
        matieractive12.add("Saison froide");


        // There are two Dosso watermelon entries: this one and the later "FTE Pastèque Dosso"
        // differ in their lists only by the word "Saison froide", and their titles and drawables
        // differ.
        arrayList.add(new Model("FTE Pastèque SS froide Dosso", matieractive12, R.drawable.pastssfroiddo));

        List<String> matieractive13 = new ArrayList<>();
        matieractive13.add("Carotte");
        matieractive13.add("Culture");
        matieractive13.add("FTE");
        matieractive13.add("Maradi");

        arrayList.add(new Model("FTE Carotte Maradi", matieractive13, R.drawable.carottema));

        List<String> matieractive14 = new ArrayList<>();
        matieractive14.add("Laitue");
        matieractive14.add("Culture");
        matieractive14.add("FTE");
        matieractive14.add("Dosso");

        arrayList.add(new Model("FTE Laitue Dosso", matieractive14, R.drawable.laituedo));

        List<String> matieractive15 = new ArrayList<>();
        matieractive15.add("Oignon rouge");
        matieractive15.add("Culture");
        matieractive15.add("FTE");
        matieractive15.add("Dosso");

        arrayList.add(new Model("FTE Oignon rouge Dosso", matieractive15, R.drawable.oignonrougedo));

        List<String> matieractive16 = new ArrayList<>();
        matieractive16.add("Laitue");
        matieractive16.add("Culture");
        matieractive16.add("FTE");
        matieractive16.add("Zinder");


        arrayList.add(new Model("FTE Laitue Zinder", matieractive16, R.drawable.laituezi));


        List<String> matieractive17 = new ArrayList<>();
        matieractive17.add("Poivron");
        matieractive17.add("Culture");
        matieractive17.add("FTE");
        matieractive17.add("Maradi");

        arrayList.add(new Model("FTE Poivron Maradi", matieractive17, R.drawable.poivronma));

        List<String> matieractive18 = new ArrayList<>();
        matieractive18.add("Pastèque");
        matieractive18.add("Culture");
        matieractive18.add("FTE");
        matieractive18.add("Dosso");


        arrayList.add(new Model("FTE Pastèque Dosso", matieractive18, R.drawable.pastdo));

        List<String> matieractive19 = new ArrayList<>();
        matieractive19.add("Chou");
        matieractive19.add("Culture");
        matieractive19.add("FTE");
        matieractive19.add("Dosso");


        arrayList.add(new Model("FTE Chou Dosso", matieractive19, R.drawable.choudo));

        List<String> matieractive20 = new ArrayList<>();
        matieractive20.add("Patate douce");
        matieractive20.add("Culture");
        matieractive20.add("FTE");
        matieractive20.add("Dosso");


        arrayList.add(new Model("FTE Patate douce Dosso", matieractive20, R.drawable.patatedoucedo));

        List<String> matieractive21 = new ArrayList<>();
        matieractive21.add("Chou");
        matieractive21.add("Culture");
        matieractive21.add("FTE");
        matieractive21.add("Maradi");


        arrayList.add(new Model("FTE Chou Maradi", matieractive21, R.drawable.chouma));

        List<String> matieractive22 = new ArrayList<>();
        matieractive22.add("Courge");
        matieractive22.add("Culture");
        matieractive22.add("FTE");
        matieractive22.add("Zinder");

        arrayList.add(new Model("FTE Courge Zinder", matieractive22, R.drawable.courgezr));

        List<String> matieractive23 = new ArrayList<>();
        matieractive23.add("Oignon blanc");
        matieractive23.add("Culture");
        matieractive23.add("FTE");
        matieractive23.add("Dosso");


        arrayList.add(new Model("FTE Oignon blanc Dosso", matieractive23, R.drawable.oignonblancdo));

        List<String> matieractive24 = new ArrayList<>();
        matieractive24.add("Sésame");
        matieractive24.add("Culture");
        matieractive24.add("FTE");
        matieractive24.add("Diffa");


        arrayList.add(new Model("FTE Sésame Diffa", matieractive24, R.drawable.sesamedi));

        List<String> matieractive25 = new ArrayList<>();
        matieractive25.add("Pomme de terre");
        matieractive25.add("Culture");
        matieractive25.add("FTE");
        matieractive25.add("Maradi");


        arrayList.add(new Model("FTE Pomme de terre Maradi", matieractive25, R.drawable.pdtma));

        List<String> matieractive26 = new ArrayList<>();
        matieractive26.add("Tomate");
        matieractive26.add("Culture");
        matieractive26.add("FTE");
        matieractive26.add("Maradi");


        arrayList.add(new Model("FTE Tomate Maradi", matieractive26, R.drawable.tomatema));

        List<String> matieractive27 = new ArrayList<>();
        matieractive27.add("Riz");
        matieractive27.add("Culture");
        matieractive27.add("FTE");
        matieractive27.add("Diffa");


        arrayList.add(new Model("FTE Riz Diffa", matieractive27, R.drawable.rizdi));

        List<String> matieractive28 = new ArrayList<>();
        matieractive28.add("Oignon");
        matieractive28.add("Culture");
        matieractive28.add("FTE");
        matieractive28.add("Maradi");


        arrayList.add(new Model("FTE Oignon Maradi", matieractive28, R.drawable.oignonma));

        // The variable names jump from 28 to 30; they only keep each list separate, and the count
        // of entries added stays 32.
        List<String> matieractive30 = new ArrayList<>();
        matieractive30.add("Pomme de terre");
        matieractive30.add("Culture");
        matieractive30.add("FTE");
        matieractive30.add("Dosso");


        arrayList.add(new Model("FTE Pomme de terre Dosso", matieractive30, R.drawable.pdtdo));

        List<String> matieractive31 = new ArrayList<>();
        matieractive31.add("Niébé");
        matieractive31.add("Culture");
        matieractive31.add("FTE");
        matieractive31.add("Zinder");


        arrayList.add(new Model("FTE Niébé Zinder", matieractive31, R.drawable.niebezi));

        List<String> matieractive32 = new ArrayList<>();
        matieractive32.add("Oignon");
        matieractive32.add("Culture");
        matieractive32.add("FTE");
        matieractive32.add("Zinder");


        arrayList.add(new Model("FTE Oignon Zinder", matieractive32, R.drawable.oignonzi));

        List<String> matieractive33 = new ArrayList<>();
        matieractive33.add("Poivron rouge");
        matieractive33.add("Culture");
        matieractive33.add("FTE");
        matieractive33.add("Diffa");


        arrayList.add(new Model("FTE Poivron rouge Diffa", matieractive33, R.drawable.poivronrougedi));


        // The adapter is built only after every entry is added, so it starts with all 32.
        // getContext() is available here because onCreateView runs while the fragment is attached.
        adapter = new ListViewAdapter(getContext(), arrayList);
        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search item must be in R.menu.menu; otherwise findItem returns null and the next
        // line fails.
        inflater.inflate(R.menu.menu, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        // The cast needs the item's action view to be the androidx SearchView; any other class
        // throws ClassCastException here.
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submission to the SearchView's default handling, since
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // TextUtils.isEmpty is true for both null and "", so a cleared field takes this
                // branch.
                if (TextUtils.isEmpty(query)) {

                    // An empty query goes to the adapter as "" rather than null. clearTextFilter
                    // then separately drops any text filter kept by the ListView itself, which is
                    // apart from the adapter's filter.
                    adapter.filter("");
                    listView.clearTextFilter();
                } else {

                    // onQueryTextChange receives the whole current text, not just the new
                    // character. For example, typing "ch" then "o" calls filter("ch") and then
                    // filter("cho").
                    adapter.filter(query);
                }
                // Returning true tells the SearchView that this listener handled the change.
                return true;
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action; any other item goes on to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
