// Stand-in for the GL host (the phone's GL thread and driver), a Robolectric shadow of
// GLSurfaceView: Robolectric runs no GL thread, so the renderer would never be called. This one
// keeps the renderer, gives it a surface with the display's size once the view is shown, draws once
// and then once per pending requestRender(), on its own thread, with a GL10 that draws nothing and
// hands out texture names.
package glhost;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {

    @RealObject
    private GLSurfaceView realView;

    private GLSurfaceView.Renderer renderer;
    private boolean shown;
    private boolean renderPending;
    private int lastTextureName;

    @Implementation
    protected void setEGLConfigChooser(boolean needDepth) {
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onDetachedFromWindow() {
    }

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        Thread glThread = new Thread(this::runRenderer, "GL thread");
        glThread.setDaemon(true);
        glThread.start();
    }

    // The surface exists once the window is shown.
    @Implementation
    protected void onAttachedToWindow() {
        synchronized (this) {
            shown = true;
            notifyAll();
        }
    }

    // Requests made while a frame is drawn merge into one, as on a GL thread.
    @Implementation
    protected void requestRender() {
        synchronized (this) {
            renderPending = true;
            notifyAll();
        }
    }

    private void runRenderer() {
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGenTextures")) {
                        int[] names = (int[]) args[1];
                        for (int k = 0; k < (int) args[0]; k++) {
                            names[(int) args[2] + k] = ++lastTextureName;
                        }
                    }
                    return method.getReturnType() == int.class ? 0 : null;
                });
        try {
            synchronized (this) {
                while (!shown) {
                    wait();
                }
            }
            DisplayMetrics display = realView.getResources().getDisplayMetrics();
            renderer.onSurfaceCreated(gl, null);
            renderer.onSurfaceChanged(gl, display.widthPixels, display.heightPixels);
            while (true) {
                renderer.onDrawFrame(gl);
                synchronized (this) {
                    while (!renderPending) {
                        wait();
                    }
                    renderPending = false;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
