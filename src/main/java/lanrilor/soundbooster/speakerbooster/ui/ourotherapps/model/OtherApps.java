/*
 * Holds the name, icon, package name and redirect URL of one listed app. No setter is shown, so
 * these values stay as the constructor set them. Equality, hashing and the text form all cover the
 * same four fields.
 */
package lanrilor.soundbooster.speakerbooster.ui.ourotherapps.model;

import kotlin.jvm.internal.Intrinsics;

public final class OtherApps {
    private String appIcon;

    private String appName;

    private String appPackageName;

    private String appRedirectUrl;

    /**
     * The arguments arrive as name, icon, package, redirect URL, which is not the order the fields
     * are declared in, so callers must pass the name first.
     */
    public OtherApps(String appName, String appIcon, String appPackageName, String appRedirectUrl) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appPackageName = appPackageName;
        this.appRedirectUrl = appRedirectUrl;
    }

    public final String getAppIcon() {
        return this.appIcon;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getAppPackageName() {
        return this.appPackageName;
    }

    public final String getAppRedirectUrl() {
        return this.appRedirectUrl;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true; any non-OtherApps object, including null, gives false;
        // otherwise all four field pairs must pass Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof OtherApps) {
                OtherApps otherApps = (OtherApps) obj;
                return Intrinsics.areEqual(this.appName, otherApps.appName) && Intrinsics.areEqual(this.appIcon, otherApps.appIcon) && Intrinsics.areEqual(this.appPackageName, otherApps.appPackageName) && Intrinsics.areEqual(this.appRedirectUrl, otherApps.appRedirectUrl);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.appName;
        // Folds the four fields in the order name, icon, package, URL with multiplier 31, counting
        // a null field as 0; an instance whose fields are all null hashes to 0, and equal
        // instances get equal hashes because the same fields are used.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.appIcon;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.appPackageName;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.appRedirectUrl;
        return hashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Builds text such as "OtherApps(appName=X, appIcon=Y, appPackageName=Z,
        // appRedirectUrl=W)"; StringBuilder writes a null field as "null".
        StringBuilder builder = new StringBuilder("OtherApps(appName=");
        builder.append(this.appName);
        builder.append(", appIcon=");
        builder.append(this.appIcon);
        builder.append(", appPackageName=");
        builder.append(this.appPackageName);
        builder.append(", appRedirectUrl=");
        builder.append(this.appRedirectUrl);
        builder.append(")");
        return builder.toString();
    }
}
