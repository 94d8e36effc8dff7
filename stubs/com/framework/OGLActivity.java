// Stand-in for the game engine's activity, not rebuilt here: onOGLResume comes on each resume.
package com.framework;

import android.app.Activity;

public class OGLActivity extends Activity {
    public void setCurrView(OGLView view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onOGLResume();
    }

    protected void onOGLResume() {
    }
}
