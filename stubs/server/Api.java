// Stand-in for the app's own server: what each route of com.calsalia.viet.api.ApiService does, over
// the records kept in memory, and the JSON shapes of the app's models (com.calsalia.viet.models).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Records.Business;
import server.Records.Invitation;
import server.Records.Message;
import server.Records.Order;
import server.Records.Photo;
import server.Records.Post;
import server.Records.Relation;
import server.Records.Upload;
import server.Records.User;
import server.StubServer.Fail;
import server.StubServer.Part;
import server.StubServer.Reply;
import server.StubServer.Request;

final class Api {
    private static final int PER_PAGE = 10;
    /**
     * partner_with_viewer_relate / relate of a user's relation to a business, the app's codes
     * (AppConstants.RELATION_*, AppUtils.getMemberMenuItems): a follow request not yet accepted,
     * member (partner), worked or working there.
     */
    static final int PENDING = 1, MEMBER = 2, WORKED = 5, WORKING = 6;
    /** contentType of posts (bookmarks, votes) and of businesses (stars). */
    private static final int CONTENT_SHARING = 14, CONTENT_BUSINESS = 2;
    private static final Pattern START_DATE = Pattern.compile("(\\d{1,2})/(\\d{1,2})/(\\d{4})");

    private final Facts facts;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> counters = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    /** The code last sent to each phone. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Long, Business> businesses = new LinkedHashMap<>();
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final List<Relation> relations = new ArrayList<>();
    private final Map<Integer, LinkedHashSet<Long>> bookmarks = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Invitation> invitations = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    Api(Facts facts) {
        this.facts = facts;
    }

    String codeFor(String phone) {
        return codes.get(digits(phone));
    }

    /** The phones the user of this login phone has invited, in the order sent. */
    List<String> invitedBy(String phone) {
        List<String> phones = new ArrayList<>();
        User u = userByPhone(digits(phone));
        for (Invitation invitation : invitations) {
            if (u != null && invitation.userId == u.id) {
                phones.addAll(invitation.phones);
            }
        }
        return phones;
    }

    /** Makes the post a product for sale, as a business does elsewhere: product_type 1 in its meta. */
    void offer(long postId, long sellPrice, double shippingPrice) {
        Post p = post(String.valueOf(postId));
        p.sellPrice = sellPrice;
        p.meta = obj("product_type", 1, "shipping_price", shippingPrice).toString();
    }

    /** The orders placed, oldest first, as "name, address, city, state, postal code, phone: postId x quantity ...". */
    List<String> orders() {
        List<String> all = new ArrayList<>();
        for (Order o : orders) {
            StringBuilder items = new StringBuilder();
            for (long[] item : o.items) {
                items.append(' ').append(item[0]).append('x').append(item[1]);
            }
            all.add(String.join(", ", o.name, o.address, o.city, o.stateCode, o.postalCode, o.phone) + ":" + items);
        }
        return all;
    }

    void addRoutes(StubServer s) {
        // account
        s.route("POST", "/api/user/register", this::register);
        s.route("POST", "/api/user/login", this::login);
        s.route("POST", "/api/user/facebook/login", this::facebookLogin);
        s.route("POST", "/api/user/password/forgot", this::forgotPassword);
        s.route("POST", "/api/user/password", this::changePassword);
        s.route("POST", "/api/user/update", this::updateUser);
        s.route("GET", "/api/user/view/{userId}/{profileType}", this::profile);
        s.route("GET", "/api/user/permission/post", this::permission);
        s.route("POST", "/api/user/permission/sendCode", this::sendCode);
        s.route("POST", "/api/user/permission/verifyCode", this::verifyCode);
        // posts
        s.route("GET", "/api/posts/list", this::listPosts);
        s.route("GET", "/api/sharing/view/{postId}", this::detailPost);
        s.route("POST", "/api/sharing/create", this::createPost);
        s.route("POST", "/api/sharing/edit", this::editPost);
        s.route("POST", "/api/sharing/update", this::updatePost);
        s.route("GET", "/api/sharing/sent/{userId}/all/all/{page}", this::userPosts);
        s.route("GET", "/api/sharing/business/{businessId}/all/specials/{page}", r -> businessPosts(r, true));
        s.route("GET", "/api/sharing/business/{businessId}/all/exclude_specials/{page}", r -> businessPosts(r, false));
        s.route("POST", "/api/common/vote", this::vote);
        s.route("POST", "/api/common/star", this::star);
        s.route("POST", "/api/bookmark/create", this::createBookmark);
        s.route("POST", "/api/bookmark/update", this::updateBookmark);
        s.route("GET", "/api/bookmark/list/sharing/0/{page}", this::savedPosts);
        // businesses and relations
        s.route("POST", "/api/business/create", r -> saveBusiness(r, true));
        s.route("POST", "/api/business/update", r -> saveBusiness(r, false));
        s.route("POST", "/api/business/edit", this::activateBusiness);
        s.route("GET", "/api/business/view/{businessId}", this::businessDetail);
        s.route("GET", "/api/common/invitation/check", this::checkInvitation);
        s.route("GET", "/api/entity/list/local/{categoryId}/{entityFilter}/{page}/{lat}/{lng}/{mile}", this::localEntities);
        s.route("GET", "/api/entity/list/local/{keyword}/{categoryId}/{entityFilter}/{page}/{lat}/{lng}/{mile}", this::localEntities);
        s.route("GET", "/api/entities/list", this::festivalBusinesses);
        s.route("POST", "/api/partner/request", this::partnerRequest);
        s.route("POST", "/api/partner/update", this::updateRelation);
        s.route("GET", "/api/partner/list/{userId}/recent/all/{page}", this::userRelations);
        s.route("GET", "/api/user/following/list/{userId}/{page}", this::userRelations);
        s.route("GET", "/api/partner/list/{businessId}/helpful/expert/{page}", this::businessFollowers);
        s.route("POST", "/api/partner/invite/all", this::invite);
        // questions and answers
        s.route("POST", "/api/question/create", this::createQuestion);
        s.route("POST", "/api/question/answer/create", this::createAnswer);
        s.route("GET", "/api/user/inbox/list/newest/{page}", this::inbox);
        s.route("GET", "/api/question/sent/all/{userId}/{page}", this::sentMessages);
        // orders, places, images
        s.route("POST", "/api/orders/create", this::placeOrder);
        s.route("GET", "/api/common/states/list", this::states);
        s.route("GET", "/api/common/states/regions/list", this::regions);
        s.route("GET", "/api/common/city/list/{zipcode}", this::cities);
        s.route("POST", "/api/common/image/{type}", this::upload);
        s.route("GET", "/files/{type}/{size}/{name}", this::file);
        s.route("GET", "/files/tmp/{name}", this::file);
    }

