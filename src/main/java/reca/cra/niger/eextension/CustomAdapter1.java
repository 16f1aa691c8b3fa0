/*
 * Adapts a list of ItemObject1 entries to ListView rows showing text, an image found by drawable
 * name and a status icon. Rows are recycled through a ViewHolder stored as the row's tag, and
 * every field is set again on each bind. The caller's list is held by reference and read live.
 */
package reca.cra.niger.eextension;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter1 extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutinflater;
    private List<ItemObject1> listStorage;

    public CustomAdapter1(Context context, List<ItemObject1> customizedListView) {
        this.context = context;
        layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listStorage = customizedListView;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // The boxed position is returned instead of the ItemObject1, so callers must look the
        // entry up in the list.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder listViewHolder;
        // Fresh rows are inflated and tagged with a holder. Recycled rows reuse that tag, so every
        // view given back here must have been produced by this method.
        if(convertView == null){
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.listview_with_text_image1, parent, false);
            listViewHolder.textInListView = convertView.findViewById(R.id.textView);
            listViewHolder.imageInListView = convertView.findViewById(R.id.imageView);
            listViewHolder.playdownInListView = convertView.findViewById(R.id.imageView3);
            convertView.setTag(listViewHolder);
        }else{
            listViewHolder = (ViewHolder)convertView.getTag();
        }
        listViewHolder.textInListView.setText(listStorage.get(position).getContent());
        // getIdentifier returns 0 if no drawable has that name. The image is decoded synchronously
        // on the main thread by setImageResource.
        int imageResourceId = context.getResources().getIdentifier(listStorage.get(position).getImageResource(),
                "drawable", context.getPackageName());
        listViewHolder.imageInListView.setImageResource(imageResourceId);

        // Status 0 shows the download icon and 1 shows the play icon. Any other status leaves the
        // icon as it was, which for a recycled row is the previous entry's icon.
        if (listStorage.get(position).getStatus() == 0) {
            listViewHolder.playdownInListView.setImageResource(R.drawable.download);
        }else if  (listStorage.get(position).getStatus() == 1) {
            listViewHolder.playdownInListView.setImageResource(R.drawable.outline_play_circle_filled_24);
        }

        return convertView;
    }


    public static class ViewHolder {
        TextView textInListView;
        ImageView imageInListView, playdownInListView;
    }
}
