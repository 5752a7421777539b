/*
 * Plain data holder pairing one title string with a list of subtitle strings.
 */
package com.flyco.tablayout;

import java.util.List;

public class SubTitles {
    public String title;
    public List<String> subTitles;
}
