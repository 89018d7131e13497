/*
 * Takes an image from a gallery picker or the camera, optionally downscales it, hands it to
 * CropImageActivity, fixes the crop output's EXIF rotation, and then shows an editing fragment.
 * Control flows from onCreate, which launches the picker or camera, to onActivityResult, then to
 * startCrop, then back to onActivityResult for the crop result. That result stores imageUri and
 * sets cropPending, and onResume consumes the flag to show the fragment. cameraImageUri is kept in
 * the saved state so the camera result can still be found after recreation.
 * securityViolationPending likewise defers a snackbar from startCrop to onResume.
 */
package com.application.hunting.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.fragments.feed.PostFeedFragment;
import com.application.hunting.fragments.feed.RotateImageFragment;
import com.application.hunting.network.model.feed.FeedEntry;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.soundcloud.android.crop.CropImageActivity;

import app.ui.binding.ContainerBinding;
import app.ui.binding.OfflineModeIndicatorBinding;
import app.ui.binding.PostFeedBinding;
import app.helpers.BitmapUtils;
import app.helpers.SnackbarHelper;
import app.callbacks.PostFeedCloseListener;
import resources.ResourceProvider;
import app.util.ImageFileHelper;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Screen for starting a feed post. The "action" extra picks the first step (picker, camera or
 * crop), and the result is shown as a fragment in postFeedContentLayout. Every temp image lives in
 * getPicturesDirectory() and is wiped in onDestroy once the screen finishes.
 */
public class PostFeedActivity extends EHCommonActivity {

    /**
     * Values of the "action" intent extra read in onCreate; any other value starts nothing.
     */
    private static final int ACTION_MEDIA = 997;
    private static final int ACTION_CAMERA = 998;
    private static final int ACTION_CROP = 999;

    /**
     * Request codes pair each startActivityForResult with its branch in onActivityResult;
     * RESULT_CROP_ERROR is the crop screen's result code that carries an "error" Throwable extra.
     */
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_CROP_PICK = 9162;
    private static final int REQUEST_CROP = 6709;
    private static final int RESULT_CROP_ERROR = 404;
    /**
     * Target width and height both passed to calculateInSampleSize; a returned factor above 1
     * makes startCrop feed a downscaled copy to the crop screen.
     */
    private static final int SAMPLE_SIZE = 640;

    public PostFeedBinding binding;

    /**
     * A "file:"-prefixed absolute path of the file the camera writes to, set just before launching
     * the camera and parsed back in the REQUEST_TAKE_PHOTO branch.
     */
    public String cameraImageUri;
    public String croppedImageUri;

    /**
     * The crop output; null until a crop succeeds. It decides which fragment showImageFragment
     * builds and whether the next-step menu item is visible.
     */
    public Uri imageUri;

    /**
     * onActivityResult and startCrop run before onResume, so they only raise these flags and
     * onResume does the fragment and snackbar work, then clears them.
     */
    public boolean cropPending = false;
    public boolean securityViolationPending = false;