    // ---- account ----

    private Reply register(Request r) {
        String phone = phone(required(r, "loginId"));
        if (userByPhone(phone) != null) {
            throw new Fail(409, "This phone number is already registered");
        }
        User u = new User();
        u.id = (int) next("user");
        u.firstName = required(r, "firstName");
        u.phone = phone;
        u.password = required(r, "password");
        u.city = r.param("city");
        u.lat = optDouble(r.param("lat"));
        u.lng = optDouble(r.param("lng"));
        if (u.lat != null && u.lng != null && u.lat == 0 && u.lng == 0) {
            u.lat = u.lng = null;
        }
        setZipcode(u, r.param("zipCode"));
        u.created = today();
        users.put(u.id, u);
        return Reply.ok("Your account has been created", null);
    }

    private Reply login(Request r) {
        User u = userByPhone(phone(required(r, "loginId")));
        if (u == null) {
            throw new Fail(404, "This phone number is not registered");
        }
        if (!u.password.equals(r.param("password"))) {
            throw new Fail(401, "Wrong password");
        }
        return Reply.ok("Signed in", signIn(u));
    }

    private Reply facebookLogin(Request r) {
        String socialId = required(r, "socialId");
        User u = null;
        for (User each : users.values()) {
            if (socialId.equals(each.socialId)) {
                u = each;
            }
        }
        if (u == null) {
            u = new User();
            u.id = (int) next("user");
            u.socialId = socialId;
            u.created = today();
            users.put(u.id, u);
        }
        return Reply.ok("Signed in", signIn(u));
    }

    private JsonObject signIn(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder session = new StringBuilder();
        for (byte b : bytes) {
            session.append(String.format("%02x", b));
        }
        sessions.put(session.toString(), u.id);
        JsonObject json = userJson(u, session.toString());
        u.signedIn = true;
        return json;
    }

    private Reply forgotPassword(Request r) {
        String phone = phone(required(r, "loginId"));
        if (userByPhone(phone) == null) {
            throw new Fail(404, "This phone number is not registered");
        }
        return Reply.ok("Password reset instructions have been sent to " + phone, null);
    }

    private Reply changePassword(Request r) {
        User u = user(r);
        if (!u.password.equals(r.param("oldPassword"))) {
            throw new Fail(400, "Your current password is not correct");
        }
        u.password = required(r, "newPassword");
        return Reply.ok("Your password has been changed", null);
    }

    /** updateProfile (names, phone, city, zip code) and updateAboutMe (description). */
    private Reply updateUser(Request r) {
        String session = r.session() != null ? r.session() : r.param("socialId");
        Integer id = session == null ? null : sessions.get(session);
        if (id == null) {
            throw new Fail(401, "Please sign in first");
        }
        User u = users.get(id);
        String firstName = r.param("firstName") == null ? null : required(r, "firstName");
        String phone = r.param("loginId") == null ? null : phone(r.param("loginId"));
        User other = phone == null ? null : userByPhone(phone);
        if (other != null && other != u) {
            throw new Fail(409, "This phone number is already registered");
        }
        if (firstName != null) {
            u.firstName = firstName;
        }
        if (r.param("lastName") != null) {
            u.lastName = r.param("lastName");
        }
        if (phone != null) {
            u.phone = phone;
        }
        if (r.param("city") != null) {
            u.city = r.param("city");
        }
        if (r.param("zipcode") != null) {
            setZipcode(u, r.param("zipcode"));
        }
        if (r.param("description") != null) {
            u.description = r.param("description");
        }
        return Reply.ok("Your profile has been updated", null);
    }

    private Reply profile(Request r) {
        User u = users.get(intOf(r.var("userId"), "userId"));
        if (u == null) {
            throw new Fail(404, "User not found");
        }
        return Reply.ok("", profileJson(u));
    }

    private Reply permission(Request r) {
        User u = user(r);
        JsonObject json = new JsonObject();
        json.addProperty("can_post", u.status == 0 ? 1 : 0);
        json.addProperty("has_valid_phone", u.validPhone ? 1 : 0);
        json.addProperty("status", u.status);
        json.addProperty("phone", u.permissionPhone != null ? u.permissionPhone : u.phone);
        return Reply.ok("", json);
    }

