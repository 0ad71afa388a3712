/*
 * Lombok data holder for a popular entry. Because an explicit constructor exists, @Data adds no
 * no-argument constructor, so every field is set here.
 */
package com.calsalia.viet.models;

import lombok.Data;

@Data
public class MostPopular {
    private String id;
    private String name;
    private String nameVi;
    private int drawable;

    public MostPopular(String id, String name, String nameVi, int drawable) {
        this.id = id;
        this.name = name;
        this.nameVi = nameVi;
        this.drawable = drawable;
    }
}
