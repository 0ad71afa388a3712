/*
 * Checks a draft's life through DraftDao. Inserting with a null token returns a new token, and
 * reading by that token gives the fields together with the token itself. A rewrite by the same
 * user replaces the whole field set and keeps the token. A rewrite by another user returns null
 * and changes nothing, and after a delete a read returns an empty map.
 */
package com.calsalia.viet.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calsalia.viet.room.dao.DraftDao;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DraftDaoTest {
    /**
     * The Room database is opened on the Robolectric application.
     */
    private final DraftDao drafts = VietDatabase.getInstance(RuntimeEnvironment.getApplication()).draftDao();

    private static Map<String, CharSequence> fields(String user, String title, String content) {
        Map<String, CharSequence> map = new LinkedHashMap<>();
        map.put(DraftDao.KEY_USER_ID, user);
        map.put(DraftDao.KEY_TITLE, title);
        // A null content leaves the key out of the map, and this is how the rewrite below drops
        // the stored content.
        if (content != null) {
            map.put(DraftDao.KEY_CONTENT, content);
        }
        return map;
    }

    @Test
    public void storesModifiesAndReadsBackByToken() {
        String token = drafts.insertOrModifyDraft(null, fields("7", "Bike for sale", "Red, barely used"));
        TreeMap<String, String> saved = drafts.getDraftData(token);
        assertEquals("Bike for sale", saved.get(DraftDao.KEY_TITLE));
        assertEquals("Red, barely used", saved.get("POST_CONTENT"));
        assertEquals(token, saved.get(DraftDao.KEY_TOKEN));

        // The same owner rewrites the draft: fields missing from the new map are gone.
        assertEquals(token, drafts.insertOrModifyDraft(token, fields("7", "Bike sold", null)));
        saved = drafts.getDraftData(token);
        assertEquals("Bike sold", saved.get(DraftDao.KEY_TITLE));
        assertFalse(saved.containsKey(DraftDao.KEY_CONTENT));
        // The first title listed for user 7 follows the rewrite.
        assertEquals("Bike sold", drafts.getDraftTitles("7").get(0).getDraftValue());

        // Another user may not overwrite it.
        assertNull(drafts.insertOrModifyDraft(token, fields("8", "Mine now", null)));
        // The refused overwrite left the stored title as it was.
        assertEquals("Bike sold", drafts.getDraftData(token).get(DraftDao.KEY_TITLE));

        drafts.deleteDraft(token);
        assertTrue(drafts.getDraftData(token).isEmpty());
    }
}
