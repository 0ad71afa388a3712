package com.calsalia.viet.models;

import com.calsalia.viet.api.client.ApiClient;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok derives equality from every field, including amount, so the same post with a different
 * quantity is a different item.
 */
@EqualsAndHashCode
@Getter @Setter @ToString
public class CartItem {
    private String id, title, image;
    private double price, shippingPrice;
    private int amount;

    public CartItem(DetailPost detailPost) {
        if (detailPost != null) {
            this.id = String.valueOf(detailPost.getId());
            this.title = detailPost.getTitle();
            if (detailPost.getPhotos() != null && detailPost.getPhotos().size() > 0) {
                this.image = ApiClient.baseUrl() + "files/sharing/thumb/" + detailPost.getPhotos().get(0).getImgPath();
            }
            // The sell price is a whole number (a Long), so longValue keeps it whole; throws if the
            // sell price or meta is null.
            this.price = detailPost.getSellPrice().longValue();
            this.shippingPrice = detailPost.getMeta().getShippingPrice();
            this.amount = 1;
        }
    }
}
