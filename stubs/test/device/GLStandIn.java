/*
 * Stand-in for the device's GL (a renderer): it draws nothing. Shaders and programs compile,
 * objects get ids, and queries answer plain values, so the game's own code runs as on a device.
 */
package device;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.graphics.GL20;

final class GLStandIn {
	private static int nextId = 1;

	static <T> T create(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?> returns = method.getReturnType();
					// Every shader or program query answers 1, so compiling and linking succeed.
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer)
						((IntBuffer) args[2]).put(0, 1);
					if (name.equals("glGetIntegerv") && args[1] instanceof IntBuffer)
						((IntBuffer) args[1]).put(0, 4096);
					if (name.equals("glCheckFramebufferStatus"))
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					if (name.startsWith("glGen") || name.startsWith("glCreate"))
						return returns == int.class ? nextId++ : null;
					if (name.equals("glGetString"))
						return "OpenGL ES 2.0 stand-in";
					if (returns == String.class)
						return "";
					if (returns == boolean.class)
						return false;
					if (returns == int.class)
						return 0;
					if (returns == float.class)
						return 0f;
					return null;
				}));
	}
}
