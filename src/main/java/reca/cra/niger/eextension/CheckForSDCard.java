package reca.cra.niger.eextension;

import android.os.Environment;

/**
 * Tells whether external storage, where the downloads go, can be written.
 */
public class CheckForSDCard {

    public boolean isSDCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
