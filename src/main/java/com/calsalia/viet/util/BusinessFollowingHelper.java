/*
 * Registers click actions on a DefaultRecyclerAdapter's ClickHandler under string keys
 * ("toggle_like", "view_detail", "view_profile", "send_message", "toggle_bookmark"), and each bind
 * method returns this so calls can be chained. Like and bookmark actions send a request through
 * ApiClient. Only on success do they change the item and refresh its row at the position an
 * IndexMapper gives. Detail and profile actions show the fragment's loading state, fetch data,
 * hide loading in onFinish and hand a built fragment to the host's onCancel.
 */
package com.calsalia.viet.util;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.ApiService;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.client.ResponseCallback;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.BusinessDetailResponse;
import com.calsalia.viet.api.response.Item;
import com.calsalia.viet.api.response.ProfileResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.DialogListener;
import com.calsalia.viet.listeners.model.BookmarkableItem;
import com.calsalia.viet.listeners.model.RatableItem;
import com.calsalia.viet.models.Community;
import com.calsalia.viet.ui.detail.business.BusinessDetailFragment2;
import com.calsalia.viet.ui.detail.deal.DealDetailFragmentWrapper;
import com.calsalia.viet.ui.detail.profile.ProfileOtherArgsFragment;
import com.calsalia.viet.ui.leftmenu.profile.ProfileFragmentBindings;
import com.calsalia.viet.ui.message.SendMessageWithArgsFragment;
import com.calsalia.viet.views.recycler.ClickHandler;
import com.calsalia.viet.views.recycler.DefaultRecyclerAdapter;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class BusinessFollowingHelper {
    /**
     * Context for the ResponseCallback in bindDetail, toggleBookmark and likeItem; bindProfile
     * uses fragment.getActivity() instead. It is filled by injection or by a subclass such as
     * CommandUtilsFactory.
     */
    @RootContext
    Activity activity;
    /**
     * bindProfile compares clicked ids against session.getUser().getId().
     */
    @App
    VietApplication session;

    /**
     * The listener ignores the action id and bookmark flag and hands the item to likeItem. The row
     * refresh runs only after a successful vote, at mapper.map(position): a mapper returning
     * position + 1 refreshes adapter row 4 for a click at position 3.
     */
    public <T extends RatableItem> BusinessFollowingHelper bindLikeToggle(@NonNull final DefaultRecyclerAdapter<T> adapter,
                                                                          final int entityType, @NonNull final IndexMapper mapper) {
        adapter.getClickHandler().addListener("toggle_like", (id, item, position, wasBookmarkedBefore) -> {
            likeItem(item, entityType, new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemChanged(mapper.map(position));
                }
            });
        });
        return this;
    }

    public BusinessFollowingHelper bindCommunity(@NonNull final DefaultRecyclerAdapter<Community> adapter,
                                                 @NonNull final BaseFragment fragment) {
        // Communities are opened as businesses: their entity id is what gets sent to
        // getBusinessDetail.
        return bindDetail(adapter, fragment, Community::getEntityId);
    }

    public <T> BusinessFollowingHelper bindDetail(@NonNull final DefaultRecyclerAdapter<T> adapter,
                                                  @NonNull final BaseFragment fragment,
                                                  @NonNull final IdExtractor<T> extractor) {
        adapter.getClickHandler().addListener("view_detail", (id, item, position, wasBookmarkedBefore) -> {
            // showLoading is paired with hideLoading in onFinish. onSuccess wraps the returned
            // business detail in BusinessDetailFragment2 and passes it to fragment.onCancel.
            fragment.showLoading();
            ApiClient.getApi().getBusinessDetail(extractor.extractId(item))
                    .enqueue(new ResponseCallback<BusinessDetailResponse>(activity) {
                        @Override
                        public void onFinish() {
                            fragment.hideLoading();
                        }

                        @Override
                        public void onSuccess(BusinessDetailResponse response) {
                            fragment.onCancel(BusinessDetailFragment2.builder().businessDetail(response.getBusinessDetail()).build());
                        }
                    });
        });
        return this;
    }

    public BusinessFollowingHelper bindItem(@NonNull final DefaultRecyclerAdapter<Item> adapter,
                                            @NonNull final BaseFragment fragment, @NonNull final IndexMapper mapper) {
        // Uses the same entity type 14 for bookmark and like. Here "view_detail" opens the deal
        // screen by id without the request that bindDetail makes.
        return bindDetailClick(adapter, fragment, false).bindBookmark(adapter, mapper)
                .bindLikeToggle(adapter, 14, mapper);
    }

    public <T> BusinessFollowingHelper bindProfile(@NonNull final DefaultRecyclerAdapter<T> adapter,
                                                   @NonNull final BaseFragment fragment,
                                                   @NonNull final NamedIdExtractor<T> extractor) {
        adapter.getClickHandler().addListener("view_profile", (id, item, position, wasBookmarkedBefore) -> {
            final int persId = extractor.extractId(item);
            // The user's own id opens ProfileFragmentBindings with no request and no loading
            // indicator. Any other id fetches the profile with second argument 0 and opens
            // ProfileOtherArgsFragment.
            if (persId == session.getUser().getId())//view my profile
            {
                fragment.onCancel(ProfileFragmentBindings.builder().build());
                return;
            }
            fragment.showLoading();
            ApiClient.getApi().getUserProfile(persId, 0).enqueue(new ResponseCallback<ProfileResponse>(fragment.getActivity()) {
                @Override
                public void onFinish() {
                    fragment.hideLoading();
                }

                @Override
                public void onSuccess(ProfileResponse response) {
                    fragment.onCancel(ProfileOtherArgsFragment.builder().profile(response.getProfile()).build());
                }
            });
        });
        return this;
    }

    public BusinessFollowingHelper bindDetailClick(@NonNull final DefaultRecyclerAdapter<Item> adapter,
                                                   @NonNull final BaseFragment fragment, final boolean allowTransition) {
        adapter.getClickHandler().addListener("view_detail", new ClickHandler.Listener<Item>() {
            @Override
            public void onEvent(String id, Item item, int position, boolean wasBookmarkedBefore) {
                // No request is made: the item id becomes a string for setDealId, and the wrapper
                // is shown in a container with code 1009.
                fragment.showFragmentInContainer(DealDetailFragmentWrapper.builder().setDealId(String.valueOf(
                        item.getId())).build(), 1009);
            }
        });
        return this;
    }

    public BusinessFollowingHelper bindMessage(@NonNull final DefaultRecyclerAdapter<Community> adapter,
                                               @NonNull final DialogListener listener) {
        adapter.getClickHandler().addListener("send_message", new ClickHandler.Listener<Community>() {
            @Override
            public void onEvent(String id, Community item, int position, boolean wasBookmarkedBefore) {
                // The community's entity id and name go to the message screen, which the listener
                // receives through onCancel.
                listener.onCancel(SendMessageWithArgsFragment.builder().userId(item.getEntityId()).name(
                        item.getEntityName()).build());
            }
        });
        return this;
    }

    public BusinessFollowingHelper bindBookmark(@NonNull final DefaultRecyclerAdapter<Item> adapter,
                                                @NonNull final IndexMapper mapper) {
        adapter.getClickHandler().addListener("toggle_bookmark", new ClickHandler.Listener<Item>() {
            @Override
            public void onEvent(String id, Item item, int position, boolean wasBookmarkedBefore) {
                // Entity type is fixed at 14 for every bookmark toggled through this binding.
                toggleBookmark(item, 14, new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(mapper.map(position));
                    }
                });
            }
        });
        return this;
    }

    public <T extends BookmarkableItem> void toggleBookmark(@NonNull final T entity, final int entityType,
                                                            final Runnable callback) {
        // Only the value 1 counts as bookmarked; any other value leads to createBookmark.
        final boolean wasBookmarked = entity.getWasBookmarked() == 1;
        String id = String.valueOf(entity.getId());
        retrofit2.Call<BaseResponse> call;
        ApiService api = ApiClient.getApi();
        if (wasBookmarked) {
            call = ApiClient.getApi().updateBookmark(id, entityType, "delete");
        } else {
            call = api.createBookmark(id, entityType);
        }

        call.enqueue(new ResponseCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The flag is flipped from the value captured before the request, so 1 becomes 0
                // after a successful delete. A failed request leaves the item unchanged and the
                // callback unrun.
                entity.setWasBookmarked(wasBookmarked ? 0 : 1);
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    public <T extends RatableItem> void likeItem(@NonNull final T entity, final int entityType, final Runnable callback) {
        // Items whose canRate is not 1 get no request and no callback.
        if (entity.getCanRate() == 1) {
            ApiClient.getApi().voteContent(String.valueOf(entity.getId()), entityType, "up")
                    .enqueue(new ResponseCallback<BaseResponse>(activity) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            entity.setLike(entity.getLike() + 1);
                            // Clearing canRate after a successful up vote makes later taps on the
                            // same item do nothing; for example, a like count of 7 becomes 8 and
                            // stays there.
                            entity.setCanRate(0);
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });
        }
    }

    /**
     * Translates the click position into the adapter index passed to notifyItemChanged. IDENTITY
     * returns the position unchanged.
     */
    public interface IndexMapper {
        IndexMapper IDENTITY = new IndexMapper() {
            @Override
            public int map(int position) {
                return position;
            }
        };

        int map(int position);
    }

    /**
     * Adds a name accessor to IdExtractor; bindProfile uses only extractId.
     */
    public interface NamedIdExtractor<T> extends IdExtractor<T> {
        String extractName(T item);
    }

    public interface IdExtractor<T> {
        int extractId(T item);
    }
}
