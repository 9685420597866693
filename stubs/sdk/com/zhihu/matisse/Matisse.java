package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Matisse image-picker SDK (com.zhihu.matisse): instead of its own gallery
 * screens it starts the system's image picker for a result and reads the picked Uris back.
 */
public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    /** Starts a selection whose result comes back to this activity's onActivityResult. */
    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Chooses which media types may be picked. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The Uris the picker returned: several in the clip data, or a single one as the data. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
