/*
 * Receives the remote config key/value list FirebaseManager builds once defaults are set.
 */
package com.nf.cinterface;

import com.nf.model.FBCData;
import com.nf.model.NFList;

public interface CallBackFireBase {
    void onCallBack(NFList<FBCData> list);
}
