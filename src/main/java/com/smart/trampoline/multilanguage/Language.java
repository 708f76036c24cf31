/*
 * Value holder filled by the constructor and only read afterwards; each field is returned exactly
 * as given.
 */
package com.smart.trampoline.multilanguage;

/**
 * One entry of LanguageUtils.getLanguageList: the language code saved in the preferences, its
 * name, its flag and the country calling code offered for it.
 */
public class Language {
    public int id;
    public String name;
    /**
     * A drawable resource id, passed through unchanged.
     */
    public int iconRes;
    /**
     * Kept as text, not converted to a number.
     */
    public String countryCode;

    public Language(int id, String name, int iconRes, String countryCode) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.countryCode = countryCode;
    }

    public int getId() {
        return id;
    }

    /**
     * The code saved as the chosen language: the same as the id.
     */
    public int getLanguageCode() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
