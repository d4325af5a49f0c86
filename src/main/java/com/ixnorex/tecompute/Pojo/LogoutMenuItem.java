package com.ixnorex.tecompute.Pojo;

import java.io.Serializable;

/**
 * One row of the menu icon's PowerMenu: a title and its drawable resource id.
 */
public class LogoutMenuItem implements Serializable {
    private final String titleName;
    private final int image;

    public LogoutMenuItem(String titleName, int image) {
        this.titleName = titleName;
        this.image = image;
    }

    public String getTitleName() {
        return titleName;
    }

    public int getImage() {
        return image;
    }
}
