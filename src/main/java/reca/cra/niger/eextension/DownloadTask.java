package reca.cra.niger.eextension;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts a background download as soon as it is constructed. The file is saved in the "Agri
 * Downloads" folder of external storage under the last part of the URL.
 */
public class DownloadTask{

    private Context context;
    private AlertDialog aldl;

    private static final String TAG = "Download Task";

    static final String downloadDirectory = "Agri Downloads";

    private String downloadUrl = "", downloadFileName = "";

    /**
     * The media server's base URL. The system property agri.media.url points the app at another
     * server, such as a local one.
     */
    static String mediaUrl() {
        return System.getProperty("agri.media.url", "https://agri-media.example/IMG/");
    }

    static String mainUrl() {
        return mediaUrl() + "mp3/";
    }

    public DownloadTask(Context context, AlertDialog aldl, String downloadUrl){
        this.context = context;
        this.aldl = aldl;

        this.downloadUrl = downloadUrl;

        // Removes every occurrence of the mp3 base URL to get the file name. For example,
        // ".../IMG/mp3/conseil.mp3" becomes "conseil.mp3". A URL without that base is kept whole.
        downloadFileName = downloadUrl.replace(mainUrl(), "");
        Log.e(TAG, downloadFileName);

        // The constructor runs the task itself, so callers must not start it again.
        new DownloadingTask().execute();
    }

    private class DownloadingTask extends AsyncTask<Void, Void, Void> {

        File downloadStorage = null;
        File outputFile = null;

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the dialog text changes
            // before any network work starts.
            aldl.setMessage("Téléchargement en cours...");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // outputFile is null after any failure, and the dialog then says so.
            if (outputFile == null) {
                aldl.setMessage("Échec du téléchargement");
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();


                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
                    return null;

                }


                if((new CheckForSDCard().isSDCardPresent())) {
                    downloadStorage = new File(Environment.getExternalStorageDirectory(), downloadDirectory);
                }
                else {
                    Toast.makeText(context, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                }

                //If File is not present create directory
                if (!downloadStorage.exists()) {
                    downloadStorage.mkdir();
                    Log.e(TAG, "Directory Created.");
                }

                // The same URL always maps to the same name, so a later download of it truncates
                // and rewrites the earlier file.
                outputFile = new File(downloadStorage, downloadFileName);//Create Output file in Main File

                //Create New File if not present
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                }

                //Close all streams after doing task, also when it fails
                try (FileOutputStream fos = new FileOutputStream(outputFile);//Get OutputStream for NewFile Location
                     InputStream is = c.getInputStream()) {//Get InputStream for connection

                    // read may return fewer than 1024 bytes, so only len1 bytes are written on each
                    // pass.
                    byte[] buffer = new byte[1024];//Set buffer size
                    int len1 = 0;//init length
                    while ((len1 = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len1);//Write new file
                    }
                }

            } catch (Exception e) {

                //Log exception if something went wrong
                e.printStackTrace();
                // Any failure deletes the partial download and clears outputFile.
                if (outputFile != null) {
                    outputFile.delete();
                }
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
            }

            return null;
        }
    }
}
