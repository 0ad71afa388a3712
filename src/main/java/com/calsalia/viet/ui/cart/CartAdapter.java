/*
 * Feeds a RecyclerView with one row per cart item plus one totals row at the end. getItemCount
 * adds one slot for the totals row, getItemViewType gives the last position the totals type, and
 * onCreateViewHolder and onBindViewHolder pick the layout and the bind method from that type. The
 * item list is held by reference, so the caller can change it and call notifyDataSetChanged to
 * refresh both the rows and the totals. A tap on a row calls the listener's onSwipeLeft and a tap
 * on the amount calls onSwipeRight, each with the adapter position.
 */
package com.calsalia.viet.ui.cart;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsalia.viet.R;
import com.calsalia.viet.listeners.SwipeListener;
import com.calsalia.viet.models.CartItem;
import com.calsalia.viet.util.AppUtils;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int viewTypeItem = 0;
    private static final int viewTypeTotal = 1;
    /**
     * Shared with the caller, not copied, so the caller's edits appear after a notify call.
     */
    private List<CartItem> items;
    private SwipeListener listener;

    CartAdapter(List<CartItem> items, SwipeListener listener) {
        this.items = items;
        this.listener = listener;
    }

    class CartItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView, priceView, shippingPriceView, amountView;

        CartItemViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imgDeal);
            titleView = (TextView) itemView.findViewById(R.id.tvTitleDeal);
            priceView = (TextView) itemView.findViewById(R.id.tvPrice);
            shippingPriceView = (TextView) itemView.findViewById(R.id.tvShippingPrice);
            amountView = (TextView) itemView.findViewById(R.id.tvAmount);

            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onSwipeLeft(getAdapterPosition());
                }
            });

            // The amount view has its own click handler, so a tap on it calls onSwipeRight and
            // does not reach the row's onSwipeLeft handler.
            amountView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onSwipeRight(getAdapterPosition());
                }
            });
        }

        void bind(int pos) {
            CartItem item = items.get(pos);
            // A null entry is skipped, so the row is not bound.
            if (item != null) {
                Glide
                        .with(itemView.getContext())
                        .load(item.getImage())
                        .into(imageView);

                titleView.setText(item.getTitle());
                // Item rows use the "#0.##" pattern, while the totals row uses "#0.00".
                priceView.setText(AppUtils.formatPrice(item.getPrice(), "#0.##"));
                shippingPriceView.setText(AppUtils.formatShippingPrice(itemView.getContext(), item.getShippingPrice()));
                amountView.setText(String.valueOf(item.getAmount()));
            }
        }
    }

    class CartTotalViewHolder extends RecyclerView.ViewHolder {
        private TextView subtotalView, shippingView, taxView, totalView;

        CartTotalViewHolder(View itemView) {
            super(itemView);

            subtotalView = (TextView) itemView.findViewById(R.id.tvSubtotal);
            shippingView = (TextView) itemView.findViewById(R.id.tvShipping);
            taxView = (TextView) itemView.findViewById(R.id.tvTax);
            totalView = (TextView) itemView.findViewById(R.id.tvTotal);
        }

        void bind() {
            // Example: (price 10, amount 2, shipping 3) and (price 5, amount 1, shipping 0) give
            // subtotal 25, shipping 3 and total 28. Shipping is added once per cart line and is
            // not multiplied by the amount.
            double subTotal = 0.0;
            double shippingTotal = 0.0;

            for (CartItem item : items) {
                subTotal += item.getPrice() * item.getAmount();
                shippingTotal += item.getShippingPrice();
            }

            subtotalView.setText(AppUtils.formatPrice(subTotal, "#0.00"));
            shippingView.setText(AppUtils.formatPrice(shippingTotal, "#0.00"));
            // Tax is always shown as 0 and is left out of the total.
            taxView.setText(AppUtils.formatPrice(0.0, "#0.00"));
            totalView.setText(AppUtils.formatPrice(subTotal + shippingTotal, "#0.00"));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than viewTypeItem gets the totals layout.
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
            return new CartItemViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_total, parent, false);
        return new CartTotalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the bind, and the item holder needs the position to index
        // into items.
        if (holder instanceof CartItemViewHolder) {
            ((CartItemViewHolder) holder).bind(position);
        } else {
            ((CartTotalViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the totals row. A null list counts as 1, so only the totals row is
        // shown.
        return items != null ? items.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items the count is 4, so position 3 is the totals row and positions 0 to
        // 2 are items.
        if (position == getItemCount() - 1) {
            return viewTypeTotal;
        }

        return viewTypeItem;
    }
}
