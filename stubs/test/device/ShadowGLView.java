/*
 * Stand-in for the device's GL thread: the view keeps its renderer and starts no thread; the
 * Device drives the renderer instead.
 */
package device;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGLView extends ShadowGLSurfaceView {
	private GLSurfaceView.Renderer renderer;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	@Implementation
	protected void setRenderMode(int renderMode) {
	}

	@Implementation
	protected void requestRender() {
	}

	@Implementation
	protected void queueEvent(Runnable r) {
		// Runs at once; GLSurfaceView queues it.
		r.run();
	}

	public GLSurfaceView.Renderer getRenderer() {
		return renderer;
	}
}
