/*
 * Drives MainActivity under Robolectric by clicking its menu items and handing results back to the
 * screens they start, then checks what the editor shows: background and sticker drawables, the
 * face bitmap, the copy passed to free crop, and the storage permission request. Picked photos
 * pass through the static Glob.bitmap, so tests read and set it directly. Each test gets a fresh
 * activity from start().
 */
package com.solviza.commando.suit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.solviza.commando.suit.current.Subfile.Glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private MainActivity main;
    private ShadowActivity shadow;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume, so the menu and views exist
        // before any click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(main);
    }

    /** Opens a menu item's screen and hands back its result, as the host does. */
    private void answer(int menuItem, int resultCode, Intent data) {
        // The item must start an activity for result; otherwise the lookup returns null and
        // reading its intent throws NullPointerException.
        shadow.clickMenuItem(menuItem);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
    }

    private static int shownResId(ImageView view) {
        // Reads the resource ID that Robolectric records on drawables it loads from resources.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private File photo() throws Exception {
        File file = new File(main.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // A 7x5 image, so a bitmap decoded from this file is told apart from the others by its
            // width of 7.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void pickedBackgroundAndStickersShowInTheEditor() {
        answer(R.id.action_background, Activity.RESULT_OK, new Intent().putExtra(ImageSelectActivity.EXTRA_IMAG_ID, R.drawable.bg_3));
        assertEquals(R.drawable.bg_3, shownResId(main.ivBackground));

        answer(R.id.action_sticker, Activity.RESULT_OK, new Intent().putExtra(ImageSelectActivity.EXTRA_IMAG_ID, R.drawable.crown_1));
        answer(R.id.action_sticker, Activity.RESULT_OK, new Intent().putExtra(ImageSelectActivity.EXTRA_IMAG_ID, R.drawable.cape_2));
        // The editor starts with two children (see cancelledResultsChangeNothing), so the two
        // stickers land at indices 2 and 3 in pick order.
        assertEquals(4, main.rlEditor.getChildCount());
        assertEquals(R.drawable.crown_1, shownResId((ImageView) main.rlEditor.getChildAt(2)));
        assertEquals(R.drawable.cape_2, shownResId((ImageView) main.rlEditor.getChildAt(3)));
    }

    @Test
    public void cancelledResultsChangeNothing() {
        answer(R.id.action_background, Activity.RESULT_CANCELED, null);
        answer(R.id.action_sticker, Activity.RESULT_CANCELED, null);
        answer(R.id.action_gallery, Activity.RESULT_CANCELED, null);
        assertNull(main.ivBackground.getDrawable());
        assertEquals(2, main.rlEditor.getChildCount());
        // The started intent left in the queue must be a content-get request.
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void freeCropGetsACopyOfThePickAndItsCropComesBackAsTheFace() throws Exception {
        File photo = photo();
        answer(R.id.action_free_crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent freeCrop = shadow.getNextStartedActivity();
        assertEquals(FreeCropActivity.class.getName(), freeCrop.getComponent().getClassName());
        // Free crop is started without asking for a result, and its image_path names a file whose
        // bytes equal the pick's.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(freeCrop.getStringExtra("image_path")).toPath()));

        // An editor launched with image_path decodes that file into Glob.bitmap and shows that
        // same bitmap object as the face.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("image_path", photo.getPath())).setup().get();
        assertEquals(7, Glob.bitmap.getWidth());
        assertSame(Glob.bitmap, ((BitmapDrawable) editor.ivFace.getDrawable()).getBitmap());
    }

    @Test
    public void cameraAndGalleryPhotosGoThroughFaceCropToTheFace() throws Exception {
        Bitmap shot = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        answer(R.id.action_camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertSame(shot, Glob.bitmap);
        assertEquals(FaceCropActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());

        answer(R.id.action_gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        assertEquals(7, Glob.bitmap.getWidth());
        Intent faceCrop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(FaceCropActivity.class.getName(), faceCrop.getComponent().getClassName());

        // Swapping Glob.bitmap before the crop result arrives shows that the face is read from
        // Glob.bitmap when the result comes back, not kept from the earlier decode.
        Glob.bitmap = shot;
        shadow.receiveResult(faceCrop, Activity.RESULT_OK, new Intent());
        assertSame(shot, ((BitmapDrawable) main.ivFace.getDrawable()).getBitmap());
    }

    @Test
    public void startAsksForStorageAccessUntilGranted() {
        assertEquals(DangerousPermissions.CALLBACK_RW_PERMISSION, shadow.getLastRequestedPermission().requestCode);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once both storage permissions are granted, a fresh activity makes no request.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
