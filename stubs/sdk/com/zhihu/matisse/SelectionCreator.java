package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

/**
 * Stand-in for the Matisse image-picker SDK (com.zhihu.matisse): collects the selection options
 * and starts the system's image picker. Counting badges, orientation, thumbnail scale, theme and
 * image engine shape Matisse's own screens; the system picker draws its own, so they are taken
 * and left there.
 */
public final class SelectionCreator {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    /**
     * Opens the system picker for up to maxSelectable images; the picks come back to the
     * activity's onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            if (maxSelectable > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX,
                        Math.min(maxSelectable, MediaStore.getPickImagesMaxLimit()));
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.toString();
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
