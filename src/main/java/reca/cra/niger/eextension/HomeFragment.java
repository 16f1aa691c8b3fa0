/*
 * Builds the home screen. Glide loads an animated GIF from a drawable into the top image. A
 * ListView is then filled through ListViewAdapter2 with twelve Model entries whose titles come
 * from string resources. The first six entries pair a title with a number from 1 to 6. The last
 * six pair a title with a list and two name strings.
 */
package reca.cra.niger.eextension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    ListView listView;
    ArrayList<Model> arrayList = new ArrayList<>();
    ListViewAdapter2 adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,null);

        ImageView imageView = (ImageView)view.findViewById(R.id.imageViewpub);

        // asGif makes Glide decode R.drawable.fte as an animated GIF rather than as a still image.
        Glide.with(getContext()).asGif().load(R.drawable.fte).into(imageView);



        // One empty list object is passed to all six later entries, so they share it rather than
        // each holding its own.
        List<String> hauteresolution = new ArrayList<>();

        listView = (ListView) view.findViewById(R.id.listView);
        // A view built again on this fragment starts from an empty list, so no entry shows twice.
        arrayList.clear();

        arrayList.add(new Model(getString(R.string.titreconseil1),1));
        arrayList.add(new Model(getString(R.string.titreconseil2),2));
        arrayList.add(new Model(getString(R.string.titreconseil3),3));
        arrayList.add(new Model(getString(R.string.titreconseil4),4));
        arrayList.add(new Model(getString(R.string.titreconseil5),5));
        arrayList.add(new Model(getString(R.string.titreconseil6),6));
        arrayList.add(new Model(getString(R.string.msgvoc1), hauteresolution, "achatpesticidesha", "achatpesticidesza"));
        arrayList.add(new Model(getString(R.string.msgvoc2), hauteresolution, "diminuermaladiesha", "diminuermaladiesza"));
        arrayList.add(new Model(getString(R.string.msgvoc3), hauteresolution, "conserveroignonha", "conserveroignonza"));
        arrayList.add(new Model(getString(R.string.msgvoc4), hauteresolution, "fertilisationengraisha", "fertilisationengraisza"));
        arrayList.add(new Model(getString(R.string.msgvoc5), hauteresolution, "complementorganiqueha", "complementorganiqueza"));
        arrayList.add(new Model(getString(R.string.msgvoc6), hauteresolution, "engraismicrodosemilha", "engraismicrodosemilza"));



        // The adapter is created after all twelve entries are added, so it starts with the full
        // list in the order added above.
        adapter = new ListViewAdapter2(getContext(), arrayList);
        listView.setAdapter(adapter);
        return view;
    }
}
