/*
 * Two directory paths under the external storage root, built once when the class loads; both end
 * with a slash.
 */
package talletor.vidmaker;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String tempPhotosPath = Environment.getExternalStorageDirectory() + File.separator + ".TempPhotos/";
    public static final String moviePath = Environment.getExternalStorageDirectory() + File.separator + "MovieMaker/";
}
