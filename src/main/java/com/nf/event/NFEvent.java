package com.nf.event;

/**
 * One message on an NFNotification channel: its type and the arguments it was sent with.
 */
public class NFEvent {
    public String mType;
    private final Object[] mArgs;

    public NFEvent(String type, Object... args) {
        mType = type;
        mArgs = args;
    }

    /** The first argument as text. */
    public String getString() {
        return getString(0);
    }

    public String getString(int idx) {
        Object obj = mArgs[idx];
        return obj != null ? obj.toString() : null;
    }

    public Object getObject(int idx) {
        return mArgs[idx];
    }

    public int getCount() {
        return mArgs.length;
    }
}
