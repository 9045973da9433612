// Stand-in for the B4A runtime (object wrappers): written from this project's calls only.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();
	T getObjectOrNull();
	void setObject(T object);
}
