// Stand-in for the game engine's view, a renderer not rebuilt here: it only logs each call.
package com.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class OGLView extends View {
    private static final String TAG = "OGLView";

    public OGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        Log.i(TAG, "setPath " + path);
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onOGLResume() {
        Log.i(TAG, "onOGLResume");
    }
}
