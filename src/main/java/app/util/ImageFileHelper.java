/*
 * Caches screen width and density for dp conversion, and creates uniquely named JPEG files in
 * external picture storage or in an app-internal temp folder. updateDisplayMetrics must run before
 * dpToPx, because density starts at 0 and every conversion yields 0 until then.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.application.hunting.EasyhuntApp;
import com.google.android.gms.internal.measurement.o1_2;

import di.AppComponent;
import di.ServiceLocator;

import flags.SettingsFlags;

import java.io.File;
import java.io.IOException;
import java.util.List;

import suppliers.MapQueries;
import analytics.internal.ValueSupplier;

import ui.ViewHandler;

/**
 * Helper Class for image related utils
 */
public class ImageFileHelper implements ViewHandler, ValueSupplier {
    public static int screenWidthPixels = 0;
    
    public static float displayDensity = 0;
    
    public static final ImageFileHelper INSTANCE = new ImageFileHelper();
    
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds positive results to the nearest integer: 16 dp at
        // density 2.625 gives 42.5, which truncates to 42.
        return (int) (dp * displayDensity + 0.5f);
    }
    
    public static void updateDisplayMetrics(Context context) {
        if (context == null) return;
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        screenWidthPixels = displayMetrics.widthPixels;
        displayDensity = displayMetrics.density;
    }
    
    
    
    public static File createImageFile() {
        final File storageDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            int unused = EasyhuntApp.initState;
            storageDir = ((AppComponent) ServiceLocator.getComponent()).getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else
            storageDir = null;
        
        // Falls back to the internal folder when storage is not mounted or when
        // getExternalFilesDir returns null.
        final File dir = storageDir == null ? getTempDir() : storageDir;
        File image;
        try {
            // createTempFile inserts a unique middle part into the name, and the file is marked
            // for deletion when the VM exits; on IOException the error is logged and null is
            // returned.
            image = File.createTempFile("img_", ".jpg", dir);
            image.deleteOnExit();
        } catch (IOException e) { image = null; Log.e("ImageFileHelper", Log.getStackTraceString(e)); }
        return image;
    }
    
    public static File getTempDir() {
        final File dir = new File(EasyhuntApp.appContext.getFilesDir(), "temp_dir");
        // A plain file that holds this name is removed so that a directory can be made in its
        // place.
        if (dir.exists() && dir.isFile())
            dir.delete();
        if (!dir.exists())
            dir.mkdir();
        return dir;
    }
    
    @Override
    public Object get() {
        List unused = MapQueries.ALL;
        return ((SettingsFlags) o1_2.c.get()).getValue();
    }
    
    @Override
    public void handleView(View view) {
    
    }
    
    @Override
    public void reset() {
    
    }
}
