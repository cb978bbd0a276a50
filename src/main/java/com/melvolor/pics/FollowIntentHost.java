package com.melvolor.pics;

/**
 * Host of a screen with the "follow us" buttons; it opens the matching social page.
 */
public interface FollowIntentHost extends ProgressDialogHost {

    void onFollowInstagramPressed();

    void onFollowTwitterPressed();

    void onFollowPinterestPressed();

    void onFollowFacebookPressed();

}
