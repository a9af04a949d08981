// Stand-in for ShareSDK (not served by Maven Central): only the members this app calls.
package cn.sharesdk.framework;

/**
 * A share target. No share service exists here, so every share ends by telling the listener
 * onError; it never reports a completed share.
 */
public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    /** What to share. */
    public static class ShareParams {

        private String imageUrl;
        private int shareType;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE,
                    new IllegalStateException("no share service for " + getName()));
        }
    }
}
