// Stand-in for the ad SDK's lottie network type: the fetch result. Names are the SDK's own.
package com.bytedance.adsdk.lottie.Et;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class Et implements Closeable {
    public abstract boolean isSuccessful();

    public abstract InputStream bodyByteStream() throws IOException;
}
