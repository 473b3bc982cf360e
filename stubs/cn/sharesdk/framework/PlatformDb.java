// Stand-in for the ShareSDK (MobTech) class that holds a platform's signed-in user.
package cn.sharesdk.framework;

/**
 * The signed-in user of one platform; empty until showUser succeeds.
 */
public class PlatformDb {

    private String userId;
    private String userName;

    void put(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
