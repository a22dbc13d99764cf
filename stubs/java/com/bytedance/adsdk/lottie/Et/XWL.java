// Stand-in for the ad SDK's lottie network type: the fetcher. Names are the SDK's own.
package com.bytedance.adsdk.lottie.Et;

import java.io.IOException;

public interface XWL {
    Et IT(String url) throws IOException;
}
