/*
 * Checks how the business tab finds businesses: through a category on the start page, through the
 * search icon across every category, by a keyword search after a business page was visited, and
 * through the category menu. Before each test, three owners each create one business in a
 * different sub-category around Houston, and the device is placed at Pho Alief. names reduces each
 * list row to the business name, so the list's order can be compared as one string.
 */
package com.calsalia.viet.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalia.viet.Device;
import com.calsalia.viet.R;
import com.calsalia.viet.models.BusinessDetail;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class FindBusinessTest {
    /**
     * Kept so the device can be placed at this business once all three exist.
     */
    private BusinessDetail pho;

    /** Two restaurants (Vietnamese food, bakery) and a nail salon around Houston. */
    @Before
    public void businesses() {
        pho = Businesses.create("Hai", "7135550301", "Pho Alief", "101", "77072");
        Businesses.create("Ba", "7135550302", "Banh Mi Bellaire", "102", "77036");
        Businesses.create("Tu", "7135550303", "Nail Spa Sharpstown", "201", "77099");
        Businesses.standAt(pho);
    }

    private static Device businessTab() {
        return Device.start(null).settle(2000).click("tabBusiness");
    }

    private static String names(Device device) {
        StringBuilder names = new StringBuilder();
        // Each row's text has the name followed by the city " Houston", which Businesses.create
        // gives every business. A row without it would make indexOf return -1 and substring throw,
        // and an empty list yields "".
        for (String row : device.rows("recyclerBusiness")) {
            names.append(names.length() == 0 ? "" : ",").append(row.substring(0, row.indexOf(" Houston")));
        }
        return names.toString();
    }

    private static void search(Device device, String keyword) {
        // The search runs when the field is submitted, and the one-second settle lets the new list
        // load.
        device.type("edtSearch", keyword).submit("edtSearch").settle(1000);
    }

    @Test
    public void aCategoryOfTheStartPageListsItsBusinessesNearestFirst() {
        Device device = businessTab().click("Nhà hàng").settle(1000);
        // Sub-categories 101 and 102 fall under this category and 201 does not, so the salon is
        // absent. Pho Alief comes first because the device stands at it.
        assertEquals("Pho Alief,Banh Mi Bellaire", names(device));
        List<String> rows = device.rows("recyclerBusiness");
        assertTrue(rows.get(0), rows.get(0).contains("Món Việt"));
        assertTrue(rows.get(1), rows.get(1).contains("Tiệm bánh"));
    }

    @Test
    public void theSearchIconFindsInEveryCategoryAndAKeywordNarrowsTheList() {
        Device device = businessTab().click("imgSub").settle(1000);
        device.find(device.activity().getString(R.string.toolbar_text_find));
        // With no category picked, all three businesses are listed.
        assertEquals("Pho Alief,Nail Spa Sharpstown,Banh Mi Bellaire", names(device));

        search(device, "Banh");
        assertEquals("Banh Mi Bellaire", names(device));

        search(device, "Sushi");
        // No name matches, so the list is empty and names returns "".
        assertEquals("", names(device));
    }

    /** On the shell's screen, where the list made again on the way back asks for its next page at once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSearchAfterABusinessPageWasOpenedAndClosedStartsFromTheFirstPage() {
        Device device = businessTab().click("Nhà hàng").settle(1000).pick("recyclerBusiness", 0).settle(1000);
        device.click("tvNo").click("imgLeft");
        search(device, "Pho");
        assertEquals("Pho Alief", names(device));
    }

    @Test
    public void theCategoryMenuOpensTheBusinessesOfTheCategoryPicked() {
        Device device = businessTab().click("imgRight");
        device.find(device.activity().getString(R.string.business_edit_category_select));
        // The menu's first row is the category holding sub-category 201, so only the salon is
        // listed.
        device.pick("rvSelectCat", 0).settle(1000);
        assertEquals("Nail Spa Sharpstown", names(device));

        device.click("imgLeft");
        // Going back returns to the start page and its category labels.
        device.find("Nhà hàng");
    }
}
