/*
 * Holds one entry for a dialog menu: a name, a description, a string key, an int drawable and a
 * selected flag. Lombok @Data generates accessors, equals, hashCode and toString. The constructors
 * fill whichever fields the caller supplies, and a CategoryDB row can be turned straight into an
 * item.
 */
package com.calsalia.viet.models;

import android.support.annotation.NonNull;

import com.calsalia.viet.room.table.CategoryDB;

import lombok.Data;

@Data
public class DialogMenuItem {
    private String name;
    private String description;
    private String key;
    private int drawable;
    private boolean isSelected;

    /**
     * Description becomes an empty string rather than null, and drawable becomes 0.
     */
    public DialogMenuItem(String name, String key, boolean isSelected) {
        this.name = name;
        this.description = "";
        this.drawable = 0;
        this.key = key;
        this.isSelected = isSelected;
    }

    public DialogMenuItem(String name, String description, String key, int drawable) {
        this.name = name;
        this.description = description;
        // String.valueOf turns a null key into the text "null" instead of storing null.
        this.key = String.valueOf(key);
        this.drawable = drawable;
    }

    public DialogMenuItem(String name, String description, String key, int drawable, boolean isSelected) {
        this.name = name;
        this.description = description;
        this.key = key;
        this.drawable = drawable;
        this.isSelected = isSelected;
    }

    /**
     * The id is stored as its decimal text, so id 7 gives key "7". The item starts unselected.
     */
    public DialogMenuItem(@NonNull CategoryDB category) {
        this.name = category.getName();
        this.description = category.getName_vi();
        this.drawable = 0;
        this.key = String.valueOf(category.getId());
    }
}
