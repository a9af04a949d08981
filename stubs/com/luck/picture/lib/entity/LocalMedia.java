// Stand-in for PictureSelector 2.x's LocalMedia (not served by Maven Central): only the members this app calls.
package com.luck.picture.lib.entity;

/** One picked media file: its path, its MIME type (for example "image/jpeg") and a compressed copy's path. */
public class LocalMedia {

    private String path;
    private String pictureType;
    private String compressPath;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
