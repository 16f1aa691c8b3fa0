/*
 * Adapts a list of ItemObject entries to ListView rows, each showing a title and an image looked
 * up by drawable name. Rows are recycled: a ViewHolder tagged on each row view caches its two
 * child views and the current Glide target. Each bind clears that target before starting a new
 * request, so stale loads cannot land in reused rows. The adapter keeps the caller's list by
 * reference and reads it on every call.
 */
package reca.cra.niger.eextension;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class CustomAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutinflater;
    private List<ItemObject> listStorage;

    /**
     * Only the reference is kept, so later changes to customizedListView show through getCount and
     * getView once the ListView is told the data changed.
     */
    public CustomAdapter(Context context, List<ItemObject> customizedListView) {
        this.context = context;
        layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listStorage = customizedListView;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the ItemObject; callers needing row data must index the
        // list themselves.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ViewHolder listViewHolder;
        View view;
        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its holder is stored as the tag. Otherwise the tag from the earlier inflate is reused,
        // which requires every row this ListView passes back to come from this method.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            view = layoutinflater.inflate(R.layout.listview_with_text_image, parent, false);
            listViewHolder.textInListView = view.findViewById(R.id.textView);
            listViewHolder.imageInListView = view.findViewById(R.id.imageView);
            view.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder)convertView.getTag();
            view = convertView;
        }
        listViewHolder.textInListView.setText(listStorage.get(position).getTitre());

        // The drawable is found by name at run time, and getIdentifier returns 0 when no drawable
        // has that name.
        int imageResourceId = context.getResources().getIdentifier(listStorage.get(position).getImageResource(),
                "drawable", context.getPackageName());

        // Glide decodes the bitmap asynchronously and delivers it on the main thread. A recycled
        // row's earlier load is cleared first, so it can neither finish last nor leave its picture.
        Glide.with(context).clear(listViewHolder.imageTarget);
        // The returned target is kept in the holder because the next bind of this row needs it to
        // cancel this load.
        listViewHolder.imageTarget = Glide.with(context).asBitmap().load(imageResourceId).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listViewHolder.imageInListView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                listViewHolder.imageInListView.setImageDrawable(placeholder);
            }
        });

        return view;
    }


    /**
     * imageTarget is null until the row's first bind and afterwards always holds the most recent
     * request for that row.
     */
    static class ViewHolder {
        TextView textInListView;
        ImageView imageInListView;
        CustomTarget<Bitmap> imageTarget;
    }
}
