/*
 * Mutable state for one picture being uploaded: a local path and file, the resulting remote URL,
 * and an isComplete flag that starts false.
 */
package com.qualator.yunchepin.bean;

import java.io.File;

/**
 * 选择上传的一张图片：本地路径、压缩后的文件和上传后的地址。
 */
public class PictureSelectionBean {
    /**
     * Id has a setter but no getter, so nothing outside this class reads it back.
     */
    private String Id;
    private String ImgPath;
    private File File;
    private String ImgUrl;
    /**
     * The flag is set only through setComplete, so a picture counts as incomplete until that call
     * is made.
     */
    private boolean isComplete = false;

    public void setId(String id) {
        Id = id;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public File getFile() {
        return File;
    }

    public void setFile(File file) {
        File = file;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }
}
