/*
 * Serializable data holder for one tag: an integer id, a title, a checked flag and three integer
 * resource ids for a background and left and right drawables, each reached through a plain getter
 * and setter with no checks or side effects.
 */
package com.zendefen.heartspa.tagview.widget;

import java.io.Serializable;

public class Tag implements Serializable {

    /**
     * Fixed stream version so that serialized Tag objects stay readable across builds; changing it
     * makes previously written data fail to deserialize.
     */
    private static final long serialVersionUID = 2684657309332033242L;

    private int id;
    private String title;

    private boolean isChecked;
    private int backgroundResId;
    private int leftDrawableResId;
    private int rightDrawableResId;

    /**
     * Only id is set here, to 0; title stays null, the flag false and every resource id 0 until a
     * setter runs.
     */
    public Tag() {
        this.id = 0;
    }

    public Tag(int id, String title) {
        super();
        this.id = id;
        this.title = title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getId() {
        return id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
