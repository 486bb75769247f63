/*
 * Checks that CustomComparator.sort orders a GainerItem's result rows by the named column,
 * ascending or descending. Every sort works on a fresh item from gainers, whose rows start as
 * infosys, adani-ports, tata-steel, and names reads the seonames back in the order sort leaves
 * them.
 */
package com.ixbevan.services;

import static org.junit.Assert.assertEquals;

import com.et.mini.models.GainerItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomComparatorTest {

    private static GainerItem gainers() {
        ArrayList<GainerItem.SearchresultObject> rows = new ArrayList<>();
        // Each pair is a seoname and a percentage-change string; the negative value and the 10.75
        // against 2.5 pair make text order and numeric order differ.
        String[][] values = { { "infosys", "-1.25" }, { "adani-ports", "2.5" }, { "tata-steel", "10.75" } };
        for (String[] value : values) {
            GainerItem.SearchresultObject row = new GainerItem.SearchresultObject();
            row.setSeoname(value[0]);
            row.setPerchantaechange(value[1]);
            rows.add(row);
        }
        GainerItem item = new GainerItem();
        item.setSearchresultsArray(rows);
        return item;
    }

    private static List<String> names(GainerItem item) {
        List<String> names = new ArrayList<>();
        for (GainerItem.SearchresultObject row : item.getSearchresultsArray()) {
            names.add(row.getSeoname());
        }
        return names;
    }

    @Test
    public void sortsGainersByTheColumnAskedBothWays() {
        CustomComparator comparator = new CustomComparator();
        // By seoname, ascending is plain alphabetical order and descending is its reverse.
        assertEquals(Arrays.asList("adani-ports", "infosys", "tata-steel"),
                names(comparator.sort(gainers(), "seoname", true)));
        assertEquals(Arrays.asList("tata-steel", "infosys", "adani-ports"),
                names(comparator.sort(gainers(), "seoname", false)));
        // Any other column sorts by the percentage change, as numbers.
        assertEquals(Arrays.asList("infosys", "adani-ports", "tata-steel"),
                names(comparator.sort(gainers(), "percentagechange", true)));
        // Descending by number gives 10.75, 2.5, -1.25, while descending as text would give 2.5,
        // 10.75, -1.25, so this checks that the values are compared as numbers.
        assertEquals(Arrays.asList("tata-steel", "adani-ports", "infosys"),
                names(comparator.sort(gainers(), "percentagechange", false)));
    }
}
