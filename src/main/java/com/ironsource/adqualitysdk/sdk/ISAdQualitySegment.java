/*
 * Holds the user segment values that the app sets one by one through plain getters and setters,
 * with no checks on what is given. The paying flag lives in an AtomicBoolean that each call to
 * setIsPaying replaces, and the custom data map is created once and handed out as it is.
 */
package com.ironsource.adqualitysdk.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The user segment that the app reports. Each value starts unset: null or empty texts, -1 for the
 * age, level and purchases total, 0 for the creation date, and no paying flag.
 */
public final class ISAdQualitySegment {
    private String name;
    private int age = -1;
    private String gender;
    private int level = -1;
    /**
     * Stays null until setIsPaying is called, so callers of getIsPaying must handle null.
     */
    private AtomicBoolean isPaying;
    private double inAppPurchasesTotal = -1.0;
    private long userCreationDate;
    private final Map<String, String> customData = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public AtomicBoolean getIsPaying() {
        return isPaying;
    }

    public void setIsPaying(boolean isPaying) {
        this.isPaying = new AtomicBoolean(isPaying);
    }

    public double getInAppPurchasesTotal() {
        return inAppPurchasesTotal;
    }

    public void setInAppPurchasesTotal(double inAppPurchasesTotal) {
        this.inAppPurchasesTotal = inAppPurchasesTotal;
    }

    public long getUserCreationDate() {
        return userCreationDate;
    }

    public void setUserCreationDate(long userCreationDate) {
        this.userCreationDate = userCreationDate;
    }

    /**
     * Returns the map itself, so entries are added or removed through it; it is a plain HashMap
     * with no locking.
     */
    public Map<String, String> getCustomData() {
        return customData;
    }
}
