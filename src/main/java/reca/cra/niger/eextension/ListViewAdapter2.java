package reca.cra.niger.eextension;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.List;

/**
 * Adapter for the home list. An advice row opens its screen; a voice message row asks for
 * Haoussa or Zarma and plays that message, or downloads it when it is not yet on the phone.
 */
public class ListViewAdapter2 extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    List<Model> modellist;

    public ListViewAdapter2(Context context, List<Model> modellist) {
        mContext = context;
        this.modellist = modellist;
        inflater = LayoutInflater.from(mContext);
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final Model model = modellist.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(model.getTitle());

        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Voice messages carry their two names; advices carry their number, and only
                // advices 1 and 2 have a screen.
                if (model.getHa() != null) {
                    chooseLanguage(model);
                } else if (model.getNumero() == 1) {
                    showFragment(new Conseil1Fragment());
                } else if (model.getNumero() == 2) {
                    showFragment(new Conseil2Fragment());
                }
            }
        });
        return convertView;
    }

    private void chooseLanguage(final Model model) {
        new AlertDialog.Builder(mContext)
                .setTitle(model.getTitle())
                .setItems(new String[]{"Haoussa", "Zarma"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        play(which == 0 ? model.getHa() : model.getZa());
                    }
                })
                .show();
    }

    /**
     * Plays the downloaded message, or starts its download. A message is played once the
     * download is over and the row is tapped again.
     */
    private void play(String name) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), DownloadTask.downloadDirectory), name + ".mp3");
        if (file.exists()) {
            MainActivity.mPlayerAdapter.loadMedia(file.getPath());
            MainActivity.mPlayerAdapter.play();
        } else {
            AlertDialog aldl = new AlertDialog.Builder(mContext).setPositiveButton("Ok", null).create();
            // DownloadTask sets the dialog's message as it starts, so the dialog shows after it.
            new DownloadTask(mContext, aldl, DownloadTask.mainUrl() + name + ".mp3");
            aldl.show();
        }
    }

    private void showFragment(Fragment fragment) {
        ((AppCompatActivity) mContext).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
