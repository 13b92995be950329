package com.sydedor.commonschool.model;

/**
 * One album folder in the image picker: its name, the picture shown as its cover, how many
 * pictures it holds and its path (the key of its picture list).
 */
public class ImageBean {
    private String folderName;
    private String topImagePath;
    private int imageCounts;
    private String fa_filepath;

    public ImageBean(String folderName, String topImagePath, int imageCounts, String fa_filepath) {
        this.folderName = folderName;
        this.topImagePath = topImagePath;
        this.imageCounts = imageCounts;
        this.fa_filepath = fa_filepath;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public String getFa_filepath() {
        return fa_filepath;
    }
}
