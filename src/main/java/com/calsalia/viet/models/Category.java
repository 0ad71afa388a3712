/*
 * Maps one category from JSON through the keys in its SerializedName annotations. Lombok generates
 * getters, setters, equals and hashCode over all six fields, and toString.
 */
package com.calsalia.viet.models;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Getter @Setter @ToString
public class Category {

    @SerializedName("id")
    private Long id;

    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    /**
     * The Long fields are boxed, so they stay null when the JSON leaves out their key.
     */
    @SerializedName("parent_id")
    private Long parentId;

    @SerializedName("sub_category_text")
    private String subCategoryText;

    @SerializedName("total_business")
    private Long totalBusiness;
}
