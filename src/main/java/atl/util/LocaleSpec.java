/*
 * Splits a locale text at underscores into language, country and variant.
 */
package atl.util;

import java.util.StringTokenizer;

/**
 * A locale written as language_COUNTRY_variant, e.g. "ja_JP". Missing parts are "".
 */
public class LocaleSpec {

    private String language = "";
    private String country = "";
    private String variant = "";

    public LocaleSpec(String spec) {
        // StringTokenizer skips empty parts, so "ja__x" gives language ja and country x, and any
        // part after the third is ignored.
        StringTokenizer st = new StringTokenizer(spec, "_");
        if (st.hasMoreTokens()) {
            language = st.nextToken();
        }
        if (st.hasMoreTokens()) {
            country = st.nextToken();
        }
        if (st.hasMoreTokens()) {
            variant = st.nextToken();
        }
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getVariant() {
        return variant;
    }
}
