/*
 * One page of posts that Gson reads from the JSON "items" array, plus the inherited paging fields,
 * which equality compares.
 */
package com.calsalia.viet.models.holder;

import com.google.gson.annotations.SerializedName;
import com.calsalia.viet.models.Post;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PostHolder extends BaseHolder {
    @SerializedName("items")
    private List<Post> posts;

}
