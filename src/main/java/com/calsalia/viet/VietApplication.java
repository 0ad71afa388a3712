package com.calsalia.viet;

import android.app.Application;
import android.location.Location;
import android.text.TextUtils;

import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.PermissionResponse;
import com.calsalia.viet.constants.AppConstants;
import com.calsalia.viet.listeners.DialogListener;
import com.calsalia.viet.models.CartItem;
import com.calsalia.viet.models.Contact;
import com.calsalia.viet.models.DetailPost;
import com.calsalia.viet.models.User;
import com.calsalia.viet.models.UserPermission;
import com.calsalia.viet.room.VietDatabase;
import com.calsalia.viet.room.table.CategoryDB;
import com.calsalia.viet.room.table.ParentCategoriesDB;
import com.calsalia.viet.room.table.StatesDB;
import com.calsalia.viet.room.table.SubCategoryDB;
import com.calsalia.viet.ui.home.HomeActivityBase;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.util.AppUtils;
import com.calsalia.viet.util.LocationFinder;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The app's session (the session id, kept as the device id, where empty means signed out; the
 * user and their posting permission), its location, the categories and states from the
 * prepackaged database, the cart kept in the preferences, and the search query the home screen
 * hands to the community feed.
 */
public class VietApplication extends Application {
    /**
     * Set in onCreate, so it is null until Android has started the application; ApiClient's
     * interceptor checks for that.
     */
    private static VietApplication instance;

    private AppPrefs prefs;
    private User user;
    private UserPermission userPermission = new UserPermission();
    /**
     * Starts at the default point from AppConstants; only a device fix from requestLocation
     * replaces it.
     */
    private LatLng location = new LatLng(AppConstants.LATITUDE, AppConstants.LONGITUDE);
    private boolean ready;
    private List<CartItem> cartItems = new ArrayList<>();
    private List<Contact> contacts;
    /**
     * A new subscriber gets the latest query at once, and "" until a query is set.
     */
    private final BehaviorSubject<String> searchQuery = BehaviorSubject.createDefault("");
    private DialogListener appSettings;
    private HomeActivityBase homeCallback;

    public static VietApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything reached from the steps below can already use getInstance().
        instance = this;
        prefs = new AppPrefs(this);
        AppUtils.setLocale(this, prefs.getLanguage().get());
        // An empty stored cart keeps the empty list; only stored text is parsed.
        String cart = prefs.getCartInfo().get();
        if (!TextUtils.isEmpty(cart)) {
            cartItems = AppUtils.parseCartItems(cart);
        }
    }

    public String getAccessToken() {
        return prefs.getDeviceToken().get();
    }

    /**
     * The session id is kept in the session preference. "" removes the Session-Id header from
     * later requests.
     */
    public String getDeviceId() {
        return prefs.getSessionId().get();
    }

    public void setDeviceId(String deviceId) {
        prefs.getSessionId().put(deviceId);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserPermission getUserPermission() {
        return userPermission;
    }

    public void setUserPermission(UserPermission userPermission) {
        this.userPermission = userPermission;
    }

    public boolean hasPrimaryBusiness() {
        // A primary business id of 0 counts as none.
        return user != null && user.getPrimaryBusinessId() != 0;
    }

    /**
     * Fetches what the signed-in user may do, which the profile and the post editor read.
     */
    public void refreshProfile() {
        ApiClient.getInstance().getPermission().enqueue(new ApiCallback<PermissionResponse>() {
            @Override
            public void onSuccess(PermissionResponse response) {
                // A response without permissions keeps the current ones. A failed call also leaves
                // them, as ApiCallback's failure defaults do nothing.
                if (response.getUserPermission() != null) {
                    setUserPermission(response.getUserPermission());
                }
            }
        });
    }

    /** Ends the session and forgets the stored sign-in, so the next start does not sign in again. */
    public void logout() {
        prefs.getLoginType().put(0);
        // From here on, requests go out without the session header.
        setDeviceId("");
        setUser(null);
        // A fresh object, not null, so getUserPermission never returns null after a logout.
        setUserPermission(new UserPermission());
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    /**
     * Asks the device for a fix and keeps it; without the location permission nothing happens.
     */
    public void requestLocation() {
        new LocationFinder().requestLocation(this, new LocationFinder.LocationCallback() {
            @Override
            public void onLocationFound(Location found) {
                // The finder hands on null when no fix came in time; the location stays as it was.
                if (found == null) {
                    return;
                }
                setLocation(new LatLng(found.getLatitude(), found.getLongitude()));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    private VietDatabase database() {
        return VietDatabase.getInstance(this);
    }

    public List<CategoryDB> getHeaderCategories() {
        return database().categoryDao().loadAllByIds(AppConstants.IDS_SEVEN_EIGHT);
    }

    public List<CategoryDB> getFooterCategories() {
        return database().categoryDao().loadAllByIds(AppConstants.IDS_ELEVEN_TO_SIXTEEN);
    }

    public List<CategoryDB> getSideCategories() {
        return database().categoryDao().loadAllByIds(AppConstants.IDS_BATCH_B);
    }

    public List<CategoryDB> getBannerCategories() {
        return database().categoryDao().loadAllByIds(AppConstants.IDS_ONE_TO_SIX);
    }

    public List<ParentCategoriesDB> getParentCategories() {
        return database().parentCategoriesDao().getAll();
    }

    /**
     * The sub-category's name in the app's language, or "" for an unknown id.
     */
    public String getSubCategoryName(String id) {
        // Scans every sub-category on each call. A null id matches none and gives "". Any language
        // other than LANG_EN gets the Vietnamese name.
        for (SubCategoryDB subCategory : database().subCategoryDao().getAll()) {
            if (subCategory.getId().equals(id)) {
                return AppConstants.LANG_EN.equals(prefs.getLanguage().get()) ? subCategory.getName() : subCategory.getNameVi();
            }
        }
        return "";
    }

    public List<StatesDB> getStates() {
        return database().statesDao().getAll();
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    /**
     * One more of a post already in the cart raises its amount.
     */
    public void addToCart(DetailPost post) {
        // Cart ids are strings, so the numeric post id is compared in its string form.
        String id = String.valueOf(post.getId());
        for (CartItem item : cartItems) {
            if (id.equals(item.getId())) {
                item.setAmount(item.getAmount() + 1);
                // Every change is written to the preferences at once, so the cart outlives a
                // restart.
                saveCart();
                return;
            }
        }
        cartItems.add(new CartItem(post));
        saveCart();
    }

    /**
     * The live list: changes made through it are stored only when saveCart is called.
     */
    public List<CartItem> getCartItems() {
        return cartItems;
    }

    /**
     * Sums the amounts, not the rows: items with amounts 2 and 3 count 5.
     */
    public int getCartCount() {
        int count = 0;
        for (CartItem item : cartItems) {
            count += item.getAmount();
        }
        return count;
    }

    public void saveCart() {
        prefs.getCartInfo().put(AppUtils.toJson(cartItems));
    }

    public void clearCart() {
        // The emptied list is stored too, so a restart does not bring the old cart back.
        cartItems.clear();
        saveCart();
    }

    public BehaviorSubject<String> getSearchQuery() {
        return searchQuery;
    }

    public void setAppSettings(DialogListener appSettings) {
        this.appSettings = appSettings;
    }

    public void setHomeCallback(HomeActivityBase homeCallback) {
        this.homeCallback = homeCallback;
    }
}
