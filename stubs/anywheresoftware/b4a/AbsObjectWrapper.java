package anywheresoftware.b4a;

/** Stand-in for B4A's runtime base of every wrapper: it holds the wrapped object. */
public abstract class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object object) {
		wrapper.setObject(object);
		return wrapper;
	}
}
