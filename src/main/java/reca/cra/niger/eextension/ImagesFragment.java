/*
 * Shows a grid of illustrated publications and opens a detail dialog for the one tapped.
 * onCreateView builds a fixed list of ItemObject entries, gives it to a CustomAdapter for the
 * GridView, and installs a click listener that indexes that same list. For the tapped entry, the
 * listener turns its resource names into a drawable id and a string id. It loads the drawable into
 * an ImageView and the HTML string into a WebView, both inside an AlertDialog. Tapping the image
 * opens a second dialog with a zoomable PhotoView of the same drawable.
 */
package reca.cra.niger.eextension;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that owns the publications grid; it keeps no fields, and the item list and both dialogs
 * live only inside onCreateView and its listeners.
 */
public class ImagesFragment extends Fragment {

    public ImagesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters declared on the root of
        // fragment_images are not applied when it is returned to the fragment container.
        View view = inflater.inflate(R.layout.fragment_images, null);

        // The list is final so the anonymous click listener can capture it, and the listener's
        // position argument is used as an index into exactly this list.
        final List<ItemObject> allItems = getAllItemObject();
        CustomAdapter customAdapter = new CustomAdapter(getContext(), allItems);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);

        gridView.setAdapter(customAdapter);

        // Each grid tap builds fresh dialogs and views, so nothing from a previous tap is reused.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Entries are in the order of getAllItemObject, so position 0 is the first entry
                // added there, whose resource names are both "pub188".
                ItemObject selectedItem = allItems.get(position);

                final AlertDialog ad; // Fenêtre principale
                final AlertDialog photoDialog; // Photo qui s'ouvre lors du clique sur l'image
                // Both dialogs are created up front; photoDialog is shared by every image tap made
                // inside this one detail dialog, and each tap replaces its content view before
                // showing it.
                ad =  new AlertDialog.Builder(getContext()).create();
                photoDialog =  new AlertDialog.Builder(getContext()).create();
                // fragment_sample_dialog must contain the views with ids image, webView and close
                // that are looked up below.
                View adv = getLayoutInflater().inflate(R.layout.fragment_sample_dialog, null);
                final ImageView imageView = (ImageView) adv.findViewById(R.id.image);
                WebView webView = (WebView) adv.findViewById(R.id.webView);

                // getIdentifier resolves a resource by name at run time and returns 0 when nothing
                // matches; for the first entry this looks up the drawable named "pub188" in the
                // app's own package.
                int imageId = getContext().getResources()
                        .getIdentifier(selectedItem.getImageResource(), "drawable", getContext().getPackageName());

                // The content name is looked up as a string resource holding the article's HTML; a
                // name with no matching string gives 0, and getString(0) then throws
                // Resources.NotFoundException.
                int webViewContentId = getContext().getResources()
                        .getIdentifier(selectedItem.getContent(), "string", getContext().getPackageName());


                // Glide decodes the drawable off the main thread and hands the Bitmap to the
                // custom target, which sets it on the dialog's ImageView when ready.
                Glide.with(getContext())
                        .asBitmap()
                        .load(imageId)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

                // The string is treated as HTML text rather than a URL; with a null base URL,
                // relative links and images in it have no base to resolve against.
                webView.loadDataWithBaseURL(null, getString(webViewContentId), "text/html", "utf-8", null);
                webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                // LOAD_NO_CACHE makes the WebView skip its cache for any resources the HTML pulls
                // from the network.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

                // KITKAT is API level 19; from there on the WebView is drawn on a hardware layer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    {
                        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        // 0x01000000 is an ARGB color with an alpha byte of 1 out of 255, so the
                        // background is almost but not exactly transparent.
                        webView.setBackgroundColor(0x01000000);
                    } else
                        webView.setBackgroundColor(Color.TRANSPARENT);

                // The view is set before show, so the dialog opens with this content already in
                // place.
                ad.setView(adv);

                // The close icon belongs to the inflated dialog layout, so it dismisses only this
                // detail dialog.
                ImageView close = (ImageView) adv.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });

                // The image click opens the full-size viewer on top of the detail dialog, which
                // stays open underneath.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh copy of the layout is inflated on every tap, so photoDialog is
                        // never handed a view that is already attached to a parent from an earlier
                        // tap.
                        View photo= getLayoutInflater().inflate(R.layout.fragment_sample_dialog, null);
                        PhotoView photoView = (PhotoView) photo.findViewById(R.id.photo_view);
                        // PhotoView takes the resource id directly, so the zoomable copy is loaded
                        // synchronously and not through Glide; imageId is captured from the
                        // enclosing listener.
                        photoView.setImageResource(imageId);
                        photoDialog.setView(photo);

                        // This close icon is looked up in the freshly inflated photo layout and
                        // dismisses only photoDialog, leaving the detail dialog visible.
                        ImageView close = (ImageView) photo.findViewById(R.id.close);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoDialog.dismiss();
                            }
                        });
                        photoDialog.show();
                    }
                });
                // Showing the dialog happens last, after the image load is started, the HTML is
                // loaded and both click listeners are attached.
                ad.show();
            }
        });

        return view;
    }

    /**
     * Builds a new list on every call, newest items first; each entry pairs the French caption
     * with two resource names that the click listener resolves by name at run time.
     */
    private List<ItemObject> getAllItemObject() {

        List<ItemObject> allItems = new ArrayList<ItemObject>();
        allItems.add(new ItemObject("Nouvelle innovation, un premier essai de culture du gingembre sur la ferme agro-pastorale de Gorou-Bi.", "pub188","pub188"));
        allItems.add(new ItemObject("Les cultures dites pluviales ont de plus en plus la faveur des producteurs en irrigué.", "pub187","pub187"));
        allItems.add(new ItemObject("La découverte de la culture de la pomme de terre à Mamari forage dans la Région de Diffa", "pub186","pub186"));
        allItems.add(new ItemObject("En moto, en charrette bovine ou en camion, les pommes de terre arrivent dans les magasins climatisés de la FCMN Niya à Doutchi (Région de Dosso).", "pub185","pub185"));
        allItems.add(new ItemObject("Suivi des marchés de gros de Niamey pour la semaine 12 (24 mars 2021)", "pub184","pub184"));
        allItems.add(new ItemObject("Les arbres du Niger : le kapokier à fleurs rouges.", "pub183","pub183"));
        allItems.add(new ItemObject("Des prix de saison pour certains produits maraichers mais des prix très bas pour la pomme de terre (mercredi 17 mars).", "pub182","pub182"));
        allItems.add(new ItemObject("Des tomates, beaucoup de tomates sur les marchés de Niamey cette semaine (mercredi 17 mars 2021).", "pub181","pub181"));
        allItems.add(new ItemObject("Le lait de chamelle (Niger) à 1500 F le litre contre le lait écrémé importé de vache (France) à 1450 F ou le lait Bio de vache à plus de 2000 F (photo 2).", "pub180","pub180"));
        allItems.add(new ItemObject("Deux foyers de grippe aviaire hautement pathogène A(H5N1) chez des volailles au Niger.", "pub179","pub179"));
        allItems.add(new ItemObject("Des prix de gros en trop forte baisse sur le marché de Niamey (mardi 9 mars 2021)", "pub178","pub178"));
        allItems.add(new ItemObject("L’activité AAES sur un site de formation des jeunes agriculteurs, qu’est-ce que c’est ?", "pub177","pub177"));
        allItems.add(new ItemObject("Internet c’est reparti, nos conseillers sont reconnectés…", "pub176","pub176"));
        allItems.add(new ItemObject("Former les producteurs et productrices pour l’utilisation des biopesticides pour la protection des cultures : un travail de tous les jours.", "p130","p130"));
        allItems.add(new ItemObject("Une semaine normale d’un conseiller agricole dans la région de Tahoua : les problèmes phytosanitaires rencontrés.", "p129","p129"));
        allItems.add(new ItemObject("Les chenilles des lépidoptères foreurs des céréales.", "p128","p128"));
        allItems.add(new ItemObject("Pomme de terre attaquée par les nématodes à galles (Tadiss / Tahoua).", "p127","p127"));
        allItems.add(new ItemObject("L’orobanche, une plante parasite fait son apparition dans la région de Zinder.", "p126","p126"));
        allItems.add(new ItemObject("Début janvier, importante attaque de cicadelles sur aubergine.", "p125","p125"));
        allItems.add(new ItemObject("Région de Tahoua, un producteur a constaté l’éclatement de ses mandarines et interroge le Centre d’Appels du RECA.", "p124","p124"));
        allItems.add(new ItemObject("Un problème sur une culture de courge...", "p123","p123"));
        allItems.add(new ItemObject("Pulvérisateur électrique", "p122","p122"));
        allItems.add(new ItemObject("Saison des pluies 2020, la chenille du papillon appelé noctuelle du cotonnier a fait beaucoup de dégâts dans plusieurs régions.", "p121","p121"));
        allItems.add(new ItemObject("La mosaïque jaune de la courgette se généralise dans la région de Niamey.", "p120","p120"));
        allItems.add(new ItemObject("Chou et poivron en goutte à goutte mais le poivron présente des symptômes de virose.", "p119","p119"));
        allItems.add(new ItemObject("Le puceron jaune (c’est le nom le plus facile), nom scientifique Aphis nerii, nom commun français puceron de laurier rose.", "p118","p118"));
        allItems.add(new ItemObject("Le parcage nocturne des animaux, une pratique traditionnelle pour restaurer la fertilité des champs.", "pub175","pub175"));
        allItems.add(new ItemObject("Le blé, une culture en progression sur le périmètre irrigué de Djirataoua (Région de Maradi).", "pub174","pub174"));
        allItems.add(new ItemObject("Un jeune producteur agricole plein d’idées pour mieux valoriser sa production.", "pub173","pub173"));
        allItems.add(new ItemObject("Commercialisation de l’oignon, cela coince au Ghana et provoque une diminution des achats au Niger avec une baisse des prix !", "pub171","pub171"));
        allItems.add(new ItemObject("Des noix de cola récoltées dans un jardin de la Région de Maradi.", "pub170","pub170"));
        allItems.add(new ItemObject("Des parcelles de blé dans la région de Maradi.", "pub169","pub169"));
        allItems.add(new ItemObject("Pharmacie vétérinaire « par terre ».", "pub168","pub168"));
        allItems.add(new ItemObject("Les clémentines de Timia seront bientôt à Niamey !", "pub167","pub167"));
        allItems.add(new ItemObject("Le récolte d’oignon a commencé dans la commune de Guidan Ider (Région de Tahoua).", "pub166","pub166"));
        allItems.add(new ItemObject("Le fenugrec ! Pas certain que le nom français vous dise quelque chose, c’était notre cas.", "pub165","pub165"));
        allItems.add(new ItemObject("Janvier, la plateforme de commercialisation de la tomate de Doguéraoua (Région de Tahoua) commence à s’animer.", "pub164","pub164"));
        allItems.add(new ItemObject("Le baobab dans le monde et sur nos marchés (12 janvier 2021).", "pub163","pub163"));
        allItems.add(new ItemObject("Les clémentines de Timia (Région d’Agadez).", "pub162","pub162"));
        allItems.add(new ItemObject("On aime ce jardin de cultures associées !", "pub161","pub161"));
        allItems.add(new ItemObject("Oignon : les producteurs de la région de Tahoua se plaignent du prix en cette seconde semaine de l’année 2021.", "pub160","pub160"));
        allItems.add(new ItemObject("Les produits à privilégier pour limiter la consommation des « cubes » (mardi 7 janvier 2021).", "pub159","pub159"));
        allItems.add(new ItemObject("Le chou et le moringa : ce n’est pas le titre d’une fable ou d’un conte mais simplement les deux feuilles les plus consommées au Niger.", "pub158","pub158"));
        allItems.add(new ItemObject("La rizipisciculture consiste en l'élevage de poissons dans une rizière en même temps que la culture du riz.", "pub157","pub157"));
        allItems.add(new ItemObject("Les différentes associations du moringa avec d’autres cultures / Les expériences racontées par les producteurs.", "pub156","pub156"));
        allItems.add(new ItemObject("Une alternative aux pesticides chimiques dont l’augmentation est de plus en plus inquiétante.", "pub155","pub155"));
        allItems.add(new ItemObject("Bonne nouvelle pour les consommateurs, les prix des produits frais sont orientés à la baisse sur les marchés de Niamey (30 décembre 2020).", "pub154","pub154"));
        allItems.add(new ItemObject("Les plantes de la famille des cucurbitacées (courge, pastèque, melon) ne font pas bon ménage avec les pesticides.", "p117","p117"));
        allItems.add(new ItemObject("Les indispensables « gestes barrières » !", "p116","p116"));
        allItems.add(new ItemObject("Les achats de niébé sont en cours sur le marché de Guidimouni (Région de Zinder) et les commerçants traitent le niébé avant la mise en sac avec du DDVP / Dichlorvos, un produit très toxique et non autorisé (le fameux pia-pia selon le nom donné par les producteurs). ", "p115","p115"));
        allItems.add(new ItemObject("Nous n’avions encore jamais vu ce type d’attaque sur courgette (Photo1).", "p114","p114"));
        allItems.add(new ItemObject("Des jeunes papayers condamnés : pour lutter contre cette maladie il faut mettre en place des gestes barrières.", "p113","p113"));
        allItems.add(new ItemObject("Agadez, c’est le début de la commercialisation de l’oignon d’hivernage.", "p112","pub112"));
        allItems.add(new ItemObject("Nous ne sommes pas au bout de nos (mauvaises) surprises sur l’utilisation de produits pour traiter les attaques des ravageurs…", "p111","p111"));
        allItems.add(new ItemObject("La plante parasite au nom de cuscute est observée sur deux planches d'oignon sur le site de Badam, un village situé dans la commune de Garhanga à environ 10km au Sud-Ouest du département de Keita (photo1). ", "p110","p110"));

        // The caller receives its own new list, so changes to it do not affect later calls.
        return allItems;


    }


}
