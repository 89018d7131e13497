/*
 * Shows the picked image and lets the user turn it in 90-degree steps before going on to the post
 * form. Each tap on the label rotates the ImageView. The continue action loads the bitmap at
 * imageUriArg and rotates it by the view's angle through BitmapUtils. When a new bitmap results,
 * it is written back to the same Uri. Then PostFeedActivity shows a PostFeedFragment, reusing one
 * found under its class-name tag.
 */
package com.application.hunting.fragments.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.map.BaseFragment;
import app.helpers.BitmapUtils;
import app.helpers.KeyboardUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.activities.PostFeedActivity;

import java.io.IOException;

public class RotateImageFragment extends BaseFragment implements View.OnClickListener {

    public static final int DEFAULT_ID = 0;

    @BindView(R.id.rotateImageView)
    public ImageView rotateImageView;
    @BindView(R.id.rotateTextView)
    public TextView rotateTextView;

    public Unbinder unbinder;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The label joins two strings with a space: the rotate_right text and the translated
        // feed_rotate text.
        rotateTextView.setText(String.format("%s %s", getString(R.string.rotate_right), resourceProvider.getString(R.string.feed_rotate)));
        // The label is the tap target that rotates the image.
        rotateTextView.setOnClickListener(this);
        rotateTextView.setTextColor(Color.WHITE);

        Bundle args = getArguments();
        Parcelable imageUri = args.getParcelable("imageUriArg");
        // imageUriArg must hold a Uri, since it is cast without a check.
        rotateImageView.setImageURI((Uri) imageUri);
    }

    @Override
    public final void onClick(View v) {
        // The rotation cycles through 0, 90, 180 and 270 only. For example, 270 + 90 = 360 is
        // reset to 0, so the switch in onOptionsItemSelected sees only those values.
        rotateImageView.setRotation(rotateImageView.getRotation() + 90);
        if (rotateImageView.getRotation() % 360 == 0) {
            rotateImageView.setRotation(0);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_post_feed_rotate, menu);
        resourceProvider.translateMenu(menu);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.postNextStepAction) != null) {
            menu.findItem(R.id.postNextStepAction).setVisible(false);
        }
        menu.findItem(R.id.rotateContinueAction);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rotateContinueAction: {
                Context context = getActivity().getApplicationContext();
                Bundle args = getArguments();
                Uri imageUri = (Uri) args.getParcelable("imageUriArg");
                // The view's float rotation is cast to int, giving 0, 90, 180 or 270.
                int rotation = (int) rotateImageView.getRotation();

                try {
                    // The full-size bitmap is read from the content Uri. A read failure throws
                    // IOException.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
                    Bitmap rotatedBitmap = bitmap;
                    switch (rotation) {
                        case 90:
                            rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, ExifInterface.ORIENTATION_ROTATE_90);
                            break;
                        case 180:
                            rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, ExifInterface.ORIENTATION_ROTATE_180);
                            break;
                        case 270:
                            rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, ExifInterface.ORIENTATION_ROTATE_270);
                            break;
                        case 0:
                        default:
                            break;
                    }
                    // only overwrite the image when the rotation produced a new bitmap
                    if (rotatedBitmap != null && !bitmap.equals(rotatedBitmap)) {
                        BitmapUtils.saveBitmap(context, rotatedBitmap, imageUri);
                    }
                } catch (IOException e) {
                    // On failure the stored image is left as it was, and the flow still goes on to
                    // the post form.
                    e.printStackTrace();
                }

                Bundle args2 = getArguments();
                PostFeedActivity postFeedActivity = (PostFeedActivity) getActivity();
                Uri postImageUri = (Uri) args2.getParcelable("imageUriArg");
                String name = PostFeedFragment.class.getName();
                // The tag is the class name. An existing PostFeedFragment gets its imageUriArg
                // replaced, otherwise newInstance makes a CREATE-mode one.
                Fragment fragment = postFeedActivity.getSupportFragmentManager().findFragmentByTag(name);
                if (fragment == null) {
                    fragment = PostFeedFragment.newInstance(postImageUri);
                } else if (fragment instanceof PostFeedFragment) {
                    ((PostFeedFragment) fragment).getArguments().putParcelable("imageUriArg", postImageUri);
                }
                // The post form receives the same Uri, which now holds the saved rotated image
                // when saving ran.
                postFeedActivity.showFragment(fragment, name);

                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the views bound in onViewCreated.
        unbinder.unbind();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_rotate_image, container, false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hides the keyboard when the fragment stops.
        KeyboardUtils.hideKeyboard(getActivity());
    }

}
