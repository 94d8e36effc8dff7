// Stand-in for the game engine's view, a renderer not rebuilt here: it only logs each call.
package com.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class OGLView extends View {
    public OGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        Log.i("OGLView", "setPath " + path);
    }

    public void onPause() {
        Log.i("OGLView", "onPause");
    }

    public void onResume() {
        Log.i("OGLView", "onResume");
    }

    public void onOGLResume() {
        Log.i("OGLView", "onOGLResume");
    }
}