    /**
     * Deletes children before their directory, because File.delete does not remove a non-empty
     * directory. Failed deletes are ignored, so leftover files cause no error.
     */
    public final void deleteRecursively(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files)
                    deleteRecursively(f);
            }
            file.delete();
        }
    }

    /**
     * The choice is made on every call, so createTempImageFile and onDestroy use the same
     * directory only while the storage state stays the same.
     */
    public final File getPicturesDirectory(){
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
            getExternalFilesDir(Environment.DIRECTORY_PICTURES) :
            ImageFileHelper.getTempDir();
    }

    /**
     * Does nothing when isVisible() is true for the fragment. The tag passed here is the one
     * showImageFragment later looks up to reuse the fragment.
     */
    public final void showFragment(Fragment fragment, String tag) {
        if(!fragment.isVisible()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // add, not replace, and no back stack entry: a second fragment with a different tag is
            // layered over the first in the same container.
            ft.add(R.id.postFeedContentLayout, fragment, tag);
            ft.commit();
        }
    }

    /**
     * A null uri leads to PostFeedFragment, and a cropped image leads to RotateImageFragment.
     * Either one is looked up by its class-name tag so an existing instance is reused and only its
     * "imageUriArg" is updated.
     */
    public final void showImageFragment(Uri imageUri){
        if(imageUri == null) {
            String fragmentTag = PostFeedFragment.class.getName();
            Fragment f = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (f == null)
                f = PostFeedFragment.newInstance(imageUri);
            else if (f instanceof PostFeedFragment)
                ((PostFeedFragment) f).getArguments().putParcelable("imageUriArg", imageUri);

            showFragment(f, fragmentTag);
        }
        else{
            String fragmentTag = RotateImageFragment.class.getName();
            Fragment f = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (f == null) {
                Bundle args = new Bundle();
                args.putParcelable("imageUriArg", imageUri);
                // entryTypeArg is set only on a new instance; a reused RotateImageFragment keeps
                // the arguments it already had apart from the uri.
                args.putInt("entryTypeArg", FeedEntry.EntryType.IMAGE.id);
                f = new RotateImageFragment();
                f.setArguments(args);
            }
            else if (f instanceof RotateImageFragment)
                ((RotateImageFragment) f).getArguments().putParcelable("imageUriArg", imageUri);

            showFragment(f, fragmentTag);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        // For example, a camera result parses cameraImageUri into a file URI, rebuilds the content
        // URI that was granted for the same file, revokes the write grant, and then crops the file
        // URI. Picker results go straight to startCrop.
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == REQUEST_CROP_PICK && resultCode == RESULT_OK) {
            startCrop(result.getData());
        }else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            Uri imageURI = Uri.parse(cameraImageUri);
            // The authority matches the one used when launching the camera, so this produces the
            // same content URI whose write grant was given to the camera packages.
            Uri fileURI = FileProvider.getUriForFile(this, "com.application.hunting.fileprovider", new File(imageURI.getPath()));
            revokeUriPermission(fileURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startCrop(imageURI);
        } else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            startCrop(result.getData());
        }else if(requestCode == REQUEST_CROP){
            if(resultCode == RESULT_OK){
                String croppedUri = ((Uri)result.getParcelableExtra("output")).toString();

                // MediaStore.EXTRA_OUTPUT has the value "output", the key under which startCrop
                // passed the Uri.fromFile output, so imageUri is a file URI whose getPath is a
                // real path.
                Uri url = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                imageUri = url;
                try {
                    // The bitmap is written back over the crop output only when rotateBitmap
                    // returns a different object than the decoded original, which means a rotation
                    // was actually applied.
                    ExifInterface exif = new ExifInterface(imageUri.getPath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                    Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(originalBitmap, orientation);
                    if(rotatedBitmap != null)
                        if(!originalBitmap.equals(rotatedBitmap))
                            BitmapUtils.saveBitmap(this, rotatedBitmap, imageUri);
                } catch (IOException e) {
                    // On a read or write failure the cropped image is used unrotated, and the flow
                    // still continues to cropPending.
                    e.printStackTrace();
                }

                cropPending = true;
            }else
            if(resultCode == RESULT_CROP_ERROR){
                Throwable throwable = (Throwable) result.getSerializableExtra("error");
                Toast.makeText(this, "Crop error: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }else {
                finish();
            }
        }else{
            // Reached for any other request code, or for a picker or camera result that is not
            // RESULT_OK, so backing out of the first step closes the screen.
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen rebuilt while the camera app was open still knows where the photo goes.
        if (savedInstanceState != null)
            cameraImageUri = savedInstanceState.getString("cameraImageUri");

        LayoutInflater layoutInflater = getLayoutInflater();
        View rootView = layoutInflater.inflate(R.layout.activity_post_feed, null, false);

        // Bind the layout's views; the id of the first missing one is reported below
        int missingId = R.id.layout_offline_mode_indicator;
        View offlineIndicatorView = ViewBindings.findChildViewById(rootView, R.id.layout_offline_mode_indicator);
        if (offlineIndicatorView != null) {
            OfflineModeIndicatorBinding offlineModeIndicator = new OfflineModeIndicatorBinding((TextView) offlineIndicatorView);
            missingId = R.id.loading_layout;
            View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
            if (loadingView != null) {
                ContainerBinding loadingLayout = new ContainerBinding((RelativeLayout) loadingView);
                missingId = R.id.postFeedCloseButton;
                ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.postFeedCloseButton);
                if (closeButton != null) {
                    missingId = R.id.postFeedContentLayout;
                    // The content container is only checked to exist; fragments reach it through
                    // its id in showFragment and getContainerId.
                    if (ViewBindings.findChildViewById(rootView, R.id.postFeedContentLayout) != null) {
                        // Assumes the layout's root view is a RelativeLayout; PostFeedBinding
                        // takes it as the root.
                        RelativeLayout root = (RelativeLayout) rootView;
                        missingId = R.id.postFeedToolbar;
                        Toolbar postFeedToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.postFeedToolbar);
                        if (postFeedToolbar != null) {
                            missingId = R.id.postFeedToolbarTitle;
                            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.postFeedToolbarTitle);
                            if (toolbarTitle != null) {
                                binding = new PostFeedBinding(root, offlineModeIndicator, loadingLayout, closeButton, postFeedToolbar, toolbarTitle);

                                setContentView(root);

                                Toolbar toolbar = binding.postFeedToolbar;
                                getDelegate().setSupportActionBar(toolbar);

                                setBackArrow();
                                // The close button's action lives in PostFeedCloseListener, which
                                // receives this activity.
                                binding.postFeedCloseButton.setOnClickListener(new PostFeedCloseListener(this));

                                // ACTION_CROP only sets cropPending. imageUri is still null here,
                                // so onResume then shows PostFeedFragment. A rebuilt screen gets
                                // its fragments back and starts none of this again.
                                if(savedInstanceState == null && getIntent().hasExtra("action")){
                                    int intentAction = getIntent().getExtras().getInt("action");
                                    switch (intentAction){
                                        case ACTION_MEDIA:
                                            // If no app can handle the image picker request, a
                                            // toast is shown and the screen stays open with
                                            // nothing in it.
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                                            try {
                                                startActivityForResult(intent, REQUEST_PICK);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(this, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                        case ACTION_CAMERA:
                                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // Ensure that there's a camera activity to handle the intent
                                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                                // Create the File where the photo should go
                                                File photoFile = null;
                                                try {
                                                    photoFile = createTempImageFile("temp_easyhunt");
                                                    // The "file:" prefix lets Uri.parse in
                                                    // onActivityResult yield a URI whose getPath returns
                                                    // this absolute path.
                                                    cameraImageUri = "file:" + photoFile.getAbsolutePath();
                                                    Objects.requireNonNull(cameraImageUri);
                                                } catch (IOException ex) {
                                                    ex.getMessage();
                                                    // The snackbar stays until it is dismissed;
                                                    // photoFile remains null, so the camera is not
                                                    // launched.
                                                    SnackbarHelper.makeSnackbar(getWindow().getDecorView().findViewById(android.R.id.content), ResourceProvider.getInstance().translate("Failed to create photo image file."), ResourceProvider.getInstance().getString(android.R.string.ok), BaseTransientBottomBar.LENGTH_INDEFINITE, -48060);
                                                    // Error occurred while creating the File
                                                }
                                                // Continue only if the File was successfully created
                                                if (photoFile != null) {
                                                    // The camera receives a FileProvider content URI
                                                    // rather than a file URI. Each package that resolves
                                                    // the intent is granted write access explicitly, and
                                                    // onActivityResult revokes the grant after capture.
                                                    Uri photoURI = FileProvider.getUriForFile(this, "com.application.hunting.fileprovider", photoFile);
                                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                                    takePictureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                                    for (ResolveInfo resolveInfo : resInfoList) {
                                                        String packageName = resolveInfo.activityInfo.packageName;
                                                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                    }
                                                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                                                }
                                            }
                                            break;
                                        case ACTION_CROP:
                                            cropPending = true;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; missingId holds the id of the first view
        // that was missing.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_post_feed, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Once the screen finishes, removes the whole directory, including every file from
        // createTempImageFile and anything else stored there. A screen that is only recreated,
        // e.g. on rotation, keeps them for its restored fragments.
        if (isFinishing())
            deleteRecursively(getPicturesDirectory());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item){
        // The next-step item leads to showImageFragment with the current crop;
        // onPrepareOptionsMenu shows it only once imageUri is set.
        if(item.getItemId() == R.id.postNextStepAction){
            showImageFragment(imageUri);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so the pending camera file path survives recreation.
        outState.putString("cameraImageUri", cameraImageUri);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Registration is paired with onResume, so bus events reach this activity only while it is
        // in the foreground.
        EasyhuntApp.eventBus.unregister(this);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.postNextStepAction);
        // Hidden until a crop has succeeded, because without an image there is no next step.
        item.setVisible(imageUri != null);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EasyhuntApp.eventBus.register(this);

        // Set by startCrop when reading the source throws SecurityException.
        if(securityViolationPending) {
            securityViolationPending = false;
            showSnackbar(getString(R.string.dialog_security_violation_title), true);
        }

        if(cropPending) {
            // Runs after an ACTION_CROP launch with imageUri still null, or after a successful
            // crop result.
            showImageFragment(imageUri);
            cropPending = false;
        }
    }

    @Override
    public final void onBackStackChanged() {
        updateBackArrow();

        // The close button is shown only when the back stack is empty, and it is hidden as soon as
        // any entry is pushed.
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        binding.postFeedCloseButton.setVisibility(backStackEntryCount > 0 ? View.GONE : View.VISIBLE);

        FragmentManager fragManager = getSupportFragmentManager();

        final int fragCount = fragManager.getBackStackEntryCount();
        if (fragCount > 0) {
            // The entry name is used as the fragment tag, so this works only for fragments pushed
            // with matching names. With 3 entries, indices 0 and 1 get false and index 2, the top
            // one, gets true.
            for(int i = 0; i < fragCount; i++) {
                FragmentManager.BackStackEntry backStackEntry = fragManager.getBackStackEntryAt(i);
                Fragment fragment = fragManager.findFragmentByTag(backStackEntry.getName());
                if(fragment != null)
                    fragment.setUserVisibleHint(i == fragCount - 1);
            }
        }
    }

    /**
     * For example, if calculateInSampleSize returns 4, the source is resized into a
     * temp_easyhunt_sampled file and that copy is cropped, provided resizeAndSave reports success.
     * A factor of 1 or less crops the original.
     */
    public final void startCrop(Uri source){
        try {
            int sampleSize = BitmapUtils.calculateInSampleSize(this, source, SAMPLE_SIZE, SAMPLE_SIZE);
            if (sampleSize > 1) {
                File sampledFile = null;
                try {
                    sampledFile = createTempImageFile("temp_easyhunt_sampled");
                } catch (IOException e) {
                    e.getMessage();
                }
                // Without a temp file the source is cropped as it is.
                if (sampledFile != null) {
                    sampledFile.getAbsolutePath();
                    Uri sampledUri = Uri.fromFile(sampledFile);
                    if (BitmapUtils.resizeAndSave(this, source, sampledUri, sampleSize))
                        source = sampledUri;
                }
            }

            File croppedFile = null;
            try{
                croppedFile = createTempImageFile("temp_easyhunt_cropped");
                croppedImageUri = "file:" + croppedFile.getAbsolutePath();
                Objects.requireNonNull(croppedImageUri);
            }catch (IOException ex) {
                ex.getMessage();
            }

            // If the output file could not be created, nothing is launched and the screen stays as
            // it is.
            if(source != null && croppedFile != null){
                Uri outputUri = Uri.fromFile(croppedFile);
                Intent intent = new Intent();
                intent.setData(source);
                intent.putExtra("output", outputUri);
                intent.setClass(this, CropImageActivity.class);
                startActivityForResult(intent, REQUEST_CROP);
            }

        }
        catch(SecurityException ex){
            ex.getMessage();
            securityViolationPending = true;
        }
    }
    //Create temp file
    public final File createTempImageFile(String imageFilename) throws IOException {
        File imageFile = File.createTempFile(imageFilename, ".jpg", getPicturesDirectory());
        imageFile.deleteOnExit();
        return imageFile;
    }

    @Override
    public final int getContainerId() {
        // The same container that showFragment adds fragments to.
        return R.id.postFeedContentLayout;
    }

    @Override
    public final View getOfflineIndicatorView() {
        return binding.layoutOfflineModeIndicator.rootView;
    }

    @Override
    public final androidx.appcompat.widget.Toolbar getToolbar() {
        return binding.postFeedToolbar;
    }

    @Override
    public final void dismissLoading() {
        // Hides the loading overlay that refreshData shows.
        binding.loadingLayout.rootView.setVisibility(View.GONE);
    }

    @Override
    public final void defaultBackPressed(){
        // On the default back action the whole screen finishes, and onDestroy then removes the
        // temp images.
        finish();
    }

    @Override
    public final void onTagChanged(String tag) {
        // Puts the given tag text into the toolbar title.
        binding.postFeedToolbarTitle.setText(tag);
    }

    @Override
    public final void refreshData() {
        binding.loadingLayout.rootView.setVisibility(View.VISIBLE);
    }
}
