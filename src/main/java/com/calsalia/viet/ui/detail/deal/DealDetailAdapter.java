/*
 * Builds the RecyclerView rows for one deal from a shared DetailPost. The rows are an info row
 * first, then one image row per photo, then an actions row, an owner row and a footer row last.
 * Each holder reads the same detail and forwards clicks to the MapListener callback. The owner row
 * hosts a MapView; once its map loads, it registers a low-memory runnable in mapRunnables and a
 * state saver in stateListeners, which the host reaches through runMapActions() and
 * notifyStateSaved(). Geocoding runs on a background thread and posts its result back through a
 * Handler created with the holder.
 */
package com.calsalia.viet.ui.detail.deal;

import android.app.Activity;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.viet.api.client.ApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.listeners.MapListener;
import com.calsalia.viet.models.DetailPost;
import com.calsalia.viet.models.Photo;
import com.calsalia.viet.ui.detail.ZoomageActivity_;
import com.calsalia.viet.util.ImageLoader;
import com.calsalia.viet.util.LocationHelper;
import com.calsalia.viet.util.PostLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DealDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the values
     * only need to differ from each other.
     */
    private static final int TYPE_INFO = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_ACTIONS = 3;
    private static final int TYPE_OWNER = 4;
    private static final int TYPE_FOOTER = 5;
    // Actions registered for each initialised MapView, run from runMapActions().
    private final List<Runnable> mapRunnables = new ArrayList<>();
    // Items that manage their own state (i.e. mapView)
    private final List<DealStateListener> stateListeners = new ArrayList<>();
    /**
     * Passed to each owner row's MapView.onCreate, so every map created by this adapter restores
     * from the same Bundle, which may be null.
     */
    private final Bundle savedState;
    private DetailPost detail;
    private MapListener listener;

    /**
     * The post must be non-null, because getItemCount and every bind method read it without a null
     * check.
     */
    DealDetailAdapter(DetailPost post, final Bundle savedInstanceState, MapListener callback) {
        this.detail = post;
        this.savedState = savedInstanceState;
        this.listener = callback;
    }

    /**
     * Returns true when the post's review type equals any of the given codes, unboxing the Long
     * for each comparison: a review type of 44 checked against {44} gives true. A null detail, a
     * null review type or no codes give false.
     */
    private boolean hasReviewType(int... types) {
        if (detail == null) {
            return false;
        }
        Long target = detail.getReviewType();
        if (target == null) {
            return false;
        }
        for (int type : types) {
            if (type == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds one runnable per owner row whose map finished loading, so calling this before any map
     * is ready does nothing; each runnable calls onLowMemory on its MapView.
     */
    void runMapActions() {
        for (Runnable r : mapRunnables) {
            r.run();
        }
    }

    /**
     * Every registered listener writes into the same outState, so each loaded MapView saves its
     * state alongside the host's own entries.
     */
    void notifyStateSaved(@NonNull Bundle outState) {
        for (DealStateListener callback : stateListeners) {
            callback.saveState(outState);
        }
    }

    @Override
    public int getItemCount() {
        // Four fixed rows plus one per photo, so three photos give 7 rows (info 0, images 1 to 3,
        // actions 4, owner 5, footer 6); a null photo list gives 4.
        return 4 + (detail.getPhotos() != null ? detail.getPhotos().size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The fixed rows are counted from both ends, so image rows fill whatever lies between
        // them. With no photos the count is 4, so position 1 falls on count minus 3 and becomes
        // the actions row.
        if (position == 0) {
            return TYPE_INFO;
        }
        if (position == (getItemCount() - 1)) {
            return TYPE_FOOTER;
        }
        if (position == (getItemCount() - 2)) {
            return TYPE_OWNER;
        }
        if (position == (getItemCount() - 3)) {
            return TYPE_ACTIONS;
        }
        return TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class; image positions are shifted by one because the info
        // row takes position 0, so position 1 binds photo 0.
        if (holder instanceof DealInfoViewHolder) {
            ((DealInfoViewHolder) holder).bindInfo();
        } else if (holder instanceof DealActionsViewHolder) {
            ((DealActionsViewHolder) holder).bindActions();
        } else if (holder instanceof DealOwnerViewHolder) {
            ((DealOwnerViewHolder) holder).bindOwner();
        } else if (holder instanceof DealImageViewHolder) {
            ((DealImageViewHolder) holder).bindPhoto(position - 1);
        } else if (holder instanceof DealFooterViewHolder) {
            ((DealFooterViewHolder) holder).bindFooter();
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type that matches none of these checks falls through to the image layout.
        if (viewType == TYPE_INFO) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_deal_info, parent, false);
            return new DealInfoViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_deal_footer, parent, false);
            return new DealFooterViewHolder(view);
        } else if (viewType == TYPE_OWNER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_deal_owner, parent, false);
            return new DealOwnerViewHolder(view);
        } else if (viewType == TYPE_ACTIONS) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_deal_like_and_save, parent, false);
            return new DealActionsViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_image, parent, false);
        return new DealImageViewHolder(view);
    }

    /**
     * Implemented by items that write their own instance state into a Bundle; notifyStateSaved
     * calls saveState on each registered one.
     */
    public interface DealStateListener {
        void saveState(@NonNull Bundle outState);
    }

    /**
     * Footer row whose contact, save, message and website buttons are shown or hidden from the
     * post, its review type and the signed-in user.
     */
    class DealFooterViewHolder extends RecyclerView.ViewHolder {
        private TextView contactButton;
        private LinearLayout messageButton;
        private LinearLayout saveButton;
        private LinearLayout websiteButton;

        DealFooterViewHolder(View itemView) {
            super(itemView);
            this.contactButton = itemView.findViewById(R.id.tvContact);
            this.saveButton = itemView.findViewById(R.id.llSave);
            this.messageButton = itemView.findViewById(R.id.llSendPrivateMessage);
            this.websiteButton = itemView.findViewById(R.id.llGoToWebsite);
            // With meta present, product type 1 calls onCameraMoved and any other type calls
            // onAddressChanged with the referral link; without meta it calls onMapClosed. This
            // branching matches the label that bindFooter chooses.
            this.contactButton.setOnClickListener(v -> {
                if (detail.getMeta() != null) {
                    if (detail.getMeta().getProductType() == 1) {
                        listener.onCameraMoved();
                    } else {
                        listener.onAddressChanged(detail.getMeta()
                                .getReferalLink());
                    }
                } else {
                    listener.onMapClosed();
                }
            });
            this.saveButton.setOnClickListener(v -> {
                listener.onMapLongTapped();
            });
            this.messageButton.setOnClickListener(v -> {
                listener.onMapTapped();
            });

            // The website click is the only footer click that checks the listener for null before
            // using it.
            this.websiteButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddressChanged(detail.getLink());
                }
            });
        }

        /**
         * The owner check only sets the first visibility; the no-meta branch below sets visibility
         * again from the job contact alone, while the meta branch keeps it and changes only the
         * label.
         */
        void bindFooter() {
            // so sanh dieu kien show contact button
            if (detail.getUserId() != null && VietApplication.getInstance().getUser() != null
                    && VietApplication.getInstance().getUser().getId() == detail.getUserId()) {
                this.contactButton.setVisibility(View.GONE);
            } else {
                this.contactButton.setVisibility(View.VISIBLE);
            }

            if (detail.getMeta() != null) {
                if (detail.getMeta().getProductType() == 1) {
                    this.contactButton.setText(itemView.getContext().getString(R.string.deal_text_add_to_cart));
                } else {
                    this.contactButton.setText(itemView.getContext().getString(R.string.deal_text_buy_online));
                }
            } else {
                if (!StringUtils.isNotEmpty(detail.getJobContact())) {
                    this.contactButton.setVisibility(View.GONE);
                } else {
                    this.contactButton.setVisibility(View.VISIBLE);
                    this.contactButton.setText(itemView.getContext().getString(R.string.deal_text_call_phone_formatted,
                            detail.getJobContact()));
                }
            }

            // Review type 44 shows save, and shows website only when the post has a link; for any
            // other type save is hidden and website keeps the visibility it already had.
            if (hasReviewType(44)) {
                this.saveButton.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(detail.getLink())) {
                    this.websiteButton.setVisibility(View.VISIBLE);
                } else {
                    this.websiteButton.setVisibility(View.GONE);
                }
            } else {
                this.saveButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Owner row showing the business name, website and description, and a location drawn either on
     * a live MapView or on a static map image.
     */
    class DealOwnerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Markers added by the latest geocode, removed before each new lookup so that only one
         * location is marked at a time.
         */
        private final List<Marker> markers = new ArrayList<>();
        private LinearLayout businessContainer;
        private TextView businessNameView;
        private ImageView mapImageView;
        private MapView mapView;
        private TextView descriptionView;
        private TextView websiteView;
        private LinearLayout descriptionContainer;
        private LinearLayout websiteContainer;
        /**
         * Set only after the map initialises successfully; while it is null, showLocation leaves
         * the MapView alone and the static image stays.
         */
        private Geocoder geocoder;
        /**
         * Last location handed to showLocation, compared with equals so that rebinding the same
         * location does no work.
         */
        private PostLocation currentLocation = new PostLocation();

        DealOwnerViewHolder(View itemView) {
            super(itemView);
            final Context context = itemView.getContext();
            this.businessContainer = itemView.findViewById(R.id.llRoot);
            this.businessNameView = itemView.findViewById(R.id.tvOwnerBusinessName);
            this.websiteView = itemView.findViewById(R.id.tvWebsite);
            this.descriptionView = itemView.findViewById(R.id.tvBusinessDescription);
            this.websiteContainer = itemView.findViewById(R.id.llWebsite);
            this.descriptionContainer = itemView.findViewById(R.id.llDescription);
            this.mapImageView = itemView.findViewById(R.id.imgMap);
            this.mapView = itemView.findViewById(R.id.mapBiz);
            // onCreate must run before getMapAsync; the shared savedState lets the map restore
            // what it wrote earlier through notifyStateSaved.
            mapView.onCreate(savedState);
            mapView.getMapAsync(googleMap -> {
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                // On success the static image is hidden and the map joins the low-memory and
                // save-state lists. On any exception the image stays, and tapping it sends the
                // post's coordinates and address to onLocationPicked, but only when both
                // coordinates are present.
                try {
                    MapsInitializer.initialize(context);
                    mapImageView.setVisibility(View.GONE);
                    mapRunnables.add(MapViewRunnable.forMapView(mapView));
                    stateListeners.add(MapViewStateListener.forMapView(mapView));

                    // Lifecycle events are forwarded only when the callback is a support Fragment;
                    // otherwise this code never calls the map's onResume, onPause or onDestroy.
                    if (listener instanceof android.support.v4.app.Fragment) {
                        ((android.support.v4.app.Fragment) listener).getLifecycle().addObserver(new GenericLifecycleObserver() {
                            @Override
                            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                switch (event) {
                                    case ON_RESUME:
                                        mapView.onResume();
                                        break;

                                    case ON_PAUSE:
                                        mapView.onPause();
                                        break;

                                    case ON_DESTROY:
                                        mapView.onDestroy();
                                        break;
                                }
                            }
                        });
                    }

                    // Created only here, so showLocation can drive the live map only after the map
                    // has initialised successfully.
                    geocoder = new Geocoder(itemView.getContext());
                } catch (Exception ex) {
                    Log.w("MAP VIEW", "Failed to init MapView", ex);
                    mapImageView.setOnClickListener(v -> {
                        if (listener != null && detail.getLat() != null && detail.getLng() != null) {
                            listener.onLocationPicked(
                                    detail.getLat(),
                                    detail.getLng(),
                                    detail.getAddress());
                        }
                    });
                }
            });
        }

        /**
         * Bound to the thread that builds the holder; geocode results are posted through it so the
         * marker and view changes run on that thread.
         */
        private final Handler handler = new Handler();

        /**
         * Stores the location before geocoding, so a failed lookup still counts as shown and the
         * same location is not retried. When the map is ready, it clears old markers and resolves
         * up to 3 addresses on a new thread. The first address gets a marker titled with the user
         * name and a camera move at zoom 15; no addresses hides the map. An IOException is only
         * logged.
         */
        private synchronized void showLocation(PostLocation location) {
            if (currentLocation.equals(location)) {
                return;
            }
            currentLocation = location;
            boolean hasCoordinates = location.hasCoordinates();
            businessNameView.setVisibility(hasCoordinates ? View.VISIBLE : View.GONE);
            if (hasCoordinates) {
                businessNameView.setText(location.getDisplayName());
            }
            // The business name is updated even without a live map; only the map part needs the
            // geocoder.
            if (geocoder != null) {
                mapView.setVisibility(hasCoordinates ? View.VISIBLE : View.GONE);
                if (hasCoordinates) {
                    mapView.getMapAsync(map -> {
                        for (Marker m : markers) {
                            m.remove();
                        }
                        markers.clear();
                        new Thread("Geocoder get location") {
                            @Override
                            public void run() {
                                try {
                                    final List<Address> addresses = location.resolve(geocoder, 3);
                                    handler.post(() -> {
                                        if (addresses == null || addresses.isEmpty()) {
                                            mapView.setVisibility(View.GONE);
                                        } else {
                                            Address address = addresses.get(0);
                                            LatLng latLng = new LatLng(address.getLatitude(), address
                                                    .getLongitude());
                                            markers.add(map.addMarker(new MarkerOptions()
                                                    .title(detail.getUserName())
                                                    .position(latLng)));
                                            mapView.setVisibility(View.VISIBLE);
                                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                        }
                                    });
                                    currentLocation = location;
                                } catch (IOException ex) {
                                    Log.w("MARKER FAILED", "Failed to get address");
                                }
                            }
                        }.start();
                    });
                }
            }
        }

        /**
         * Shown for posts that allow the business location or are offline events. An offline event
         * geocodes its address and hides the website and description. Any other post shows the
         * business coordinates named by the business location and fills the website and
         * description when they are not empty.
         */
        void bindOwner() {
            if (detail.isAllowShowBusinessLocation() || detail.isEventOffline()) {
                this.businessContainer.setVisibility(View.VISIBLE);
                // Resets the container to wrap its content, undoing the zero height that the
                // hidden branch may have left on a recycled holder.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.
                        MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                this.businessContainer.setLayoutParams(params);
                if (detail.isEventOffline()) {
                    showLocation(new PostLocation(detail.getAddress()));
                    this.websiteContainer.setVisibility(View.GONE);
                    this.descriptionContainer.setVisibility(View.GONE);
                } else {
                    showLocation(new PostLocation(detail.getBusinessLat(), detail.getBusinessLng())
                            .withName(detail.getBusinessLocation()));
                    if (StringUtils.isEmpty(detail.getPosterBusinessWebsite())) {
                        this.websiteContainer.setVisibility(View.GONE);
                    } else {
                        this.websiteContainer.setVisibility(View.VISIBLE);
                        this.websiteView.setText(detail.getPosterBusinessWebsite());
                    }
                    if (!StringUtils.isEmpty(detail.getPosterBusinessDescription())) {
                        this.descriptionContainer.setVisibility(View.VISIBLE);
                        this.descriptionView.setText(detail.getPosterBusinessDescription());
                    } else {
                        this.descriptionContainer.setVisibility(View.GONE);
                    }
                }
                if (itemView.getContext() != null) {
                    // The static map uses the post's own latitude and longitude, not the business
                    // coordinates passed to showLocation.
                    if (detail.isHasLatLng()) {
                        com.bumptech.glide.Glide.with(mapImageView)
                                .load(LocationHelper.staticMapUrl(itemView.getContext(),
                                        detail.getLat(), detail.getLng()))
                                .into(mapImageView);
                    }
                }
            } else {
                this.businessContainer.setVisibility(View.GONE);
                // Setting the height to zero collapses the row as well as hiding it; the visible
                // branch restores the height on a later bind.
                this.businessContainer.getLayoutParams().height = 0;
            }
        }
    }

    /**
     * Actions row with an up-vote button and a favorite button.
     */
    class DealActionsViewHolder extends RecyclerView.ViewHolder {
        private TextView upVotesView;
        private TextView favoriteView;

        DealActionsViewHolder(View itemView) {
            super(itemView);
            upVotesView = itemView.findViewById(R.id.tvUpVotes);
            favoriteView = itemView.findViewById(R.id.tvFavorite);
            // Up-vote calls onMapReady and favorite calls onZoomIn, both only when a listener is
            // set.
            upVotesView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMapReady();
                }
            });

            favoriteView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onZoomIn();
                }
            });
        }

        void bindActions() {
            // A null value counts as no: up-vote is enabled only when canRate equals 1, and
            // favorite is selected only when wasBookmarked equals 1.
            upVotesView.setEnabled(detail.getCanRate() != null && detail.getCanRate() == 1);
            favoriteView.setSelected(detail.getWasBookmarked() != null && detail.getWasBookmarked() == 1);
            // My favorite
            if (hasReviewType(44)) {
                // Review type 44 collapses the favorite button to zero width; the else branch
                // restores wrap-content width on a recycled holder.
                favoriteView.getLayoutParams().width = 0;
            } else {
                favoriteView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    /**
     * Image row showing one of the post's photos.
     */
    class DealImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;

        DealImageViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.imgDealPhoto);
        }

        /**
         * Takes the index into the photo list, which is the adapter position minus one; the photo
         * list must be non-null.
         */
        void bindPhoto(int position) {
            Photo photo = detail.getPhotos().get(position);
            final Context context = itemView.getContext();
            // The full image URL is the server's files address followed by the photo's path.
            final String url = ApiClient.baseUrl() + "files/sharing/medium/" + photo.getImgPath();

            // The click only opens the zoom screen when the context is an Activity; it passes the
            // same URL that Glide loads below.
            if (context instanceof Activity) {
                itemView.setOnClickListener(v -> {
                    ZoomageActivity_.builder(context)
                            .url(url)
                            .start();
                });
            }
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .into(photoView);
        }
    }

    /**
     * Info row showing the event day, job location, avatar, owner summary, title, description,
     * creation date and price.
     */
    class DealInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView eventDayView;
        private TextView jobLocationView;
        private ImageLoader avatarView;
        private TextView businessNameView;
        private TextView dealTitleView;
        private TextView dealDescriptionView;
        private RelativeLayout priceContainer;
        private TextView priceView;
        private TextView oldPriceView;
        private TextView dateView;

        DealInfoViewHolder(View itemView) {
            super(itemView);
            eventDayView = itemView.findViewById(R.id.tvEventDay);
            jobLocationView = itemView.findViewById(R.id.tvJobLocationName);
            avatarView = new ImageLoader(itemView.findViewById(R.id.imgAvatar), R.drawable.ic_profile);
            businessNameView = itemView.findViewById(R.id.tvBusinessName);
            dealTitleView = itemView.findViewById(R.id.tvDealTitle);
            dealDescriptionView = itemView.findViewById(R.id.tvDealDescription);
            priceContainer = itemView.findViewById(R.id.rlPrice);
            priceView = itemView.findViewById(R.id.tvPrice);
            oldPriceView = itemView.findViewById(R.id.tvOldPrice);
            dateView = itemView.findViewById(R.id.tvDate);
        }

        void bindInfo() {
            // The click listener is set again on every bind and calls onZoomOut without checking
            // the listener for null.
            itemView.findViewById(R.id.grpUser).setOnClickListener((view) -> {
                listener.onZoomOut();
            });
            // Visibility depends on the start date text, but the text shown is the event date.
            if (StringUtils.isNotEmpty(detail.getStartDateTxt())) {
                eventDayView.setText(detail.getEventDate());
                eventDayView.setVisibility(View.VISIBLE);
            } else {
                eventDayView.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(detail.getJobLocationName())) {
                jobLocationView.setVisibility(View.VISIBLE);
                jobLocationView.setText(detail.getJobLocationName());
            } else {
                jobLocationView.setVisibility(View.GONE);
            }
            avatarView.load(detail.getUserThumbImageUrl());
            dateView.setText(detail.getCreatedTxt());
            // A name of "An" and a city of "Hue" give "An, Hue"; an empty name with that city
            // gives ", Hue". trimToEmpty turns a null name into an empty string, and INVISIBLE
            // keeps the row's space when both are empty.
            String city = StringUtils.isEmpty(detail.getUserCity()) ? "" : ", " + detail.getUserCity();
            String ownerSummary = StringUtils.trimToEmpty(detail.getUserName()) + city;
            if (StringUtils.isNotEmpty(ownerSummary)) {
                businessNameView.setVisibility(View.VISIBLE);
                businessNameView.setText(ownerSummary);
            } else {
                businessNameView.setVisibility(View.INVISIBLE);
            }
            if (StringUtils.isEmpty(detail.getTitle())) {
                dealTitleView.setVisibility(View.GONE);
            } else {
                dealTitleView.setVisibility(View.VISIBLE);
                dealTitleView.setText(detail.getTitleFormatted(itemView.getContext()));
            }
            // Review type 73 colours the title red; any other type uses the default text colour.
            dealTitleView.setTextColor(ContextCompat.getColor(itemView.getContext(), hasReviewType(73)
                    ? R.color.red_strong : R.color.defaultTextView));
            if (StringUtils.isEmpty(detail.getText())) {
                dealDescriptionView.setVisibility(View.GONE);
            } else {
                dealDescriptionView.setVisibility(View.VISIBLE);
                dealDescriptionView.setText(Html.fromHtml(detail.getText()));
            }
            // The price block is hidden when the sell price is null or zero; otherwise the list
            // price is shown struck through next to it.
            if (detail.getSellPrice() == null || (detail.getSellPrice() != null && detail.getSellPrice() == 0)) {
                priceContainer.setVisibility(View.GONE);
            } else {
                priceContainer.setVisibility(View.VISIBLE);
                priceView.setText(detail.getSellPriceFormatted());
                oldPriceView.setText(detail.getListPriceFormatted());
                // The strike-through flag is OR'ed into the existing paint flags, so repeated
                // binds leave it set once and keep the other flags.
                oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }
}
