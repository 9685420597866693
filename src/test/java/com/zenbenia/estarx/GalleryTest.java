/*
 * Follows an image pick from openGallery through the activity's result handling to
 * jniImageByteArray. Robolectric records the pick intent instead of starting a picker, and
 * receiveResult hands a crafted result back. The content resolver shadow serves each picked URI as
 * a cursor row holding a file path and as PNG bytes. The tests check the request, the path, length
 * and JPEG content of each image sent, the scaled sizes, and that a cancelled pick sends nothing.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

/** openGallery -> system image pick -> onActivityResult -> jniImageByteArray. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Before
    public void setUp() {
        // Empties the static native-call record so each test counts only its own calls.
        NativeCalls.clear();
    }

    /** A picked image as its document provider serves it: a file-path row and PNG content. */
    private static Uri image(Activity activity, String name, int width, int height) {
        // "%3A" is the encoded colon, so the document id reads "image:" followed by the name.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + name);
        RoboCursor row = new RoboCursor();
        // The row has only the DATA column; its path must come back as jniImageByteArray's first
        // argument.
        row.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][] {{"/sdcard/DCIM/" + name + ".png"}});
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        resolver.setCursor(uri, row);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank bitmap of the requested size saved as lossless PNG decodes back to exactly that
        // size.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        resolver.registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    @Test
    public void twoPickedImagesArriveScaledAsJpeg() {
        MyStartActivity activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        activity.openGallery();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 3 is how the result is matched back to this pick.
        assertEquals(3, pick.requestCode);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.getAction());
        // The pick allows at most 5 images.
        assertEquals(5, pick.intent.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));

        Uri wide = image(activity, "wide", 1440, 1080);
        Uri small = image(activity, "small", 400, 300);
        Intent picked = new Intent();
        // The result carries two URIs in order, wide then small, so the native calls are expected
        // in that order.
        picked.setClipData(ClipData.newRawUri("", wide));
        picked.getClipData().addItem(new ClipData.Item(small));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);

        List<NativeCalls.Call> calls = NativeCalls.of("jniImageByteArray");
        assertEquals(2, calls.size());
        // The wide 1440x1080 image is expected back halved, at 720x540, while 400x300 passes
        // unchanged; these pairs fix outcomes, not the scaling rule.
        int[][] sizes = {{720, 540}, {400, 300}};
        for (int i = 0; i < 2; i++) {
            NativeCalls.Call call = calls.get(i);
            byte[] jpeg = (byte[]) call.arg(1);
            assertEquals(i == 0 ? "/sdcard/DCIM/wide.png" : "/sdcard/DCIM/small.png", call.arg(0));
            // The third argument must equal the byte array's length.
            assertEquals(jpeg.length, call.arg(2));
            // JPEG data starts with the FF D8 start-of-image marker, so this shows the PNG was
            // re-encoded.
            assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
            Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            assertEquals(sizes[i][0], sent.getWidth());
            assertEquals(sizes[i][1], sent.getHeight());
        }
    }

    @Test
    public void cancelledPickSendsNothing() {
        MyStartActivity activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        activity.openGallery();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result carries no data intent at all.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(NativeCalls.of("jniImageByteArray").isEmpty());
    }
}
