package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for the Matisse image-picker SDK (com.zhihu.matisse): the media types one may pick. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /** Every image type. */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