    private Reply sendCode(Request r) {
        User u = user(r);
        String phone = digits(required(r, "phone"));
        if (phone.length() < 10 || phone.length() > 11) {
            u.status = 1;
            throw new Fail(400, "Please enter a valid phone number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        u.permissionPhone = phone;
        u.status = 3;
        return Reply.ok("A code has been sent to " + phone, null);
    }

    private Reply verifyCode(Request r) {
        User u = user(r);
        String code = required(r, "code");
        if (u.permissionPhone == null || codes.get(u.permissionPhone) == null) {
            throw new Fail(400, "Please ask for a code first");
        }
        if (!codes.get(u.permissionPhone).equals(code)) {
            throw new Fail(400, "This code is not correct");
        }
        codes.remove(u.permissionPhone);
        u.status = 0;
        u.validPhone = true;
        return Reply.ok("Your phone number is confirmed", null);
    }

    // ---- posts ----

    private Reply listPosts(Request r) {
        Set<Integer> types = types(r.param("types"));
        String keywords = trimToNull(r.param("keywords"));
        String regionId = trimToNull(r.param("regionId"));
        String date = trimToNull(r.param("date"));
        int[] day = date == null ? null : queryDate(date);
        List<Post> found = newestFirst(p -> (types == null || types.contains(p.type))
                && (keywords == null || contains(p.title, keywords) || contains(p.text, keywords))
                && (regionId == null || regionId.equals(p.regionId))
                && (day == null || onDay(p.startDate, day)));
        return postPage(found, r);
    }

    private Reply detailPost(Request r) {
        return Reply.ok("", postJson(post(r.var("postId")), viewer(r), true));
    }

    private Reply createPost(Request r) {
        User u = user(r);
        Post p = new Post();
        p.userId = u.id;
        p.locality = r.param("locatity");
        p.zipcode = r.param("zipcode");
        p.regionId = trimToNull(r.param("regionId"));
        p.expireDate = checkDate(r.param("expireDate"), "expireDate");
        p.businessId = optLong(r.param("businessId"), "businessId");
        if (p.businessId != null && !businesses.containsKey(p.businessId)) {
            throw new Fail(404, "Business not found");
        }
        p.jobZipcode = trimToNull(r.param("jobLocationZipcode"));
        p.jobContact = trimToNull(r.param("jobContact"));
        p.created = today();
        fillPost(p, r);
        p.id = next("post");
        posts.put(p.id, p);
        JsonObject data = new JsonObject();
        data.addProperty("id", p.id);
        return Reply.ok("Your post has been published", data);
    }

    private Reply editPost(Request r) {
        Post p = ownPost(r, r.param("id"));
        fillPost(p, r);
        return Reply.ok("Your post has been updated", null);
    }

    /** The fields createPost and updatePost both send; all are checked before any is set. */
    private void fillPost(Post p, Request r) {
        int type = intOf(required(r, "sharingType"), "sharingType");
        int sharing = intOf(r.param("sharing"), 1), showBusiness = intOf(r.param("showBusiness"), 0);
        String title = r.param("title") == null ? "" : r.param("title").trim();
        String text = r.param("text") == null ? "" : r.param("text").trim();
        if (title.isEmpty() && text.isEmpty()) {
            throw new Fail(400, "Please write a title or a text");
        }
        Double lat = optDouble(r.param("lat")), lng = optDouble(r.param("lng"));
        String startDate = checkDate(r.param("startDate"), "startDate");
        checkUploads(r.params("photos[]"));
        p.type = type;
        p.sharing = sharing;
        p.showBusiness = showBusiness;
        p.title = title;
        p.text = text;
        if (lat != null && lng != null) {
            p.lat = lat;
            p.lng = lng;
        }
        p.startDate = startDate;
        p.photos.clear();
        for (String name : r.params("photos[]")) {
            Photo photo = new Photo();
            photo.id = next("photo");
            photo.name = name;
            p.photos.add(photo);
        }
    }

    /** deleteRecord: command "delete". */
    private Reply updatePost(Request r) {
        Post p = ownPost(r, r.param("sharingId"));
        if (!"delete".equals(r.param("command"))) {
            throw new Fail(400, "Unknown command");
        }
        posts.remove(p.id);
        for (Set<Long> saved : bookmarks.values()) {
            saved.remove(p.id);
        }
        return Reply.ok("Your post has been deleted", null);
    }

    private Reply userPosts(Request r) {
        int userId = intOf(r.var("userId"), "userId");
        return postPage(newestFirst(p -> p.userId == userId), r);
    }

    /** A business's offers (the promotion types) or its discussions (every other type). */
    private Reply businessPosts(Request r, boolean offers) {
        long businessId = business(r.var("businessId")).id;
        Set<Integer> promotion = types("promotion");
        return postPage(newestFirst(p -> p.businessId != null && p.businessId == businessId
                && promotion.contains(p.type) == offers), r);
    }

    private Reply vote(Request r) {
        User u = user(r);
        Post p = content(r, CONTENT_SHARING);
        if (!"up".equals(r.param("command"))) {
            throw new Fail(400, "Unknown command");
        }
        if (!p.likes.add(u.id)) {
            throw new Fail(409, "You already liked this post");
        }
        return Reply.ok("Thank you for your vote", null);
    }

    /** A user's star rating (1-5) of a business; the business's sharing_upvotes is their average. */
    private Reply star(Request r) {
        User u = user(r);
        if (intOf(r.param("contentType"), 0) != CONTENT_BUSINESS) {
            throw new Fail(400, "Only businesses can be rated");
        }
        Business b = business(r.param("contentId"));
        int value = intOf(r.param("value"), 0);
        if (value < 1 || value > 5) {
            throw new Fail(400, "A rating is from 1 to 5 stars");
        }
        b.stars.put(u.id, value);
        return Reply.ok("Thank you for your rating", null);
    }

    private Reply createBookmark(Request r) {
        User u = user(r);
        Post p = content(r, CONTENT_SHARING);
        if (!saved(u).add(p.id)) {
            throw new Fail(409, "This post is already saved");
        }
        return Reply.ok("The post has been saved", null);
    }

    /** command "delete" removes the bookmark. */
    private Reply updateBookmark(Request r) {
        User u = user(r);
        Post p = content(r, CONTENT_SHARING);
        if (!"delete".equals(r.param("command"))) {
            throw new Fail(400, "Unknown command");
        }
        if (!saved(u).remove(p.id)) {
            throw new Fail(404, "This post is not saved");
        }
        return Reply.ok("The post has been removed from your saved posts", null);
    }

    /** The signed-in user's saved posts, the last saved first. */
    private Reply savedPosts(Request r) {
        List<Post> found = new ArrayList<>();
        for (Long id : saved(user(r))) {
            found.add(0, posts.get(id));
        }
        return postPage(found, r);
    }

    // ---- businesses and relations ----

    private Reply saveBusiness(Request r, boolean create) {
        User u = user(r);
        Business b = ownBusiness(u);
        if (create && b != null) {
            throw new Fail(409, "You already have a business");
        }
        if (!create && b == null) {
            throw new Fail(404, "You have no business yet");
        }
        String code = trimToNull(r.param("invitationCode"));
        if (create && code != null && !validInvitation(code)) {
            throw new Fail(400, "This invitation code is not valid");
        }
        String name = required(r, "name");
        Long categoryId = optLong(r.param("categoryId"), "categoryId");
        int stateId = intOf(r.param("stateId"), 0), countryId = intOf(r.param("countryId"), 0);
        boolean onlineOnly = intOf(r.param("onlineOnly"), 0) == 1;
        if (create) {
            b = new Business();
            b.id = next("business");
            b.ownerId = u.id;
            b.uniqueCode = uniqueCode();
            b.created = today();
        }
        b.name = name;
        String logo = trimToNull(r.param("logo"));
        b.logo = logo == null ? null : logo.substring(logo.lastIndexOf('/') + 1);
        b.phone = r.param("phone");
        b.categoryId = categoryId;
        b.address = r.param("address");
        b.city = r.param("city");
        b.stateId = stateId;
        b.countryId = countryId;
        b.zipcode = trimToNull(r.param("zipcode"));
        b.onlineOnly = onlineOnly;
        b.website = r.param("website");
        b.description = r.param("description");
        List<String[]> zip = facts.zip(b.zipcode);
        b.lat = zip.isEmpty() ? u.lat : Double.valueOf(zip.get(0)[3]);
        b.lng = zip.isEmpty() ? u.lng : Double.valueOf(zip.get(0)[4]);
        businesses.put(b.id, b);
        return Reply.ok(create ? "Your business has been created" : "Your business has been updated",
                businessJson(b, u, null, null));
    }

    private Reply activateBusiness(Request r) {
        User u = user(r);
        Business b = ownBusiness(u);
        if (b == null) {
            throw new Fail(404, "You have no business yet");
        }
        b.active = intOf(r.param("active"), 1) == 0 ? 0 : 1;
        return Reply.ok(b.active == 1 ? "Your business is active" : "Your business is inactive",
                businessJson(b, u, null, null));
    }

    private Reply businessDetail(Request r) {
        return Reply.ok("", businessJson(business(r.var("businessId")), viewer(r), null, null));
    }

    private Reply checkInvitation(Request r) {
        if (!validInvitation(required(r, "code"))) {
            throw new Fail(400, "This invitation code is not valid");
        }
        return Reply.ok("The invitation code is valid", null);
    }

    /** Active businesses of the sub-categories ("0" or "" for all) within mile miles, nearest first. */
    private Reply localEntities(Request r) {
        if (!"business".equals(r.var("entityFilter"))) {
            throw new Fail(400, "Unknown entity filter " + r.var("entityFilter"));
        }
        Set<Long> categories = new HashSet<>();
        for (String id : r.var("categoryId").split(",")) {
            if (!id.trim().isEmpty() && !id.trim().equals("0")) {
                categories.add(optLong(id, "categoryId"));
            }
        }
        String keyword = trimToNull(r.var("keyword"));
        double lat = doubleOf(r.var("lat"), "lat"), lng = doubleOf(r.var("lng"), "lng");
        int mile = intOf(r.var("mile"), "mile");
        List<JsonObject> items = new ArrayList<>();
        for (Business b : nearest(lat, lng, mile)) {
            if ((categories.isEmpty() || categories.contains(b.categoryId))
                    && (keyword == null || contains(b.name, keyword) || contains(b.description, keyword))) {
                items.add(businessJson(b, viewer(r), lat, lng));
            }
        }
        return Reply.ok("", page(items, intOf(r.var("page"), "page")));
    }

    /** The festival promotion: the businesses near lat/lng, nearest first, and the festival's name. */
    private Reply festivalBusinesses(Request r) {
        if (!"festival".equals(r.param("event")) || !"business".equals(r.param("types"))) {
            throw new Fail(400, "Unknown entity list");
        }
        double lat = doubleOf(r.param("lat"), "lat"), lng = doubleOf(r.param("lng"), "lng");
        List<JsonObject> items = new ArrayList<>();
        for (Business b : nearest(lat, lng, intOf(facts.setting("festival.miles"), 0))) {
            items.add(businessJson(b, viewer(r), lat, lng));
        }
        return Reply.ok(facts.setting("festival.name"), page(items, 1));
    }

    /**
     * followBusiness: a partner request from the signed-in user to a business (receiverType "id"),
     * pending until accepted, or a member at once where the business approves partners itself.
     */
    private Reply partnerRequest(Request r) {
        User u = user(r);
        if (!"id".equals(r.param("receiverType"))) {
            throw new Fail(400, "Unknown receiver type");
        }
        Business b = business(r.param("receiver"));
        if (b.ownerId == u.id) {
            throw new Fail(400, "This is your own business");
        }
        if (relation(u.id, b.id) != null) {
            throw new Fail(409, "You have already sent a request to this business");
        }
        Relation rel = new Relation();
        rel.id = next("relation");
        rel.userId = u.id;
        rel.businessId = b.id;
        rel.relate = b.autoApprovePartner ? MEMBER : PENDING;
        rel.created = today();
        relations.add(rel);
        return Reply.ok("Your request has been sent", null);
    }

    /** The signed-in user's relation to the business partnerId: member, worked, working or remove. */
    private Reply updateRelation(Request r) {
        User u = user(r);
        if (intOf(r.param("asBusiness"), 0) != 0) {
            throw new Fail(400, "Only a user's own relation can be changed");
        }
        Business b = business(r.param("partnerId"));
        Relation rel = relation(u.id, b.id);
        String command = String.valueOf(r.param("command"));
        if (command.equals("remove")) {
            if (rel == null) {
                throw new Fail(404, "You have no relation to this business");
            }
            relations.remove(rel);
            return Reply.ok("The relation has been removed", null);
        }
        int relate = command.equals("member") ? MEMBER : command.equals("worked") ? WORKED
                : command.equals("working") ? WORKING : 0;
        if (relate == 0) {
            throw new Fail(400, "Unknown relation " + command);
        }
        if (rel == null) {
            rel = new Relation();
            rel.id = next("relation");
            rel.userId = u.id;
            rel.businessId = b.id;
            rel.created = today();
            relations.add(rel);
        }
        rel.relate = relate;
        return Reply.ok("The relation has been updated", null);
    }

    /** The businesses a user follows or is related to, the newest relation first. */
    private Reply userRelations(Request r) {
        int userId = intOf(r.var("userId"), "userId");
        List<JsonObject> items = new ArrayList<>();
        for (int i = relations.size() - 1; i >= 0; i--) {
            if (relations.get(i).userId == userId) {
                items.add(entityJson(relations.get(i), false));
            }
        }
        return Reply.ok("", page(items, intOf(r.var("page"), "page")));
    }

    /** The users who follow or are related to a business, the newest relation first. */
    private Reply businessFollowers(Request r) {
        long businessId = business(r.var("businessId")).id;
        List<JsonObject> items = new ArrayList<>();
        for (int i = relations.size() - 1; i >= 0; i--) {
            if (relations.get(i).businessId == businessId) {
                items.add(entityJson(relations.get(i), true));
            }
        }
        return Reply.ok("", page(items, intOf(r.var("page"), "page")));
    }

    /** inviteFriends: the phones sent as contactIds[0], contactIds[1], ... */
    private Reply invite(Request r) {
        User u = user(r);
        Map<Integer, String> phones = new TreeMap<>();
        Pattern key = Pattern.compile("contactIds\\[(\\d+)]");
        for (Map.Entry<String, List<String>> param : r.allParams().entrySet()) {
            Matcher m = key.matcher(param.getKey());
            if (m.matches() && !param.getValue().get(0).trim().isEmpty()) {
                phones.put(Integer.valueOf(m.group(1)), param.getValue().get(0).trim());
            }
        }
        if (phones.isEmpty()) {
            throw new Fail(400, "Please choose at least one contact");
        }
        Invitation invitation = new Invitation();
        invitation.userId = u.id;
        invitation.phones = new ArrayList<>(phones.values());
        invitation.created = today();
        invitations.add(invitation);
        return Reply.ok("Invitations have been sent to " + phones.size() + " contacts", null);
    }

    // ---- questions and answers ----

    /** A question to a user (expertId) or, with no user, to the owner of a business (businessId). */
    private Reply createQuestion(Request r) {
        User u = user(r);
        int expertId = intOf(r.param("expertId"), 0), callbackPhone = intOf(r.param("callbackPhone"), 0);
        long businessId = intOf(r.param("businessId"), 0);
        Business b = businessId == 0 ? null : business(String.valueOf(businessId));
        User asked = expertId != 0 ? users.get(expertId) : b != null ? users.get(b.ownerId) : null;
        if (expertId == 0 && b == null) {
            throw new Fail(400, "Please choose whom to ask");
        }
        if (asked == null) {
            throw new Fail(404, "User not found");
        }
        Message m = message(r, u, asked);
        m.askerId = u.id;
        m.askedId = asked.id;
        m.businessId = businessId;
        m.callbackPhone = callbackPhone;
        return Reply.ok("Your question has been sent", null);
    }

    /** An answer to a question, from either side of it, to the other side. */
    private Reply createAnswer(Request r) {
        User u = user(r);
        int questionId = intOf(r.param("questionId"), 0);
        Message question = null;
        for (Message m : messages) {
            if (m.id == questionId && m.questionId == 0) {
                question = m;
            }
        }
        if (question == null) {
            throw new Fail(404, "Question not found");
        }
        if (u.id != question.askerId && u.id != question.askedId) {
            throw new Fail(403, "This question was not put to you");
        }
        Message m = message(r, u, users.get(u.id == question.askerId ? question.askedId : question.askerId));
        m.questionId = question.id;
        m.askerId = question.askerId;
        m.askedId = question.askedId;
        m.businessId = question.businessId;
        return Reply.ok("Your answer has been sent", null);
    }

    private Message message(Request r, User sender, User receiver) {
        Message m = new Message();
        m.text = required(r, "text");
        m.photos = new ArrayList<>(checkUploads(r.params("photos[]")));
        m.id = (int) next("message");
        m.senderId = sender.id;
        m.receiverId = receiver.id;
        m.created = today();
        messages.add(m);
        return m;
    }

    /** The names, when each is that of an uploaded file. */
    private List<String> checkUploads(List<String> names) {
        for (String name : names) {
            if (!uploads.containsKey(name)) {
                throw new Fail(400, "Unknown photo " + name);
            }
        }
        return names;
    }

    /** What the signed-in user received, newest first. */
    private Reply inbox(Request r) {
        int userId = user(r).id;
        return messagePage(m -> m.receiverId == userId, r);
    }

    /** What a user sent, newest first; only that user may read it. */
    private Reply sentMessages(Request r) {
        int userId = intOf(r.var("userId"), "userId");
        if (user(r).id != userId) {
            throw new Fail(403, "These are not your messages");
        }
        return messagePage(m -> m.senderId == userId, r);
    }

    private Reply messagePage(Predicate<Message> filter, Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (filter.test(messages.get(i))) {
                items.add(messageJson(messages.get(i)));
            }
        }
        return Reply.ok("", page(items, intOf(r.var("page"), "page")));
    }

    // ---- orders, places, images ----

    /** postIds "1|2" and quantities "3|1" list the items in the same order; the card token is required. */
    private Reply placeOrder(Request r) {
        User u = user(r);
        if (trimToNull(r.param("token")) == null) {
            throw new Fail(400, "The payment card was not accepted: no card token");
        }
        String[] ids = required(r, "postIds").split("\\|"), quantities = required(r, "quantities").split("\\|");
        if (ids.length != quantities.length) {
            throw new Fail(400, "Each item needs a quantity");
        }
        Order o = new Order();
        o.userId = u.id;
        o.name = required(r, "shippingName");
        o.address = required(r, "shippingAddress");
        o.city = r.param("shippingCity");
        o.stateCode = r.param("shippingStateCode");
        o.postalCode = r.param("shippingPostalCode");
        o.phone = r.param("shippingPhone");
        o.token = r.param("token");
        o.created = today();
        for (int i = 0; i < ids.length; i++) {
            int quantity = intOf(quantities[i].trim(), "quantities");
            if (quantity < 1) {
                throw new Fail(400, "A quantity must be at least 1");
            }
            o.items.add(new long[]{post(ids[i].trim()).id, quantity});
        }
        o.id = next("order");
        orders.add(o);
        JsonObject data = new JsonObject();
        data.addProperty("id", o.id);
        return Reply.ok("Your order has been placed", data);
    }

    private Reply states(Request r) {
        String country = required(r, "countryId");
        List<JsonObject> items = new ArrayList<>();
        for (String[] state : facts.states) {
            if (state[1].equals(country)) {
                JsonObject json = new JsonObject();
                json.addProperty("id", Integer.valueOf(state[0]));
                json.addProperty("state_code", state[2]);
                json.addProperty("state_name", state[3]);
                json.addProperty("total_region", regionsOf(state[0]).size());
                items.add(json);
            }
        }
        return Reply.ok("", page(items, 1, Integer.MAX_VALUE));
    }

    private Reply regions(Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (String[] region : regionsOf(required(r, "stateId"))) {
            JsonObject json = new JsonObject();
            json.addProperty("id", Integer.valueOf(region[0]));
            json.addProperty("region", region[2]);
            items.add(json);
        }
        return Reply.ok("", page(items, 1, Integer.MAX_VALUE));
    }

    private Reply cities(Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (String[] zip : facts.zip(r.var("zipcode"))) {
            String[] state = facts.state(Integer.parseInt(zip[2]));
            JsonObject json = new JsonObject();
            json.addProperty("city_name", zip[1]);
            json.addProperty("state_code", state[2]);
            json.addProperty("state_name", state[3]);
            json.addProperty("country_code", "US");
            json.addProperty("country_name", "United States");
            items.add(json);
        }
        if (items.isEmpty()) {
            throw new Fail(404, "Unknown zip code " + r.var("zipcode"));
        }
        return Reply.ok("", page(items, 1, Integer.MAX_VALUE));
    }

    /** Keeps the part "file" under a new name; an upload of type "user" becomes the user's picture. */
    private Reply upload(Request r) {
        User u = user(r);
        Part part = r.part("file");
        if (part == null || part.bytes.length == 0) {
            throw new Fail(400, "Please choose a file");
        }
        String type = r.var("type");
        String ext = part.fileName.contains(".") ? part.fileName.substring(part.fileName.lastIndexOf('.') + 1)
                : "image/png".equals(part.contentType) ? "png" : "jpg";
        String name = next("upload") + "_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + "." + ext;
        Upload upload = new Upload();
        upload.type = type;
        upload.contentType = part.contentType != null ? part.contentType : "application/octet-stream";
        upload.bytes = part.bytes;
        uploads.put(name, upload);
        if ("user".equals(type)) {
            u.profileImage = name;
        }
        JsonObject data = new JsonObject();
        data.addProperty("file_path", "files/tmp/" + name);
        data.addProperty("file_name", name);
        data.addProperty("file_ext", ext);
        return Reply.ok("The file has been uploaded", data);
    }

    /** An uploaded file, under /files/{type}/{size}/ for any type and size, or /files/tmp/. */
    private Reply file(Request r) {
        Upload upload = uploads.get(r.var("name"));
        if (upload == null) {
            throw new Fail(404, "File not found");
        }
        return Reply.file(upload.bytes, upload.contentType);
    }

    // ---- JSON shapes (keys as the app's models name them) ----

    /** User (SignResponse). */
    private JsonObject userJson(User u, String session) {
        Business b = ownBusiness(u);
        return obj("id", u.id, "session_id", session, "first_name", u.firstName, "last_name", u.lastName,
                "profile_name", u.name(), "profile_image", u.profileImage,
                "city", u.city, "zipcode", u.zipcode, "state_id", u.stateId, "country_id", 223,
                "business_id", b == null ? 0 : b.id, "primary_business_id", b == null ? 0 : b.id,
                "business_name", b == null ? null : b.name,
                "first_signin", u.signedIn ? 0 : 1, "require_code_to_create_network", false,
                "sharings", count(posts.values(), p -> p.userId == u.id),
                "questions", count(messages, m -> m.senderId == u.id && m.questionId == 0),
                "answers", count(messages, m -> m.senderId == u.id && m.questionId != 0),
                "total_wait_request_partner", count(relations, x -> x.userId == u.id && x.relate == PENDING),
                "total_wait_receive_partner",
                count(relations, x -> b != null && x.businessId == b.id && x.relate == PENDING),
                "total_business_partner", count(relations, x -> x.userId == u.id && x.relate != PENDING));
    }

    /** Profile; worked_businesses are the businesses the user worked or works at. */
    private JsonObject profileJson(User u) {
        Business b = ownBusiness(u);
        String[] state = facts.state(u.stateId);
        long likes = 0;
        for (Post p : posts.values()) {
            likes += p.userId == u.id ? p.likes.size() : 0;
        }
        JsonArray worked = new JsonArray();
        for (Relation rel : relations) {
            if (rel.userId == u.id && (rel.relate == WORKED || rel.relate == WORKING)) {
                worked.add(businessJson(businesses.get(rel.businessId), u, null, null));
            }
        }
        return obj("id", u.id, "user_id", u.id, "first_name", u.firstName, "last_name", u.lastName,
                "name", u.name(), "profile_name", u.name(), "profile_image", u.profileImage,
                "login_id", u.phone, "phone", u.phone, "description", u.description,
                "city", u.city, "zipcode", u.zipcode, "state_id", u.stateId, "country_id", 223,
                "location", join(u.city, state == null ? null : state[2]),
                "short_location", join(u.city, state == null ? null : state[2]),
                "lat", u.lat, "lng", u.lng, "created_txt", u.created,
                "require_code_to_create_network", false, "online_only", false,
                "sharings", count(posts.values(), p -> p.userId == u.id),
                "sharing_upvotes", likes, "upvotes", likes,
                "questions", count(messages, m -> m.senderId == u.id && m.questionId == 0),
                "questions_answered", count(messages, m -> m.senderId == u.id && m.questionId != 0),
                "following", count(relations, x -> x.userId == u.id), "followers", 0,
                "business_id", b == null ? null : b.id, "business_active", b == null ? null : b.active,
                "business_name", b == null ? null : b.name,
                "business_description", b == null ? null : b.description,
                "worked_businesses", worked);
    }

    /**
     * Business and BusinessDetail; distance (miles) when a point is given; sharing_upvotes is the
     * average star rating; partner_* tell the viewer's relation to it.
     */
    private JsonObject businessJson(Business b, User viewer, Double lat, Double lng) {
        User owner = users.get(b.ownerId);
        String[] state = facts.state(b.stateId);
        int stars = 0;
        for (int value : b.stars.values()) {
            stars += value;
        }
        JsonObject json = obj("id", b.id, "user_id", b.ownerId, "name", b.name, "profile_name", b.name,
                "profile_image", b.logo, "first_name", owner.firstName, "last_name", owner.lastName,
                "login_id", owner.phone, "user_profile_name", owner.name(), "user_profile_image", owner.profileImage,
                "phone", b.phone, "address", b.address, "city", b.city, "state_id", b.stateId,
                "country_id", b.countryId, "zipcode", b.zipcode,
                "location", join(b.address, join(b.city, state == null ? null : state[2])),
                "short_location", join(b.city, state == null ? null : state[2]),
                "website", b.website, "description", b.description, "category_id", b.categoryId,
                "online_only", b.onlineOnly, "active", b.active, "unique_code", b.uniqueCode,
                "auto_approve_partner", b.autoApprovePartner ? 1 : 0,
                "created_txt", b.created, "lat", b.lat, "lng", b.lng,
                "distance", lat == null || b.lat == null ? null : Math.round(miles(lat, lng, b.lat, b.lng) * 10) / 10.0,
                "sharing_upvotes", b.stars.isEmpty() ? 0 : Math.round((float) stars / b.stars.size()),
                "upvotes", b.stars.size(),
                "sharings", count(posts.values(), p -> p.businessId != null && p.businessId == b.id),
                "followers", count(relations, x -> x.businessId == b.id),
                "expert_partners", count(relations, x -> x.businessId == b.id && x.relate == MEMBER),
                "staff_partners", count(relations, x -> x.businessId == b.id && x.relate == WORKING),
                "was_claimed", 1);
        Relation rel = viewer == null ? null : relation(viewer.id, b.id);
        if (rel != null) {
            int status = rel.relate == PENDING ? 0 : 1;
            json = merge(json, obj("partner_id", rel.id, "partner_relate", rel.relate, "partner_status", status,
                    "partner_with_viewer_id", rel.id, "partner_with_viewer_relate", rel.relate,
                    "partner_with_viewer_status", status));
        }
        return json;
    }

    /**
     * Post, DetailPost (detail: photos and the poster's own business) and Discussion. The
     * business_* keys are those of the business the post was made for, or of the poster's business
     * when the post shows it.
     */
    private JsonObject postJson(Post p, User viewer, boolean detail) {
        User poster = users.get(p.userId);
        Business posterBusiness = ownBusiness(poster);
        Business shown = p.businessId != null ? businesses.get(p.businessId)
                : p.showBusiness == 1 ? posterBusiness : null;
        List<String[]> jobZip = facts.zip(p.jobZipcode);
        JsonObject json = obj("id", p.id, "global_id", p.id, "type", p.type, "review_type", p.type,
                "title", p.title, "text", p.text, "created_txt", p.created,
                "expire_date_txt", p.expireDate, "start_date_txt", p.startDate,
                "lat", p.lat, "lng", p.lng, "location_name", p.locality,
                "job_location_name", jobZip.isEmpty() ? p.jobContact : jobZip.get(0)[1], "job_contact", p.jobContact,
                "sharing", p.sharing, "show_business", p.showBusiness, "show_location", p.showBusiness,
                "list_price", 0, "sell_price", p.sellPrice, "meta", p.meta, "total_like", p.likes.size(),
                "total_comment", 0, "comments", new JsonArray(), "visible", 1, "sticky", 0,
                "was_bookmarked", viewer != null && saved(viewer).contains(p.id) ? 1 : 0,
                "can_rate", viewer != null && !p.likes.contains(viewer.id) ? 1 : 0,
                "user_id", poster.id, "user_first_name", poster.firstName, "user_last_name", poster.lastName,
                "user_name", poster.name(), "user_profile_name", poster.name(),
                "user_profile_image", poster.profileImage, "user_city", poster.city, "user_location", poster.city,
                "primary_image_id", p.photos.isEmpty() ? null : p.photos.get(0).id,
                "primary_image_name", p.photos.isEmpty() ? null : p.photos.get(0).name);
        json = merge(json, businessJson("business_", shown));
        if (detail) {
            JsonArray photos = new JsonArray();
            for (Photo photo : p.photos) {
                photos.add(obj("id", photo.id, "content_id", p.id, "img_path", photo.name));
            }
            json = merge(json, obj("photos", photos, "locationPhotos", new JsonArray(), "eventType", 0,
                    "start_time", p.startDate == null ? null : ""));
            json = merge(json, businessJson("poster_business_", posterBusiness));
        }
        return json;
    }

    /** A business's keys inside a post, each with the prefix; none for no business. */
    private JsonObject businessJson(String prefix, Business b) {
        if (b == null) {
            return new JsonObject();
        }
        String[] state = facts.state(b.stateId);
        return obj(prefix + "id", b.id, prefix + "name", b.name, prefix + "profile_name", b.name,
                prefix + "profile_image", b.logo, prefix + "address", b.address, prefix + "city", b.city,
                prefix + "location", join(b.city, state == null ? null : state[2]),
                prefix + "phone", b.phone, prefix + "website", b.website, prefix + "description", b.description,
                prefix + "lat", b.lat, prefix + "lng", b.lng, prefix + "rank", 0,
                prefix + "sharing_activity", count(posts.values(), p -> p.businessId != null && p.businessId == b.id));
    }

    /**
     * FollowingBusiness and Community: one relation seen from the user's side (the entity is the
     * business) or from the business's side (the entity is the user).
     */
    private JsonObject entityJson(Relation rel, boolean entityIsUser) {
        Business b = businesses.get(rel.businessId);
        User u = users.get(entityIsUser ? rel.userId : b.ownerId);
        String[] state = facts.state(b.stateId);
        JsonObject json = obj("id", rel.id, "relate", rel.relate, "primary_business_relate", rel.relate,
                "status", rel.relate == PENDING ? 0 : 1, "permission", 0, "visibility", 1, "banned", 0, "is_new", 0,
                "entity_user_id", u.id, "entity_first_name", u.firstName, "entity_last_name", u.lastName);
        return merge(json, entityIsUser
                ? obj("entity_id", u.id, "entity_name", u.name(), "entity_profile_name", u.name(),
                        "entity_profile_image", u.profileImage, "entity_city", u.city,
                        "entity_description", u.description)
                : obj("entity_id", b.id, "entity_name", b.name, "entity_profile_name", b.name,
                        "entity_profile_image", b.logo, "entity_city", b.city, "entity_address", b.address,
                        "entity_location", join(b.city, state == null ? null : state[2]),
                        "entity_website", b.website, "entity_description", b.description,
                        "entity_unique_code", b.uniqueCode, "entity_onliny_only", b.onlineOnly ? 1 : 0,
                        "entity_already_claimed", 1));
    }

    /** Message: customer = who asked the question, expert = whom it was put to. */
    private JsonObject messageJson(Message m) {
        User asker = users.get(m.askerId), asked = users.get(m.askedId);
        Business b = businesses.get(m.businessId);
        return obj("id", m.id, "content_type", m.questionId == 0 ? 1 : 2,
                "content_id", m.questionId == 0 ? m.id : m.questionId, "source_id", m.senderId,
                "text", m.text, "created_txt", m.created, "date_sent_txt", m.created,
                "customer_id", asker.id, "customer_first_name", asker.firstName,
                "customer_last_name", asker.lastName, "customer_city", asker.city,
                "customer_profile_image", asker.profileImage,
                "call_back_phone", m.callbackPhone == 1 ? asker.phone : null,
                "expert_id", asked.id, "expert_first_name", asked.firstName,
                "expert_profile_image", asked.profileImage,
                "business_id", b == null ? null : b.id, "business_name", b == null ? null : b.name,
                "business_city", b == null ? null : b.city, "business_profile_image", b == null ? null : b.logo);
    }

    /** A JSON object of key, value pairs; null values are left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                json.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                json.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                json.addProperty(key, (Boolean) value);
            } else if (value != null) {
                json.addProperty(key, value.toString());
            }
        }
        return json;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            into.add(entry.getKey(), entry.getValue());
        }
        return into;
    }

    /** A page of a list: {"page", "total_page", "items"}, PER_PAGE items a page. */
    private static JsonObject page(List<JsonObject> all, int page) {
        return page(all, page, PER_PAGE);
    }

    private static JsonObject page(List<JsonObject> all, int page, int perPage) {
        page = Math.max(page, 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < all.size() && i < (long) page * perPage; i++) {
            items.add(all.get(i));
        }
        JsonObject json = new JsonObject();
        json.addProperty("page", page);
        json.addProperty("total_page", Math.max(1, (all.size() + perPage - 1) / perPage));
        json.add("items", items);
        return json;
    }

    private Reply postPage(List<Post> found, Request r) {
        User viewer = viewer(r);
        List<JsonObject> items = new ArrayList<>();
        for (Post p : found) {
            items.add(postJson(p, viewer, false));
        }
        String page = r.var("page") != null ? r.var("page") : r.param("page");
        return Reply.ok("", page(items, page == null ? 1 : intOf(page, "page")));
    }

    // ---- lookups ----

    private long next(String kind) {
        long id = counters.getOrDefault(kind, 0L) + 1;
        counters.put(kind, id);
        return id;
    }

    /** The signed-in user of the Session-Id header; 401 without one. */
    private User user(Request r) {
        User u = viewer(r);
        if (u == null) {
            throw new Fail(401, "Please sign in first");
        }
        return u;
    }

    private User viewer(Request r) {
        Integer id = r.session() == null ? null : sessions.get(r.session());
        return id == null ? null : users.get(id);
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private Business ownBusiness(User u) {
        for (Business b : businesses.values()) {
            if (b.ownerId == u.id) {
                return b;
            }
        }
        return null;
    }

    private Business business(String id) {
        Business b = businesses.get(optLong(id, "businessId"));
        if (b == null) {
            throw new Fail(404, "Business not found");
        }
        return b;
    }

    private Post post(String id) {
        Post p = posts.get(optLong(id, "postId"));
        if (p == null) {
            throw new Fail(404, "Post not found");
        }
        return p;
    }

    private Post ownPost(Request r, String id) {
        User u = user(r);
        Post p = post(id);
        if (p.userId != u.id) {
            throw new Fail(403, "This is not your post");
        }
        return p;
    }

    /** The post named by contentId, when contentType is that of posts. */
    private Post content(Request r, int contentType) {
        if (intOf(r.param("contentType"), 0) != contentType) {
            throw new Fail(400, "Unknown content type " + r.param("contentType"));
        }
        return post(r.param("contentId"));
    }

    private Relation relation(int userId, long businessId) {
        for (Relation rel : relations) {
            if (rel.userId == userId && rel.businessId == businessId) {
                return rel;
            }
        }
        return null;
    }

    private LinkedHashSet<Long> saved(User u) {
        return bookmarks.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    private List<Post> newestFirst(Predicate<Post> filter) {
        List<Post> found = new ArrayList<>();
        for (Post p : posts.values()) {
            if (filter.test(p)) {
                found.add(0, p);
            }
        }
        return found;
    }

    /** Active businesses with a known place within miles of the point, nearest first. */
    private List<Business> nearest(double lat, double lng, int miles) {
        List<Business> found = new ArrayList<>();
        for (Business b : businesses.values()) {
            if (b.active == 1 && b.lat != null && miles(lat, lng, b.lat, b.lng) <= miles) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparingDouble(b -> miles(lat, lng, b.lat, b.lng)));
        return found;
    }

    /** A feed name (see feed.* in settings), a post type id, or a comma list of them; null for all. */
    private Set<Integer> types(String types) {
        if (trimToNull(types) == null) {
            return null;
        }
        Set<Integer> ids = new HashSet<>();
        for (String type : types.split(",")) {
            List<String> feed = facts.settingList("feed." + type.trim());
            for (String id : feed.isEmpty() ? Collections.singletonList(type) : feed) {
                ids.add(intOf(id.trim(), "types"));
            }
        }
        return ids;
    }

    private boolean validInvitation(String code) {
        if (facts.settingList("invitation.codes").contains(code)) {
            return true;
        }
        for (Business b : businesses.values()) {
            if (code.equals(b.uniqueCode)) {
                return true;
            }
        }
        return false;
    }

    private String uniqueCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    private List<String[]> regionsOf(String stateId) {
        List<String[]> found = new ArrayList<>();
        for (String[] region : facts.regions) {
            if (region[1].equals(stateId.trim())) {
                found.add(region);
            }
        }
        return found;
    }

    /** Sets the zip code and, when it is known, the state and (if still unknown) the city and place. */
    private void setZipcode(User u, String zipcode) {
        u.zipcode = trimToNull(zipcode);
        List<String[]> zip = facts.zip(u.zipcode);
        if (!zip.isEmpty()) {
            u.stateId = Integer.parseInt(zip.get(0)[2]);
            if (trimToNull(u.city) == null) {
                u.city = zip.get(0)[1];
            }
            if (u.lat == null) {
                u.lat = Double.valueOf(zip.get(0)[3]);
                u.lng = Double.valueOf(zip.get(0)[4]);
            }
        }
    }

    // ---- values ----

    private static String required(Request r, String name) {
        String value = trimToNull(r.param(name));
        if (value == null) {
            throw new Fail(400, "Missing " + name);
        }
        return value;
    }

    private static String trimToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    /** A login phone: its digits. */
    private static String phone(String phone) {
        String digits = digits(phone);
        if (digits.isEmpty()) {
            throw new Fail(400, "Please enter a valid phone number");
        }
        return digits;
    }

    private static int intOf(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "Invalid " + name);
        }
    }

    private static int intOf(String value, int absent) {
        return trimToNull(value) == null ? absent : intOf(value, "number " + value);
    }

    private static double doubleOf(String value, String name) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "Invalid " + name);
        }
    }

    private static Double optDouble(String value) {
        return trimToNull(value) == null ? null : doubleOf(value, "number " + value);
    }

    /** A Long, or null for an absent, empty or "null" value. */
    private static Long optLong(String value, String name) {
        if (trimToNull(value) == null || value.trim().equals("null")) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Invalid " + name);
        }
    }

    /** A date as the app sends it, MM/dd/yyyy; null when absent. */
    private static String checkDate(String value, String name) {
        if (trimToNull(value) == null) {
            return null;
        }
        if (!START_DATE.matcher(value.trim()).matches()) {
            throw new Fail(400, "Invalid " + name + ", expected MM/dd/yyyy");
        }
        return value.trim();
    }

    /** The date filter: MM/dd/yyyy for a day, or M/yyyy for a month; as {month, day or 0, year}. */
    private static int[] queryDate(String date) {
        String[] parts = date.split("/");
        if (parts.length == 3) {
            return new int[]{intOf(parts[0], "date"), intOf(parts[1], "date"), intOf(parts[2], "date")};
        }
        if (parts.length == 2) {
            return new int[]{intOf(parts[0], "date"), 0, intOf(parts[1], "date")};
        }
        throw new Fail(400, "Invalid date");
    }

    private static boolean onDay(String startDate, int[] day) {
        Matcher m = startDate == null ? null : START_DATE.matcher(startDate);
        return m != null && m.matches() && Integer.parseInt(m.group(1)) == day[0]
                && (day[1] == 0 || Integer.parseInt(m.group(2)) == day[1]) && Integer.parseInt(m.group(3)) == day[2];
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static String join(String first, String second) {
        String a = trimToNull(first), b = trimToNull(second);
        return a == null ? b : b == null ? a : a + ", " + b;
    }

    private static <T> int count(Iterable<T> items, Predicate<T> filter) {
        int n = 0;
        for (T item : items) {
            n += filter.test(item) ? 1 : 0;
        }
        return n;
    }

    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String today() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    }
}
