package glstandin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

/**
 * Test-only stand-in for the device's GPU, as libGDX's GL20 and Android's GL10: it draws nothing,
 * hands out non-zero names for shaders, programs and buffers, and reports every shader compiled and
 * linked with no active uniforms or attributes. It never ships.
 */
public class GLStandIn implements InvocationHandler {

	public static Object create() {
		return Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
				new GLStandIn());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
			int pname = (Integer) args[1];
			((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		}
		Class<?> type = method.getReturnType();
		// Every int call gives 1, unlike GL, which hands out distinct names.
		if (type == int.class)
			return name.equals("glGetError") ? 0 : 1;
		if (type == boolean.class)
			return false;
		if (type == String.class)
			return "";
		return null;
	}
}
