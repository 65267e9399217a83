package com.evveza.ibuy.Rainfall;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The independent rain gauges a recorder can have on site, RG1..RG4. A reading is
 * tagged with the single gauge it came from.
 *
 * One reading is allowed per gauge, per site, per day.
 */
public final class RainGauges {

    /** Number of independent gauges a site can carry. */
    public static final int GAUGE_COUNT = 4;

    /**
     * Legacy codes such as RG-PC-004 collapse to the matching simple code. Any other
     * value is left exactly as entered, so older readings still display honestly.
     */
    private static final Pattern LEGACY = Pattern.compile("^RG-[A-Z0-9]{2,5}-([0-9]{3})$");

    /**
     * Static helpers only, so no instances.
     */
    private RainGauges() {}

    /** The gauge codes offered in the picker, in order. */
    public static List<String> codes() {
        List<String> out = new ArrayList<>();
        // Codes RG1 to RG4, numbered from 1 with no zero padding.
        for (int i = 1; i <= GAUGE_COUNT; i++) out.add("RG" + i);
        return out;
    }

    /**
     * Map any recorded gauge value to its simple code for display and for matching.
     * Returns null for a blank value and passes anything unrecognised through uppercased.
     */
    public static String normalize(String code) {
        if (code == null || code.trim().isEmpty()) return null;
        String upper = code.trim().toUpperCase(Locale.US);
        Matcher m = LEGACY.matcher(upper);
        // parseInt drops leading zeros, so RG-PC-004 becomes RG4. RG-PC-012 becomes RG12, which is
        // not one of the picker codes. Lowercase input matches because the text is uppercased
        // first.
        if (m.matches()) return "RG" + Integer.parseInt(m.group(1));
        return upper;
    }
}
