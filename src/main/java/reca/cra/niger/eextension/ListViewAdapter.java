/*
 * Backs a ListView of technical sheets and lets it be narrowed by subject. The adapter keeps two
 * lists: modellist, the rows currently shown, and arrayList, a copy of every row taken at
 * construction. filter rebuilds modellist from arrayList. getView fills a recycled row through a
 * ViewHolder, loads the icon with Glide and attaches a click handler. The handler picks what to
 * open by exact title: some titles push a fragment onto the activity's back stack, and others are
 * matched against a local table of sheets that are opened in FTEWebviewActivity with the file name
 * as an extra.
 */
package reca.cra.niger.eextension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {

    /**
     * Intent extra key under which the clicked sheet's getDesc value is passed to
     * FTEWebviewActivity.
     */
    public static final String lien = "lien";
    Context mContext;
    LayoutInflater inflater;
    /**
     * Rows currently displayed; this is the caller's own list object, not a copy, so filter clears
     * and refills the list the caller passed in.
     */
    List<Model> modellist;
    /**
     * Full set of rows captured once in the constructor; filter always selects from this list, so
     * rows removed by one filter come back with the next.
     */
    ArrayList<Model> arrayList;

    public ListViewAdapter(Context context, List<Model> modellist) {
        mContext = context;
        this.modellist = modellist;
        inflater = LayoutInflater.from(mContext);
        this.arrayList = new ArrayList<Model>();
        this.arrayList.addAll(modellist);
    }


    /**
     * Caches a row's views and its pending icon request, and is stored as the row's tag so a
     * recycled row skips findViewById.
     */
    public class ViewHolder {
        TextView mTitleTv, mDescTv;
        ImageView mIconIv;
        /**
         * The Glide target last started for this row; it is kept so the next bind of the recycled
         * row can clear it.
         */
        CustomTarget<Bitmap> mIconTarget;
    }

    @Override
    public int getCount() {
        return modellist.size();
    }

    @Override
    public Object getItem(int i) {
        return modellist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable across a filter.
        return i;
    }

    @Override
    public View getView(final int postition, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no row is available for recycling, so one is inflated and its
        // holder is built and attached as a tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row, null);

            // Locate the views in row.xml
            holder.mTitleTv = (TextView) convertView.findViewById(R.id.mainTitle);
            holder.mDescTv = (TextView) convertView.findViewById(R.id.mainDesc);
            holder.mIconIv = (ImageView) convertView.findViewById(R.id.mainIcon);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTitleTv.setText(modellist.get(postition).getTitle());

        // Subjects are joined with commas and no spaces: ["tomate", "chou"] gives "tomate,chou",
        // one subject gives it alone, and an empty list leaves the description empty.
        List<String> matieres = modellist.get(postition).getMatiere();
        String matiere = "";

        for (int i = 0; i < matieres.size(); i ++) {

            if (i == 0)
                matiere += matieres.get(i);
            else matiere += "," + matieres.get(i);
        }
        holder.mDescTv.setText(matiere);

        // The icon arrives asynchronously into the holder's ImageView. A recycled row's earlier load
        // is cleared first, so it can neither finish last nor leave the former fiche's icon shown.
        Glide.with(mContext).clear(holder.mIconTarget);
        // The returned target is saved in the holder so the clear call above can cancel it when
        // this row is bound again.
        holder.mIconTarget = Glide.with(mContext)
                .asBitmap()
                .load(modellist.get(postition).getIcon())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        holder.mIconIv.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // When Glide clears this load, the row shows the placeholder (null here)
                        // instead of a bitmap that may have been recycled.
                        holder.mIconIv.setImageDrawable(placeholder);
                    }
                });

        /**
         *
         * Action du clique sur le listView
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Titles are compared with equals, so they must match the model titles exactly,
                // character for character, including the double space in the agrumes title.
                if (modellist.get(postition).getTitle().equals("Cocktail de feuilles de neem")) {
                    Fragment fragment = new CocktailFragment();
                    showFragment(fragment);


                } else if (modellist.get(postition).getTitle().equals("Solution aqueuse de graines de neem")) {

                    Fragment fragment = new SolutionGrainesneemFragment();
                    showFragment(fragment);

                } else if (modellist.get(postition).getTitle().equals("Catalogue de chou")) {

                    Fragment fragment = new CataloguechouFragment();
                    showFragment(fragment);

                } else if (modellist.get(postition).getTitle().equals("Conseiller en maraîchage / des cas pratiques (1)")){

                        Fragment fragment = new ConseilFragment();
                        showFragment(fragment);

                } else if (modellist.get(postition).getTitle().equals("Gestion des résidus de culture")) {
                    Fragment fragment = new ConseilFragment1();
                    showFragment(fragment);

                } else if (modellist.get(postition).getTitle().equals("Attaques sur tomates")) {
                    Fragment fragment = new ConseilFragment2();
                    showFragment(fragment);

                } else if (modellist.get(postition).getTitle().equals("Nouvelle maladie sur les agrumes au  Niger")) {
                    Fragment fragment = new AlerteAgrumeFragment();
                    showFragment(fragment);

                }  else {

                    // Titles with no dedicated fragment are looked up in this table, which is
                    // rebuilt on each click; a title found in neither place does nothing.
                    List<Model> fiches = new ArrayList<>();
                    fiches.add(new Model("FTE Pomme de terre Tillabéri", "fte_pomme_de_terre_bonkoukou_cra_tillaberi_fevrier_2021.pdf"));
                    fiches.add(new Model("FTE Culture du chou Zinder", "fte_chou_cra-zinder_version1_avril2020.pdf"));
                    fiches.add(new Model("FTE Culture de la tomate Agadez", "fiche_technico-economique_tomate_cra_agadez_mars2020.pdf"));
                    fiches.add(new Model("FTE Arachide Zinder", "-26.pdf"));
                    fiches.add(new Model("FTE Pastèque SS froide Dosso", "FTE_pasteque_saison_seche_froide_Dosso_2018.pdf"));
                    fiches.add(new Model("FTE Carotte Maradi", "FTE_carotte_CRA_Maradi_juin_2018.pdf"));
                    fiches.add(new Model("FTE Laitue Dosso", "FTE_Laitue_2018_CRA_Dosso.pdf"));
                    fiches.add(new Model("FTE Oignon rouge Dosso", "FTE_oignon_rouge_2018_CRA_Dosso.pdf"));
                    fiches.add(new Model("FTE Laitue Zinder", "Fiche_technico_economique_Laitue_Zinder_Aout2017.pdf"));
                    fiches.add(new Model("FTE Poivron Maradi", "Fiche_technico_economique_poivron_Maradi_Juillet2017.pdf"));
                    fiches.add(new Model("FTE Pastèque Dosso", "Fiche_technico_economique_pasteque_Schaude__Dosso_Juillet2017.pdf"));
                    fiches.add(new Model("FTE Chou Dosso", "Fiche_technico_economique_chou_Dosso_Juillet2017.pdf"));
                    fiches.add(new Model("FTE Patate douce Dosso", "Fiche_technico_economique_patate_douce_CRA_Dosso_version_juin_2018docx.pdf"));
                    fiches.add(new Model("FTE Chou Maradi", "Fiche_technico-economique_chou_Maradi_version2_aout_2018.pdf"));
                    fiches.add(new Model("FTE Courge Zinder", "FTE_Courge_CRA_Zinder_Version_21_Aout_2018.pdf"));
                    fiches.add(new Model("FTE Oignon blanc Dosso", "FTE_oignon_blanc_Soucoucoutane_Dosso_Mai2018.pdf"));
                    fiches.add(new Model("FTE Sésame Diffa", "FTE_Sesame_CRA_Diffa_Juin2018.pdf"));
                    fiches.add(new Model("FTE Pomme de terre Maradi", "Fiche_technico-economique_PDT_Maradi_2017.pdf"));
                    fiches.add(new Model("FTE Tomate Maradi", "Fiche_technico-economique_tomate_Maradi_2017.pdf"));
                    fiches.add(new Model("FTE Riz Diffa", "Fiche_technico-economique_riz_Diffa_Mai2017.pdf"));
                    fiches.add(new Model("FTE Oignon Maradi", "Fiche_technico_economique_oignon_Maradi_juillet2017.pdf"));
                    fiches.add(new Model("FTE Pomme de terre Dosso", "FTE_pommeDterre_Dosso_Mai2017.pdf"));
                    fiches.add(new Model("FTE Niébé Zinder", "Fiche_technico-economique_niebe_CRA_Zinder_V1_Decembre_2016.pdf"));
                    fiches.add(new Model("FTE Oignon Zinder", "Fiche_technico_economique_Oignon_Feuille__CRAZinder__V1_Fevrier2017.pdf"));
                    fiches.add(new Model("FTE Poivron rouge Diffa", "Fiche_reference_technico-economique_poivron_CRADiffa_24juin2016.pdf"));


                    // Get les fiches
                    for (Model fiche : fiches) {
                        // Si l'utilisateur clique sur un title du listView
                        if (modellist.get(postition).getTitle().equals(fiche.getTitle())) {
                            // Afficher la fiche clique
                            Intent intent = new Intent(mContext, FTEWebviewActivity.class);
                            // The activity receives the sheet's getDesc value, which in this table
                            // is the PDF file name given as the second Model argument.
                            intent.putExtra(lien, fiche.getDesc());
                            //start the activity
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });
        return convertView;
    }

    // Filtre la liste par matière
    public void filter(String charText) {
        // Lowercasing both the query and each subject with the default locale makes the match
        // case-insensitive: "Chou" finds the subject "chou".
        charText = charText.toLowerCase(Locale.getDefault());
        // The shown list is emptied first and refilled from arrayList, so repeated filters never
        // accumulate rows.
        modellist.clear();
        if (charText.length() == 0) {
            // An empty query restores every row, in the original order.
            modellist.addAll(arrayList);
        }
        else
        {
            // A row is kept when any of its subjects contains the query as a substring, and kept
            // rows stay in their original order.
            for (Model fiche : arrayList) {
                List<String> keywords = fiche.getMatiere();
                for (String matiere : keywords) {
                    if (matiere.toLowerCase(Locale.getDefault()).contains(charText)) {
                        modellist.add(fiche);
                        // Stops at the first matching subject, so a row with several matching
                        // subjects is still added once.
                        break;
                    }
                }
            }
        }
        // Without this call the ListView would keep drawing rows from the old contents.
        notifyDataSetChanged();
    }

    /**
     * mContext must be an AppCompatActivity for this cast; the fragment is added over the
     * R.id.content container and put on the back stack, so Back removes it again.
     */
    private void showFragment(Fragment fragment) {
        ((AppCompatActivity)mContext).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
