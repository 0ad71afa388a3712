// Stand-in for the app's own server: the records it keeps in memory while it runs.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Records {
    private Records() {
    }

    static final class User {
        int id;
        String firstName, lastName, phone, password, socialId;
        String city, zipcode, description, profileImage;
        Double lat, lng;
        int stateId;
        /** UserPermission.status: 2 unconfirmed, 3 code sent, 0 confirmed. */
        int status = 2;
        /** The phone given for the permission check, and whether its code was verified. */
        String permissionPhone;
        boolean validPhone;
        boolean signedIn;
        String created;

        String name() {
            return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        }
    }

    static final class Business {
        long id;
        int ownerId;
        String name, logo, phone, address, city, zipcode, website, description, uniqueCode, created;
        Long categoryId;
        int stateId, countryId;
        boolean onlineOnly;
        int active = 1;
        /** Follow requests to it become member relations at once, not pending ones. */
        boolean autoApprovePartner;
        Double lat, lng;
        /** Star rating (1-5) by user id. */
        final Map<Integer, Integer> stars = new HashMap<>();
    }

    static final class Post {
        long id;
        int userId;
        int type;
        String title, text, locality, zipcode, regionId, expireDate, startDate, jobZipcode, jobContact, created;
        int sharing, showBusiness;
        Double lat, lng;
        Long businessId;
        final List<Photo> photos = new ArrayList<>();
        /** Ids of the users who voted it up. */
        final Set<Integer> likes = new HashSet<>();
        /** A product for sale (set only by StubServer.offer): its sell price and its "meta" JSON text. */
        long sellPrice;
        String meta;
    }

    static final class Photo {
        long id;
        String name;
    }

    /** A user's relation to a business: a partner request (pending) or member, worked, working. */
    static final class Relation {
        long id;
        int userId;
        long businessId;
        int relate;
        String created;
    }

    /** A question (questionId 0) or an answer to the question questionId. */
    static final class Message {
        int id;
        int senderId, receiverId;
        /** Of the question: who asked it, whom it was put to, and the business it was put to (or 0). */
        int askerId, askedId;
        long businessId;
        int questionId;
        int callbackPhone;
        String text, created;
        List<String> photos;
    }

    static final class Order {
        long id;
        int userId;
        String name, address, city, stateCode, postalCode, phone, token, created;
        final List<long[]> items = new ArrayList<>();
    }

    static final class Invitation {
        int userId;
        List<String> phones;
        String created;
    }

    static final class Upload {
        String type, contentType;
        byte[] bytes;
    }
}
