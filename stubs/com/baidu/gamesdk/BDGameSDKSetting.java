// Stand-in for the Baidu game SDK's settings: holds what the game sets.
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    public enum Domain { RELEASE }

    /**
     * Orientation has only LANDSCAPE here, while the real SDK also offers portrait.
     */
    public enum Orientation { LANDSCAPE }

    long appID;
    String appKey;
    boolean enableAds;
    Domain domain;
    Orientation orientation;

    public void setAppID(long appID) {
        this.appID = appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setEnableAds(boolean enableAds) {
        this.enableAds = enableAds;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
